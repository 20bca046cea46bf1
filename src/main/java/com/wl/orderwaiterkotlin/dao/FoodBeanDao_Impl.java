/*
 * Stores, changes and reads DishBasic rows in the SQLite table FoodBeanTable through Room, as the
 * implementation of FoodBeanDao. The constructor builds, once, an insert adapter, a delete adapter
 * and an update adapter for whole DishBasic objects, plus four reusable statements for clearing
 * the table and for changing the dishNumberUpload column of one DishID. Each write method binds
 * its values, runs in its own transaction, and commits only if no exception is thrown. Each read
 * method runs a SELECT, copies the cursor's columns into DishBasic setters or a single number, and
 * then closes the cursor. The dishNumberUpload column is the value that the set, +1 and -1 methods
 * change and that the two SUM queries total.
 */
package com.wl.orderwaiterkotlin.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.wl.orderwaiterkotlin.bean.DishBasic;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no per-call state: apart from the database, every field is an adapter or statement created
 * in the constructor and reused by each call to the matching method.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FoodBeanDao_Impl implements FoodBeanDao {
  // Every method runs its transaction or query on this database, and every adapter and shared
  // statement below is created against it.
  private final RoomDatabase __db;

  // Writes a whole DishBasic as one new row; used only by insertFoodBean.
  private final EntityInsertionAdapter<DishBasic> __insertionAdapterOfDishBasic;

  // Deletes the row whose DishID equals the object's DishID; used only by deleteSingleFood.
  private final EntityDeletionOrUpdateAdapter<DishBasic> __deletionAdapterOfDishBasic;

  // Rewrites all 26 columns of the row found by the object's DishID; used only by
  // updateSingleFood.
  private final EntityDeletionOrUpdateAdapter<DishBasic> __updateAdapterOfDishBasic;

  // Reused statement that empties the table; acquired and released in deleteAllFoodBean.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFoodBean;

  // Reused statement that sets dishNumberUpload to a given value for one DishID.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSingleFoodNumber;

  // Reused statement that adds 1 to dishNumberUpload for one DishID.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSingleFoodNumberPlusOne;

  // Reused statement that subtracts 1 from dishNumberUpload for one DishID, unless the value is 0.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSingleFoodNumberMinusOne;

  // Only stores the database and defines the SQL for each adapter and statement. Statements are
  // compiled later, when they are first used.
  public FoodBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDishBasic = new EntityInsertionAdapter<DishBasic>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means an insert that breaks a table constraint is dropped with no exception
        // and leaves the existing row unchanged. The 26 columns are listed in a fixed order, and
        // bind must fill placeholders 1 to 26 in that same order. Adding, removing or reordering a
        // column means changing this list and every bind index after it.
        return "INSERT OR IGNORE INTO `FoodBeanTable` (`AddPrice`,`BigImg`,`CategoryID`,`CategoryName`,`ComposeName`,`ComposeNum`,`CookRoomNo`,`CookRoomNoBack`,`DishID`,`DishMark`,`DishName`,`DishPrice`,`DishQuantity`,`DishUnit`,`DishZJF`,`GroupDishFlag`,`GroupDishId`,`RecommendDish`,`Remark`,`SaleOutFlag`,`SmallImg`,`SpecialFlag`,`dishNumberUpload`,`DishRequest`,`IsComposeDish`,`lstDishInfo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DishBasic value) {
        // Each nullable String is bound as SQL NULL explicitly, because Android's bindString does
        // not accept a null value. The same null-or-string pattern repeats for every String column
        // below.
        if (value.getAddPrice() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddPrice());
        }
        if (value.getBigImg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBigImg());
        }
        if (value.getCategoryID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryID());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategoryName());
        }
        if (value.getComposeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getComposeName());
        }
        // ComposeNum is a primitive int, so it is never null. It is widened to long because
        // integers are only bound as long.
        stmt.bindLong(6, value.getComposeNum());
        if (value.getCookRoomNo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCookRoomNo());
        }
        if (value.getCookRoomNoBack() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCookRoomNoBack());
        }
        if (value.getDishID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDishID());
        }
        if (value.getDishMark() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDishMark());
        }
        if (value.getDishName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDishName());
        }
        if (value.getDishPrice() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDishPrice());
        }
        // DishQuantity is a primitive double, so it is bound directly with no null branch.
        stmt.bindDouble(13, value.getDishQuantity());
        if (value.getDishUnit() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDishUnit());
        }
        if (value.getDishZJF() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDishZJF());
        }
        if (value.getGroupDishFlag() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGroupDishFlag());
        }
        if (value.getGroupDishId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGroupDishId());
        }
        if (value.getRecommendDish() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRecommendDish());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRemark());
        }
        if (value.getSaleOutFlag() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSaleOutFlag());
        }
        if (value.getSmallImg() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSmallImg());
        }
        if (value.getSpecialFlag() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSpecialFlag());
        }
        // dishNumberUpload is a double here, although updateSingleFoodNumber later writes it from
        // an int. Both kinds of value end up in the same column.
        stmt.bindDouble(23, value.getDishNumberUpload());
        if (value.getDishRequest() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDishRequest());
        }
        final int _tmp;
        // The boolean is stored as an integer: true is bound as 1 and false as 0. The read methods
        // turn it back into a boolean with a != 0 test.
        _tmp = value.getIsComposeDish() ? 1 : 0;
        stmt.bindLong(25, _tmp);
        if (value.getLstDishInfo() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLstDishInfo());
        }
      }
    };
    // Only DishID is bound, so the other fields of the DishBasic passed in have no effect on which
    // row is deleted.
    this.__deletionAdapterOfDishBasic = new EntityDeletionOrUpdateAdapter<DishBasic>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FoodBeanTable` WHERE `DishID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DishBasic value) {
        // A null DishID binds NULL. In SQL, `DishID = NULL` is never true, so nothing is deleted.
        if (value.getDishID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDishID());
        }
      }
    };
    // Uses the same placeholder order as the insert adapter, plus one extra placeholder for the
    // WHERE key.
    this.__updateAdapterOfDishBasic = new EntityDeletionOrUpdateAdapter<DishBasic>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw. The exception skips
        // setTransactionSuccessful in updateSingleFood, so the change is rolled back. Placeholders
        // 1–26 are the new values and placeholder 27 is the DishID used to find the row.
        return "UPDATE OR ABORT `FoodBeanTable` SET `AddPrice` = ?,`BigImg` = ?,`CategoryID` = ?,`CategoryName` = ?,`ComposeName` = ?,`ComposeNum` = ?,`CookRoomNo` = ?,`CookRoomNoBack` = ?,`DishID` = ?,`DishMark` = ?,`DishName` = ?,`DishPrice` = ?,`DishQuantity` = ?,`DishUnit` = ?,`DishZJF` = ?,`GroupDishFlag` = ?,`GroupDishId` = ?,`RecommendDish` = ?,`Remark` = ?,`SaleOutFlag` = ?,`SmallImg` = ?,`SpecialFlag` = ?,`dishNumberUpload` = ?,`DishRequest` = ?,`IsComposeDish` = ?,`lstDishInfo` = ? WHERE `DishID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DishBasic value) {
        if (value.getAddPrice() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddPrice());
        }
        if (value.getBigImg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBigImg());
        }
        if (value.getCategoryID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryID());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategoryName());
        }
        if (value.getComposeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getComposeName());
        }
        stmt.bindLong(6, value.getComposeNum());
        if (value.getCookRoomNo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCookRoomNo());
        }
        if (value.getCookRoomNoBack() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCookRoomNoBack());
        }
        // DishID is both written here, at placeholder 9, and used as the lookup key at 27. Because
        // both come from the same object, the row found always keeps its DishID, so this adapter
        // cannot change a row's ID.
        if (value.getDishID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDishID());
        }
        if (value.getDishMark() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDishMark());
        }
        if (value.getDishName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDishName());
        }
        if (value.getDishPrice() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDishPrice());
        }
        stmt.bindDouble(13, value.getDishQuantity());
        if (value.getDishUnit() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDishUnit());
        }
        if (value.getDishZJF() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDishZJF());
        }
        if (value.getGroupDishFlag() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGroupDishFlag());
        }
        if (value.getGroupDishId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGroupDishId());
        }
        if (value.getRecommendDish() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRecommendDish());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRemark());
        }
        if (value.getSaleOutFlag() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSaleOutFlag());
        }
        if (value.getSmallImg() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSmallImg());
        }
        if (value.getSpecialFlag() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSpecialFlag());
        }
        stmt.bindDouble(23, value.getDishNumberUpload());
        if (value.getDishRequest() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDishRequest());
        }
        final int _tmp;
        _tmp = value.getIsComposeDish() ? 1 : 0;
        stmt.bindLong(25, _tmp);
        if (value.getLstDishInfo() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLstDishInfo());
        }
        // The lookup key comes from the object itself. A DishBasic whose DishID matches no row
        // updates 0 rows and raises no error.
        if (value.getDishID() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDishID());
        }
      }
    };
    // Takes no parameters, so the shared statement is executed without any binding.
    this.__preparedStmtOfDeleteAllFoodBean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM FoodBeanTable";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSingleFoodNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new value and placeholder 2 is the DishID. updateSingleFoodNumber
        // binds them in that order.
        final String _query = "UPDATE FoodBeanTable SET dishNumberUpload= ? WHERE DishID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSingleFoodNumberPlusOne = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The increment happens inside SQLite in one statement, so no earlier read is needed. For
        // example, a stored 2 becomes 3. A DishID with no row matches nothing, and no row is
        // created.
        final String _query = "UPDATE FoodBeanTable SET dishNumberUpload= dishNumberUpload+1 WHERE DishID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSingleFoodNumberMinusOne = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The `is not 0` test stops a value of 0 from being decremented. For example, a stored 2
        // becomes 1 and the call reports 1 row, while a stored 0 stays 0 and the call reports 0
        // rows.
        final String _query = "UPDATE FoodBeanTable SET dishNumberUpload=( dishNumberUpload-1)WHERE DishID = ? and dishNumberUpload is not 0";
        return _query;
      }
    };
  }

  // A duplicate that the OR IGNORE clause drops still counts as a successful call, and the caller
  // is not told that nothing was written.
  @Override
  public void insertFoodBean(final DishBasic dishBasic) {
    // Room throws here if the call is made while a suspending (coroutine) transaction is open.
    // Every method in this class does this check before it touches the database.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if insert returns normally. endTransaction in the
    // finally block then commits, or rolls back if an exception was thrown.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDishBasic.insert(dishBasic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The number of deleted rows returned by handle is discarded, so the caller cannot tell whether
  // a row matched.
  @Override
  public void deleteSingleFood(final DishBasic foodBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDishBasic.handle(foodBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed: 1 when the object's DishID exists and 0 when it does not.
  // A constraint error makes the method throw instead of returning.
  @Override
  public int updateSingleFood(final DishBasic food) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows it changed, and that count is added to the total that
      // the method returns.
      _total +=__updateAdapterOfDishBasic.handle(food);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row in one transaction. Other statements in the same transaction see either all
  // rows or none.
  @Override
  public void deleteAllFoodBean() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts and given back only after
    // endTransaction. It must be released on every path so that the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFoodBean.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllFoodBean.release(_stmt);
    }
  }

  // Overwrites the stored value instead of adjusting it, and returns the number of rows changed.
  // That is 0 when dishID is null or has no row.
  @Override
  public int updateSingleFoodNumber(final String dishID, final int foodNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSingleFoodNumber.acquire();
    int _argIndex = 1;
    // foodNumber is bound as a long even though the column is read back as a double. For example,
    // 3 is stored and later read back as 3.0.
    _stmt.bindLong(_argIndex, foodNumber);
    _argIndex = 2;
    if (dishID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dishID);
    }
    // Binding happens before the transaction begins, so a binding problem never leaves a
    // transaction open.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSingleFoodNumber.release(_stmt);
    }
  }

  // Returns the number of rows changed. A 0 means dishID matched no row and nothing was
  // incremented.
  @Override
  public int updateSingleFoodNumberPlusOne(final String dishID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSingleFoodNumberPlusOne.acquire();
    int _argIndex = 1;
    if (dishID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dishID);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSingleFoodNumberPlusOne.release(_stmt);
    }
  }

  // Returns the number of rows changed. A 0 means either that dishID has no row or that its value
  // was already 0. Callers cannot tell these two cases apart from the result.
  @Override
  public int updateSingleFoodNumberMinusOne(final String dishID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSingleFoodNumberMinusOne.acquire();
    int _argIndex = 1;
    if (dishID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dishID);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSingleFoodNumberMinusOne.release(_stmt);
    }
  }

  // Returns every row as a new DishBasic, in whatever order SQLite yields them, because the query
  // has no ORDER BY. An empty table gives an empty list, never null.
  @Override
  public List<DishBasic> getAllFoodBean() {
    final String _sql = "SELECT * FROM FoodBeanTable";
    // Takes a query object with 0 arguments from Room's pool. It is returned to the pool in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT on the database directly. The false and null arguments mean no copy of the
    // cursor is made and no cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws if a
      // column is missing, so a table without one of these columns fails here instead of filling
      // wrong fields.
      final int _cursorIndexOfAddPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "AddPrice");
      final int _cursorIndexOfBigImg = CursorUtil.getColumnIndexOrThrow(_cursor, "BigImg");
      final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryID");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryName");
      final int _cursorIndexOfComposeName = CursorUtil.getColumnIndexOrThrow(_cursor, "ComposeName");
      final int _cursorIndexOfComposeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "ComposeNum");
      final int _cursorIndexOfCookRoomNo = CursorUtil.getColumnIndexOrThrow(_cursor, "CookRoomNo");
      final int _cursorIndexOfCookRoomNoBack = CursorUtil.getColumnIndexOrThrow(_cursor, "CookRoomNoBack");
      final int _cursorIndexOfDishID = CursorUtil.getColumnIndexOrThrow(_cursor, "DishID");
      final int _cursorIndexOfDishMark = CursorUtil.getColumnIndexOrThrow(_cursor, "DishMark");
      final int _cursorIndexOfDishName = CursorUtil.getColumnIndexOrThrow(_cursor, "DishName");
      final int _cursorIndexOfDishPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "DishPrice");
      final int _cursorIndexOfDishQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "DishQuantity");
      final int _cursorIndexOfDishUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "DishUnit");
      final int _cursorIndexOfDishZJF = CursorUtil.getColumnIndexOrThrow(_cursor, "DishZJF");
      final int _cursorIndexOfGroupDishFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupDishFlag");
      final int _cursorIndexOfGroupDishId = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupDishId");
      final int _cursorIndexOfRecommendDish = CursorUtil.getColumnIndexOrThrow(_cursor, "RecommendDish");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "Remark");
      final int _cursorIndexOfSaleOutFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "SaleOutFlag");
      final int _cursorIndexOfSmallImg = CursorUtil.getColumnIndexOrThrow(_cursor, "SmallImg");
      final int _cursorIndexOfSpecialFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecialFlag");
      final int _cursorIndexOfDishNumberUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "dishNumberUpload");
      final int _cursorIndexOfDishRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "DishRequest");
      final int _cursorIndexOfIsComposeDish = CursorUtil.getColumnIndexOrThrow(_cursor, "IsComposeDish");
      final int _cursorIndexOfLstDishInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "lstDishInfo");
      // The list is sized to the cursor's row count up front, so it does not need to grow while
      // rows are added.
      final List<DishBasic> _result = new ArrayList<DishBasic>(_cursor.getCount());
      // moveToNext starts before the first row, so each pass reads exactly one row. The loop ends
      // when the rows run out.
      while(_cursor.moveToNext()) {
        final DishBasic _item;
        _item = new DishBasic();
        final String _tmpAddPrice;
        if (_cursor.isNull(_cursorIndexOfAddPrice)) {
          _tmpAddPrice = null;
        } else {
          _tmpAddPrice = _cursor.getString(_cursorIndexOfAddPrice);
        }
        _item.setAddPrice(_tmpAddPrice);
        final String _tmpBigImg;
        if (_cursor.isNull(_cursorIndexOfBigImg)) {
          _tmpBigImg = null;
        } else {
          _tmpBigImg = _cursor.getString(_cursorIndexOfBigImg);
        }
        _item.setBigImg(_tmpBigImg);
        final String _tmpCategoryID;
        if (_cursor.isNull(_cursorIndexOfCategoryID)) {
          _tmpCategoryID = null;
        } else {
          _tmpCategoryID = _cursor.getString(_cursorIndexOfCategoryID);
        }
        _item.setCategoryID(_tmpCategoryID);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategoryName(_tmpCategoryName);
        final String _tmpComposeName;
        if (_cursor.isNull(_cursorIndexOfComposeName)) {
          _tmpComposeName = null;
        } else {
          _tmpComposeName = _cursor.getString(_cursorIndexOfComposeName);
        }
        _item.setComposeName(_tmpComposeName);
        final int _tmpComposeNum;
        // Primitive columns such as ComposeNum have no isNull check and are read straight into int
        // or double setters.
        _tmpComposeNum = _cursor.getInt(_cursorIndexOfComposeNum);
        _item.setComposeNum(_tmpComposeNum);
        final String _tmpCookRoomNo;
        if (_cursor.isNull(_cursorIndexOfCookRoomNo)) {
          _tmpCookRoomNo = null;
        } else {
          _tmpCookRoomNo = _cursor.getString(_cursorIndexOfCookRoomNo);
        }
        _item.setCookRoomNo(_tmpCookRoomNo);
        final String _tmpCookRoomNoBack;
        if (_cursor.isNull(_cursorIndexOfCookRoomNoBack)) {
          _tmpCookRoomNoBack = null;
        } else {
          _tmpCookRoomNoBack = _cursor.getString(_cursorIndexOfCookRoomNoBack);
        }
        _item.setCookRoomNoBack(_tmpCookRoomNoBack);
        final String _tmpDishID;
        if (_cursor.isNull(_cursorIndexOfDishID)) {
          _tmpDishID = null;
        } else {
          _tmpDishID = _cursor.getString(_cursorIndexOfDishID);
        }
        _item.setDishID(_tmpDishID);
        final String _tmpDishMark;
        if (_cursor.isNull(_cursorIndexOfDishMark)) {
          _tmpDishMark = null;
        } else {
          _tmpDishMark = _cursor.getString(_cursorIndexOfDishMark);
        }
        _item.setDishMark(_tmpDishMark);
        final String _tmpDishName;
        if (_cursor.isNull(_cursorIndexOfDishName)) {
          _tmpDishName = null;
        } else {
          _tmpDishName = _cursor.getString(_cursorIndexOfDishName);
        }
        _item.setDishName(_tmpDishName);
        final String _tmpDishPrice;
        if (_cursor.isNull(_cursorIndexOfDishPrice)) {
          _tmpDishPrice = null;
        } else {
          _tmpDishPrice = _cursor.getString(_cursorIndexOfDishPrice);
        }
        _item.setDishPrice(_tmpDishPrice);
        final double _tmpDishQuantity;
        _tmpDishQuantity = _cursor.getDouble(_cursorIndexOfDishQuantity);
        _item.setDishQuantity(_tmpDishQuantity);
        final String _tmpDishUnit;
        if (_cursor.isNull(_cursorIndexOfDishUnit)) {
          _tmpDishUnit = null;
        } else {
          _tmpDishUnit = _cursor.getString(_cursorIndexOfDishUnit);
        }
        _item.setDishUnit(_tmpDishUnit);
        final String _tmpDishZJF;
        if (_cursor.isNull(_cursorIndexOfDishZJF)) {
          _tmpDishZJF = null;
        } else {
          _tmpDishZJF = _cursor.getString(_cursorIndexOfDishZJF);
        }
        _item.setDishZJF(_tmpDishZJF);
        final String _tmpGroupDishFlag;
        if (_cursor.isNull(_cursorIndexOfGroupDishFlag)) {
          _tmpGroupDishFlag = null;
        } else {
          _tmpGroupDishFlag = _cursor.getString(_cursorIndexOfGroupDishFlag);
        }
        _item.setGroupDishFlag(_tmpGroupDishFlag);
        final String _tmpGroupDishId;
        if (_cursor.isNull(_cursorIndexOfGroupDishId)) {
          _tmpGroupDishId = null;
        } else {
          _tmpGroupDishId = _cursor.getString(_cursorIndexOfGroupDishId);
        }
        _item.setGroupDishId(_tmpGroupDishId);
        final String _tmpRecommendDish;
        if (_cursor.isNull(_cursorIndexOfRecommendDish)) {
          _tmpRecommendDish = null;
        } else {
          _tmpRecommendDish = _cursor.getString(_cursorIndexOfRecommendDish);
        }
        _item.setRecommendDish(_tmpRecommendDish);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _item.setRemark(_tmpRemark);
        final String _tmpSaleOutFlag;
        if (_cursor.isNull(_cursorIndexOfSaleOutFlag)) {
          _tmpSaleOutFlag = null;
        } else {
          _tmpSaleOutFlag = _cursor.getString(_cursorIndexOfSaleOutFlag);
        }
        _item.setSaleOutFlag(_tmpSaleOutFlag);
        final String _tmpSmallImg;
        if (_cursor.isNull(_cursorIndexOfSmallImg)) {
          _tmpSmallImg = null;
        } else {
          _tmpSmallImg = _cursor.getString(_cursorIndexOfSmallImg);
        }
        _item.setSmallImg(_tmpSmallImg);
        final String _tmpSpecialFlag;
        if (_cursor.isNull(_cursorIndexOfSpecialFlag)) {
          _tmpSpecialFlag = null;
        } else {
          _tmpSpecialFlag = _cursor.getString(_cursorIndexOfSpecialFlag);
        }
        _item.setSpecialFlag(_tmpSpecialFlag);
        final double _tmpDishNumberUpload;
        // dishNumberUpload is read as a double, which keeps any fractional value that bindDouble
        // may have stored.
        _tmpDishNumberUpload = _cursor.getDouble(_cursorIndexOfDishNumberUpload);
        _item.setDishNumberUpload(_tmpDishNumberUpload);
        final String _tmpDishRequest;
        if (_cursor.isNull(_cursorIndexOfDishRequest)) {
          _tmpDishRequest = null;
        } else {
          _tmpDishRequest = _cursor.getString(_cursorIndexOfDishRequest);
        }
        _item.setDishRequest(_tmpDishRequest);
        final boolean _tmpIsComposeDish;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsComposeDish);
        // Any nonzero stored value reads as true. For example, 1 becomes true and 0 becomes false.
        _tmpIsComposeDish = _tmp != 0;
        _item.setIsComposeDish(_tmpIsComposeDish);
        final String _tmpLstDishInfo;
        if (_cursor.isNull(_cursorIndexOfLstDishInfo)) {
          _tmpLstDishInfo = null;
        } else {
          _tmpLstDishInfo = _cursor.getString(_cursorIndexOfLstDishInfo);
        }
        _item.setLstDishInfo(_tmpLstDishInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Totals dishNumberUpload over the rows where it is positive, for example 2 + 3 = 5 with a third
  // row holding 0 left out. It returns 0 when no row qualifies.
  @Override
  public int getAllSelectFoodNums() {
    final String _sql = "SELECT SUM(dishNumberUpload) AS value FROM FoodBeanTable WHERE dishNumberUpload>0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query yields one row even when nothing matches. The else branch only covers a
      // cursor that comes back with no rows at all.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        // SUM over zero matching rows gives SQL NULL, which this line turns into 0. For example,
        // an empty table returns 0.
        _result = _tmp == null ? 0 : _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the sum of price times count over the rows where the count is positive, or 0.0 when no
  // row qualifies.
  @Override
  public double getAllSelectFoodPrices() {
    // DishPrice is stored as text, and SQLite converts it to a number for the multiplication. For
    // example, rows ("12.5", 2) and ("8", 1) give 25.0 + 8.0 = 33.0.
    final String _sql = "SELECT SUM(DishPrice*dishNumberUpload) AS value FROM FoodBeanTable WHERE dishNumberUpload>0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if(_cursor.moveToFirst()) {
        final Double _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(0);
        }
        // A NULL sum, when no row qualifies, is returned as 0.0 instead of being passed on to the
        // caller.
        _result = _tmp == null ? 0d : _tmp;
      } else {
        _result = 0d;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads one row's dishNumberUpload. A missing row and a stored 0 both return 0.0, so the result
  // cannot tell them apart.
  @Override
  public double getSingleFoodNumber(final String dishID) {
    final String _sql = "SELECT dishNumberUpload FROM FoodBeanTable WHERE DishID = ?";
    // One argument slot is reserved for the DishID bound below. A null dishID binds NULL and
    // therefore matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dishID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dishID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if(_cursor.moveToFirst()) {
        // Only the first row is read. If several rows shared a DishID, the rest would be ignored.
        _result = _cursor.getDouble(0);
      } else {
        _result = 0d;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds a DishBasic from the row with the given DishID, mapping the columns in the same way as
  // getAllFoodBean. It returns null when there is no match.
  @Override
  public DishBasic getFood(final String dishID) {
    final String _sql = "SELECT * FROM FoodBeanTable WHERE DishID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dishID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dishID);
    }
    __db.assertNotSuspendingTransaction();
    // Column positions are checked with getColumnIndexOrThrow before the row is read. A missing
    // column throws even when no row matches.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "AddPrice");
      final int _cursorIndexOfBigImg = CursorUtil.getColumnIndexOrThrow(_cursor, "BigImg");
      final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryID");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryName");
      final int _cursorIndexOfComposeName = CursorUtil.getColumnIndexOrThrow(_cursor, "ComposeName");
      final int _cursorIndexOfComposeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "ComposeNum");
      final int _cursorIndexOfCookRoomNo = CursorUtil.getColumnIndexOrThrow(_cursor, "CookRoomNo");
      final int _cursorIndexOfCookRoomNoBack = CursorUtil.getColumnIndexOrThrow(_cursor, "CookRoomNoBack");
      final int _cursorIndexOfDishID = CursorUtil.getColumnIndexOrThrow(_cursor, "DishID");
      final int _cursorIndexOfDishMark = CursorUtil.getColumnIndexOrThrow(_cursor, "DishMark");
      final int _cursorIndexOfDishName = CursorUtil.getColumnIndexOrThrow(_cursor, "DishName");
      final int _cursorIndexOfDishPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "DishPrice");
      final int _cursorIndexOfDishQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "DishQuantity");
      final int _cursorIndexOfDishUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "DishUnit");
      final int _cursorIndexOfDishZJF = CursorUtil.getColumnIndexOrThrow(_cursor, "DishZJF");
      final int _cursorIndexOfGroupDishFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupDishFlag");
      final int _cursorIndexOfGroupDishId = CursorUtil.getColumnIndexOrThrow(_cursor, "GroupDishId");
      final int _cursorIndexOfRecommendDish = CursorUtil.getColumnIndexOrThrow(_cursor, "RecommendDish");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "Remark");
      final int _cursorIndexOfSaleOutFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "SaleOutFlag");
      final int _cursorIndexOfSmallImg = CursorUtil.getColumnIndexOrThrow(_cursor, "SmallImg");
      final int _cursorIndexOfSpecialFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "SpecialFlag");
      final int _cursorIndexOfDishNumberUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "dishNumberUpload");
      final int _cursorIndexOfDishRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "DishRequest");
      final int _cursorIndexOfIsComposeDish = CursorUtil.getColumnIndexOrThrow(_cursor, "IsComposeDish");
      final int _cursorIndexOfLstDishInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "lstDishInfo");
      final DishBasic _result;
      // Only the first matching row is turned into an object. Any other rows with the same DishID
      // are not read.
      if(_cursor.moveToFirst()) {
        _result = new DishBasic();
        final String _tmpAddPrice;
        if (_cursor.isNull(_cursorIndexOfAddPrice)) {
          _tmpAddPrice = null;
        } else {
          _tmpAddPrice = _cursor.getString(_cursorIndexOfAddPrice);
        }
        _result.setAddPrice(_tmpAddPrice);
        final String _tmpBigImg;
        if (_cursor.isNull(_cursorIndexOfBigImg)) {
          _tmpBigImg = null;
        } else {
          _tmpBigImg = _cursor.getString(_cursorIndexOfBigImg);
        }
        _result.setBigImg(_tmpBigImg);
        final String _tmpCategoryID;
        if (_cursor.isNull(_cursorIndexOfCategoryID)) {
          _tmpCategoryID = null;
        } else {
          _tmpCategoryID = _cursor.getString(_cursorIndexOfCategoryID);
        }
        _result.setCategoryID(_tmpCategoryID);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _result.setCategoryName(_tmpCategoryName);
        final String _tmpComposeName;
        if (_cursor.isNull(_cursorIndexOfComposeName)) {
          _tmpComposeName = null;
        } else {
          _tmpComposeName = _cursor.getString(_cursorIndexOfComposeName);
        }
        _result.setComposeName(_tmpComposeName);
        final int _tmpComposeNum;
        _tmpComposeNum = _cursor.getInt(_cursorIndexOfComposeNum);
        _result.setComposeNum(_tmpComposeNum);
        final String _tmpCookRoomNo;
        if (_cursor.isNull(_cursorIndexOfCookRoomNo)) {
          _tmpCookRoomNo = null;
        } else {
          _tmpCookRoomNo = _cursor.getString(_cursorIndexOfCookRoomNo);
        }
        _result.setCookRoomNo(_tmpCookRoomNo);
        final String _tmpCookRoomNoBack;
        if (_cursor.isNull(_cursorIndexOfCookRoomNoBack)) {
          _tmpCookRoomNoBack = null;
        } else {
          _tmpCookRoomNoBack = _cursor.getString(_cursorIndexOfCookRoomNoBack);
        }
        _result.setCookRoomNoBack(_tmpCookRoomNoBack);
        final String _tmpDishID;
        if (_cursor.isNull(_cursorIndexOfDishID)) {
          _tmpDishID = null;
        } else {
          _tmpDishID = _cursor.getString(_cursorIndexOfDishID);
        }
        _result.setDishID(_tmpDishID);
        final String _tmpDishMark;
        if (_cursor.isNull(_cursorIndexOfDishMark)) {
          _tmpDishMark = null;
        } else {
          _tmpDishMark = _cursor.getString(_cursorIndexOfDishMark);
        }
        _result.setDishMark(_tmpDishMark);
        final String _tmpDishName;
        if (_cursor.isNull(_cursorIndexOfDishName)) {
          _tmpDishName = null;
        } else {
          _tmpDishName = _cursor.getString(_cursorIndexOfDishName);
        }
        _result.setDishName(_tmpDishName);
        final String _tmpDishPrice;
        if (_cursor.isNull(_cursorIndexOfDishPrice)) {
          _tmpDishPrice = null;
        } else {
          _tmpDishPrice = _cursor.getString(_cursorIndexOfDishPrice);
        }
        _result.setDishPrice(_tmpDishPrice);
        final double _tmpDishQuantity;
        _tmpDishQuantity = _cursor.getDouble(_cursorIndexOfDishQuantity);
        _result.setDishQuantity(_tmpDishQuantity);
        final String _tmpDishUnit;
        if (_cursor.isNull(_cursorIndexOfDishUnit)) {
          _tmpDishUnit = null;
        } else {
          _tmpDishUnit = _cursor.getString(_cursorIndexOfDishUnit);
        }
        _result.setDishUnit(_tmpDishUnit);
        final String _tmpDishZJF;
        if (_cursor.isNull(_cursorIndexOfDishZJF)) {
          _tmpDishZJF = null;
        } else {
          _tmpDishZJF = _cursor.getString(_cursorIndexOfDishZJF);
        }
        _result.setDishZJF(_tmpDishZJF);
        final String _tmpGroupDishFlag;
        if (_cursor.isNull(_cursorIndexOfGroupDishFlag)) {
          _tmpGroupDishFlag = null;
        } else {
          _tmpGroupDishFlag = _cursor.getString(_cursorIndexOfGroupDishFlag);
        }
        _result.setGroupDishFlag(_tmpGroupDishFlag);
        final String _tmpGroupDishId;
        if (_cursor.isNull(_cursorIndexOfGroupDishId)) {
          _tmpGroupDishId = null;
        } else {
          _tmpGroupDishId = _cursor.getString(_cursorIndexOfGroupDishId);
        }
        _result.setGroupDishId(_tmpGroupDishId);
        final String _tmpRecommendDish;
        if (_cursor.isNull(_cursorIndexOfRecommendDish)) {
          _tmpRecommendDish = null;
        } else {
          _tmpRecommendDish = _cursor.getString(_cursorIndexOfRecommendDish);
        }
        _result.setRecommendDish(_tmpRecommendDish);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _result.setRemark(_tmpRemark);
        final String _tmpSaleOutFlag;
        if (_cursor.isNull(_cursorIndexOfSaleOutFlag)) {
          _tmpSaleOutFlag = null;
        } else {
          _tmpSaleOutFlag = _cursor.getString(_cursorIndexOfSaleOutFlag);
        }
        _result.setSaleOutFlag(_tmpSaleOutFlag);
        final String _tmpSmallImg;
        if (_cursor.isNull(_cursorIndexOfSmallImg)) {
          _tmpSmallImg = null;
        } else {
          _tmpSmallImg = _cursor.getString(_cursorIndexOfSmallImg);
        }
        _result.setSmallImg(_tmpSmallImg);
        final String _tmpSpecialFlag;
        if (_cursor.isNull(_cursorIndexOfSpecialFlag)) {
          _tmpSpecialFlag = null;
        } else {
          _tmpSpecialFlag = _cursor.getString(_cursorIndexOfSpecialFlag);
        }
        _result.setSpecialFlag(_tmpSpecialFlag);
        final double _tmpDishNumberUpload;
        _tmpDishNumberUpload = _cursor.getDouble(_cursorIndexOfDishNumberUpload);
        _result.setDishNumberUpload(_tmpDishNumberUpload);
        final String _tmpDishRequest;
        if (_cursor.isNull(_cursorIndexOfDishRequest)) {
          _tmpDishRequest = null;
        } else {
          _tmpDishRequest = _cursor.getString(_cursorIndexOfDishRequest);
        }
        _result.setDishRequest(_tmpDishRequest);
        final boolean _tmpIsComposeDish;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsComposeDish);
        _tmpIsComposeDish = _tmp != 0;
        _result.setIsComposeDish(_tmpIsComposeDish);
        final String _tmpLstDishInfo;
        if (_cursor.isNull(_cursorIndexOfLstDishInfo)) {
          _tmpLstDishInfo = null;
        } else {
          _tmpLstDishInfo = _cursor.getString(_cursorIndexOfLstDishInfo);
        }
        _result.setLstDishInfo(_tmpLstDishInfo);
      } else {
        // No matching row, including the case of a null dishID, gives null, so callers must check
        // the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
