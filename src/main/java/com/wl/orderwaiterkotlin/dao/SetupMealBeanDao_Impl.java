/*
 * Persists GroupComposeDishInfo records in the SQLite table SETUP_MEAL_TABLE through a
 * RoomDatabase and reads them back. The constructor builds, once, adapters for whole-entity
 * insert, delete and update, plus four shared fixed SQL statements. Each write method acquires its
 * statement, binds arguments, runs it inside its own transaction and releases what it acquired in
 * a finally block. Each read method acquires a pooled query and copies every column of each
 * matching row onto a new GroupComposeDishInfo through its setters. Rows are addressed by DishID,
 * and the counter column uploadDishNumber can be set, raised or lowered on its own without
 * rewriting the row.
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

import com.wl.orderwaiterkotlin.bean.GroupComposeDishInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SetupMealBeanDao over a single RoomDatabase. Every method runs synchronously on the
 * caller's thread, and the only state kept between calls is the database handle and the reusable
 * statements built in the constructor.
 */
@SuppressWarnings("unchecked")
public final class SetupMealBeanDao_Impl implements SetupMealBeanDao {
  /**
   * Database that every adapter and statement below is bound to, and whose transactions wrap each
   * write.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the 24-column INSERT for one entity; it is the only path that creates rows.
   */
  private final EntityInsertionAdapter<GroupComposeDishInfo> __insertionAdapterOfGroupComposeDishInfo;

  /**
   * Deletes one row chosen by the entity's DishID; no other field of the entity is read.
   */
  private final EntityDeletionOrUpdateAdapter<GroupComposeDishInfo> __deletionAdapterOfGroupComposeDishInfo;

  /**
   * Rewrites all 24 columns of the row whose DishID matches the entity's DishID.
   */
  private final EntityDeletionOrUpdateAdapter<GroupComposeDishInfo> __updateAdapterOfGroupComposeDishInfo;

  /**
   * Parameterless statement that empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFoodBean;

  /**
   * Sets uploadDishNumber to an exact value for one DishID.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSingleFoodNumber;

  /**
   * Adds one to uploadDishNumber for one DishID, with no upper bound.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSingleFoodNumberPlusOne;

  /**
   * Subtracts one from uploadDishNumber for one DishID, but only while the stored value is not 0.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSingleFoodNumberMinusOne;

  /**
   * Only builds adapters and statement holders here; their SQL is compiled later, when a method
   * first acquires a statement.
   */
  public SetupMealBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupComposeDishInfo = new EntityInsertionAdapter<GroupComposeDishInfo>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means an insert that would break a table constraint, such as a DishID that is
        // already stored, is skipped silently and the existing row stays unchanged. The order of
        // columns here fixes the bind indices 1 to 24 used below, so a new column must be added in
        // both places at the same position.
        return "INSERT OR IGNORE INTO `SETUP_MEAL_TABLE` (`AddPrice`,`BigImg`,`CategoryID`,`CategoryName`,`ComposeName`,`ComposeNum`,`CookRoomNo`,`CookRoomNoBack`,`DishID`,`DishMark`,`DishName`,`DishPrice`,`DishQuantity`,`DishUnit`,`DishZJF`,`GroupDishFlag`,`GroupDishId`,`RecommendDish`,`Remark`,`SaleOutFlag`,`SmallImg`,`SpecialFlag`,`DishRequest`,`uploadDishNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupComposeDishInfo value) {
        // Every String field is bound as SQL NULL when absent, because bindString cannot take a
        // null value.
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
        // ComposeNum is a primitive int, so it is bound directly and never stored as NULL. The
        // same holds for DishQuantity at index 13 and uploadDishNumber at index 24.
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
        stmt.bindLong(13, value.getDishQuantity());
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
        if (value.getDishRequest() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDishRequest());
        }
        // Index 24 is the last placeholder; binding fewer values would leave trailing columns with
        // no value set.
        stmt.bindLong(24, value.getUploadDishNumber());
      }
    };
    this.__deletionAdapterOfGroupComposeDishInfo = new EntityDeletionOrUpdateAdapter<GroupComposeDishInfo>(__db) {
      @Override
      public String createQuery() {
        // handle() returns the number of rows removed, but deleteSingleFood discards it, so a
        // missing DishID goes unnoticed. A null DishID binds NULL, and "DishID = NULL" matches no
        // row in SQL.
        return "DELETE FROM `SETUP_MEAL_TABLE` WHERE `DishID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupComposeDishInfo value) {
        // The single placeholder is the key used to find the row.
        if (value.getDishID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDishID());
        }
      }
    };
    this.__updateAdapterOfGroupComposeDishInfo = new EntityDeletionOrUpdateAdapter<GroupComposeDishInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation cancel this statement and raise an exception.
        // DishID appears both in SET and in WHERE, so the update writes back the same key it
        // matched on.
        return "UPDATE OR ABORT `SETUP_MEAL_TABLE` SET `AddPrice` = ?,`BigImg` = ?,`CategoryID` = ?,`CategoryName` = ?,`ComposeName` = ?,`ComposeNum` = ?,`CookRoomNo` = ?,`CookRoomNoBack` = ?,`DishID` = ?,`DishMark` = ?,`DishName` = ?,`DishPrice` = ?,`DishQuantity` = ?,`DishUnit` = ?,`DishZJF` = ?,`GroupDishFlag` = ?,`GroupDishId` = ?,`RecommendDish` = ?,`Remark` = ?,`SaleOutFlag` = ?,`SmallImg` = ?,`SpecialFlag` = ?,`DishRequest` = ?,`uploadDishNumber` = ? WHERE `DishID` = ?";
      }

      // Binds the same 24 values as the insert, in the same order, then binds DishID once more as
      // placeholder 25 for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, GroupComposeDishInfo value) {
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
        stmt.bindLong(13, value.getDishQuantity());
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
        if (value.getDishRequest() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDishRequest());
        }
        stmt.bindLong(24, value.getUploadDishNumber());
        // Placeholder 25 is the WHERE key. If this value and the one bound at index 9 disagreed,
        // the update would move a row to a new DishID.
        if (value.getDishID() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDishID());
        }
      }
    };
    this.__preparedStmtOfDeleteAllFoodBean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause every row is removed; the table itself stays in place.
        final String _query = "DELETE  FROM SETUP_MEAL_TABLE";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSingleFoodNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new count and placeholder 2 is the DishID. updateSingleFoodNumber
        // binds them in that order.
        final String _query = "UPDATE SETUP_MEAL_TABLE SET uploadDishNumber= ? WHERE DishID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSingleFoodNumberPlusOne = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The increment happens inside SQLite, so no read-modify-write in Java is needed. For
        // example, a stored 4 becomes 5 and the call returns 1 row changed.
        final String _query = "UPDATE SETUP_MEAL_TABLE SET uploadDishNumber= uploadDishNumber+1 WHERE DishID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSingleFoodNumberMinusOne = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The guard stops the counter at zero. A stored 2 becomes 1 and the call returns 1, while
        // a stored 0 is left as is and the call returns 0, letting the caller tell that nothing
        // was taken off.
        final String _query = "UPDATE SETUP_MEAL_TABLE SET uploadDishNumber=( uploadDishNumber-1)WHERE DishID = ? and uploadDishNumber is not 0";
        return _query;
      }
    };
  }

  /**
   * Runs the INSERT OR IGNORE inside a transaction. It reports nothing back, so a skipped
   * duplicate and a new row look the same to the caller.
   */
  @Override
  public void insertFoodBean(final GroupComposeDishInfo _entity) {
    // Fails fast if this blocking call is made from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupComposeDishInfo.insert(_entity);
      // Marking success before endTransaction is what commits. If insert throws, this line is
      // skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose DishID equals the entity's DishID; the other fields of the entity are
   * ignored.
   */
  @Override
  public void deleteSingleFood(final GroupComposeDishInfo _entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A DishID with no matching row deletes nothing and raises no error.
      __deletionAdapterOfGroupComposeDishInfo.handle(_entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows rewritten: 0 when no row has the entity's DishID, 1 when one does.
   */
  @Override
  public int updateSingleFood(final GroupComposeDishInfo _entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle() yields the count of affected rows, which is accumulated into _total.
      _total +=__updateAdapterOfGroupComposeDishInfo.handle(_entity);
      __db.setTransactionSuccessful();
      // The return runs before the finally block, yet endTransaction still runs afterwards and
      // commits because success was already marked.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the table inside a transaction so a failure leaves every row in place.
   */
  @Override
  public void deleteAllFoodBean() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It must be given back by release, which is
    // why release sits in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFoodBean.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement for reuse even if the delete threw.
      __preparedStmtOfDeleteAllFoodBean.release(_stmt);
    }
  }

  /**
   * Overwrites uploadDishNumber with foodNum for dishId and returns the rows changed: 0 when
   * dishId is null or absent.
   */
  @Override
  public int updateSingleFoodNumber(final String dishId, final int foodNum) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSingleFoodNumber.acquire();
    // Arguments are bound before the transaction opens, and their indices must match the
    // placeholder order in the UPDATE text.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, foodNum);
    _argIndex = 2;
    // A null dishId binds NULL, so the WHERE clause matches nothing and the method returns 0.
    if (dishId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dishId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows the UPDATE changed, which becomes the method's
      // result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSingleFoodNumber.release(_stmt);
    }
  }

  /**
   * Increments the stored counter for dishId by one and returns the number of rows changed. A null
   * or unknown dishId yields 0.
   */
  @Override
  public int updateSingleFoodNumberPlusOne(final String dishId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSingleFoodNumberPlusOne.acquire();
    int _argIndex = 1;
    if (dishId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dishId);
    }
    __db.beginTransaction();
    try {
      // Because the increment is computed by SQLite inside a transaction, a concurrent writer
      // cannot interleave between read and write.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSingleFoodNumberPlusOne.release(_stmt);
    }
  }

  /**
   * Decrements the counter for dishId and returns 1 when a row was lowered, or 0 when the row is
   * missing or already at 0.
   */
  @Override
  public int updateSingleFoodNumberMinusOne(final String dishId) {
    __db.assertNotSuspendingTransaction();
    // Uses its own shared statement, so it does not contend with the increment or set statements.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSingleFoodNumberMinusOne.acquire();
    int _argIndex = 1;
    if (dishId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dishId);
    }
    __db.beginTransaction();
    try {
      // A result of 0 is the only sign that the zero guard in the SQL stopped the decrement.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSingleFoodNumberMinusOne.release(_stmt);
    }
  }

  /**
   * Returns every row as a new entity, in the order the cursor yields them. An empty table gives
   * an empty list, never null.
   */
  @Override
  public List<GroupComposeDishInfo> getAllFoodBean() {
    final String _sql = "SELECT * FROM SETUP_MEAL_TABLE";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for 0 arguments, which must be
    // released after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // null is passed as the cancellation signal, so the query cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, not per row. A missing column
      // throws here before any row is read.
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
      final int _cursorIndexOfDishRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "DishRequest");
      final int _cursorIndexOfUploadDishNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadDishNumber");
      // Presizing to getCount avoids regrowth of the list while rows are added.
      final List<GroupComposeDishInfo> _result = new ArrayList<GroupComposeDishInfo>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row 0 and the loop ends
      // after the last row.
      while(_cursor.moveToNext()) {
        final GroupComposeDishInfo _item;
        _item = new GroupComposeDishInfo();
        final String _tmpAddPrice;
        _tmpAddPrice = _cursor.getString(_cursorIndexOfAddPrice);
        _item.setAddPrice(_tmpAddPrice);
        final String _tmpBigImg;
        _tmpBigImg = _cursor.getString(_cursorIndexOfBigImg);
        _item.setBigImg(_tmpBigImg);
        final String _tmpCategoryID;
        _tmpCategoryID = _cursor.getString(_cursorIndexOfCategoryID);
        _item.setCategoryID(_tmpCategoryID);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final String _tmpComposeName;
        _tmpComposeName = _cursor.getString(_cursorIndexOfComposeName);
        _item.setComposeName(_tmpComposeName);
        final int _tmpComposeNum;
        _tmpComposeNum = _cursor.getInt(_cursorIndexOfComposeNum);
        _item.setComposeNum(_tmpComposeNum);
        final String _tmpCookRoomNo;
        _tmpCookRoomNo = _cursor.getString(_cursorIndexOfCookRoomNo);
        _item.setCookRoomNo(_tmpCookRoomNo);
        final String _tmpCookRoomNoBack;
        _tmpCookRoomNoBack = _cursor.getString(_cursorIndexOfCookRoomNoBack);
        _item.setCookRoomNoBack(_tmpCookRoomNoBack);
        final String _tmpDishID;
        _tmpDishID = _cursor.getString(_cursorIndexOfDishID);
        _item.setDishID(_tmpDishID);
        final String _tmpDishMark;
        _tmpDishMark = _cursor.getString(_cursorIndexOfDishMark);
        _item.setDishMark(_tmpDishMark);
        final String _tmpDishName;
        _tmpDishName = _cursor.getString(_cursorIndexOfDishName);
        _item.setDishName(_tmpDishName);
        final String _tmpDishPrice;
        _tmpDishPrice = _cursor.getString(_cursorIndexOfDishPrice);
        _item.setDishPrice(_tmpDishPrice);
        final int _tmpDishQuantity;
        _tmpDishQuantity = _cursor.getInt(_cursorIndexOfDishQuantity);
        _item.setDishQuantity(_tmpDishQuantity);
        final String _tmpDishUnit;
        _tmpDishUnit = _cursor.getString(_cursorIndexOfDishUnit);
        _item.setDishUnit(_tmpDishUnit);
        final String _tmpDishZJF;
        _tmpDishZJF = _cursor.getString(_cursorIndexOfDishZJF);
        _item.setDishZJF(_tmpDishZJF);
        final String _tmpGroupDishFlag;
        _tmpGroupDishFlag = _cursor.getString(_cursorIndexOfGroupDishFlag);
        _item.setGroupDishFlag(_tmpGroupDishFlag);
        final String _tmpGroupDishId;
        _tmpGroupDishId = _cursor.getString(_cursorIndexOfGroupDishId);
        _item.setGroupDishId(_tmpGroupDishId);
        final String _tmpRecommendDish;
        _tmpRecommendDish = _cursor.getString(_cursorIndexOfRecommendDish);
        _item.setRecommendDish(_tmpRecommendDish);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final String _tmpSaleOutFlag;
        _tmpSaleOutFlag = _cursor.getString(_cursorIndexOfSaleOutFlag);
        _item.setSaleOutFlag(_tmpSaleOutFlag);
        final String _tmpSmallImg;
        _tmpSmallImg = _cursor.getString(_cursorIndexOfSmallImg);
        _item.setSmallImg(_tmpSmallImg);
        final String _tmpSpecialFlag;
        _tmpSpecialFlag = _cursor.getString(_cursorIndexOfSpecialFlag);
        _item.setSpecialFlag(_tmpSpecialFlag);
        final String _tmpDishRequest;
        _tmpDishRequest = _cursor.getString(_cursorIndexOfDishRequest);
        _item.setDishRequest(_tmpDishRequest);
        final int _tmpUploadDishNumber;
        _tmpUploadDishNumber = _cursor.getInt(_cursorIndexOfUploadDishNumber);
        _item.setUploadDishNumber(_tmpUploadDishNumber);
        // Each item is a new object filled from the current row; nothing is shared between list
        // entries.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both run even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads uploadDishNumber for dishId as a double. For example, a stored 3 returns 3.0, and a
   * missing row, or a null dishId, also returns 0, so a zero result cannot tell an absent dish
   * from a dish whose count is zero.
   */
  @Override
  public double getSingleFoodNumber(final String dishId) {
    final String _sql = "SELECT uploadDishNumber FROM SETUP_MEAL_TABLE WHERE DishID = ?";
    // The pooled query is sized for exactly one argument, the DishID placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null dishId binds NULL, which no row's DishID equals, so the result falls to the no-row
    // branch.
    if (dishId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dishId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor holds a single column, which is why index 0 is read below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // Only the first matching row is read; any further rows with the same DishID are ignored.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        // Zero stands in for "no row", as no exception or null is used to report absence.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the entity stored under dishId, or null when no row matches or dishId is null.
   */
  @Override
  public GroupComposeDishInfo getFood(final String dishId) {
    final String _sql = "SELECT * FROM SETUP_MEAL_TABLE WHERE DishID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dishId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dishId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 24 column positions are resolved up front even when no row exists. A missing column
      // still throws here.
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
      final int _cursorIndexOfDishRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "DishRequest");
      final int _cursorIndexOfUploadDishNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadDishNumber");
      final GroupComposeDishInfo _result;
      // Only the first row is mapped, so at most one entity is built whatever the number of
      // matches.
      if(_cursor.moveToFirst()) {
        _result = new GroupComposeDishInfo();
        final String _tmpAddPrice;
        _tmpAddPrice = _cursor.getString(_cursorIndexOfAddPrice);
        _result.setAddPrice(_tmpAddPrice);
        final String _tmpBigImg;
        _tmpBigImg = _cursor.getString(_cursorIndexOfBigImg);
        _result.setBigImg(_tmpBigImg);
        final String _tmpCategoryID;
        _tmpCategoryID = _cursor.getString(_cursorIndexOfCategoryID);
        _result.setCategoryID(_tmpCategoryID);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _result.setCategoryName(_tmpCategoryName);
        final String _tmpComposeName;
        _tmpComposeName = _cursor.getString(_cursorIndexOfComposeName);
        _result.setComposeName(_tmpComposeName);
        final int _tmpComposeNum;
        _tmpComposeNum = _cursor.getInt(_cursorIndexOfComposeNum);
        _result.setComposeNum(_tmpComposeNum);
        final String _tmpCookRoomNo;
        _tmpCookRoomNo = _cursor.getString(_cursorIndexOfCookRoomNo);
        _result.setCookRoomNo(_tmpCookRoomNo);
        final String _tmpCookRoomNoBack;
        _tmpCookRoomNoBack = _cursor.getString(_cursorIndexOfCookRoomNoBack);
        _result.setCookRoomNoBack(_tmpCookRoomNoBack);
        final String _tmpDishID;
        _tmpDishID = _cursor.getString(_cursorIndexOfDishID);
        _result.setDishID(_tmpDishID);
        final String _tmpDishMark;
        _tmpDishMark = _cursor.getString(_cursorIndexOfDishMark);
        _result.setDishMark(_tmpDishMark);
        final String _tmpDishName;
        _tmpDishName = _cursor.getString(_cursorIndexOfDishName);
        _result.setDishName(_tmpDishName);
        final String _tmpDishPrice;
        _tmpDishPrice = _cursor.getString(_cursorIndexOfDishPrice);
        _result.setDishPrice(_tmpDishPrice);
        final int _tmpDishQuantity;
        _tmpDishQuantity = _cursor.getInt(_cursorIndexOfDishQuantity);
        _result.setDishQuantity(_tmpDishQuantity);
        final String _tmpDishUnit;
        _tmpDishUnit = _cursor.getString(_cursorIndexOfDishUnit);
        _result.setDishUnit(_tmpDishUnit);
        final String _tmpDishZJF;
        _tmpDishZJF = _cursor.getString(_cursorIndexOfDishZJF);
        _result.setDishZJF(_tmpDishZJF);
        final String _tmpGroupDishFlag;
        _tmpGroupDishFlag = _cursor.getString(_cursorIndexOfGroupDishFlag);
        _result.setGroupDishFlag(_tmpGroupDishFlag);
        final String _tmpGroupDishId;
        _tmpGroupDishId = _cursor.getString(_cursorIndexOfGroupDishId);
        _result.setGroupDishId(_tmpGroupDishId);
        final String _tmpRecommendDish;
        _tmpRecommendDish = _cursor.getString(_cursorIndexOfRecommendDish);
        _result.setRecommendDish(_tmpRecommendDish);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(_tmpRemark);
        final String _tmpSaleOutFlag;
        _tmpSaleOutFlag = _cursor.getString(_cursorIndexOfSaleOutFlag);
        _result.setSaleOutFlag(_tmpSaleOutFlag);
        final String _tmpSmallImg;
        _tmpSmallImg = _cursor.getString(_cursorIndexOfSmallImg);
        _result.setSmallImg(_tmpSmallImg);
        final String _tmpSpecialFlag;
        _tmpSpecialFlag = _cursor.getString(_cursorIndexOfSpecialFlag);
        _result.setSpecialFlag(_tmpSpecialFlag);
        final String _tmpDishRequest;
        _tmpDishRequest = _cursor.getString(_cursorIndexOfDishRequest);
        _result.setDishRequest(_tmpDishRequest);
        final int _tmpUploadDishNumber;
        _tmpUploadDishNumber = _cursor.getInt(_cursorIndexOfUploadDishNumber);
        _result.setUploadDishNumber(_tmpUploadDishNumber);
      } else {
        // Callers must check for null, since absence is reported this way rather than by an
        // exception.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on both the found and not-found paths, and also when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
