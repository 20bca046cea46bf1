/*
 * Keeps hung-up orders in the HANGUP_TABLE_FOOD_BEAN table through a RoomDatabase, one row holding
 * a table number and that table's food list stored as a single string. Writes bind bean fields
 * into SQLite statements, and reads rebuild beans from cursor rows. HangupOrderConverter turns the
 * list into text on insert and back into a list on each read. Each write runs in its own
 * transaction, which commits only if the statement finishes without throwing.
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

import com.wl.orderwaiterkotlin.bean.HangUpOrderBean;
import com.wl.orderwaiterkotlin.utils.HangupOrderConverter;

import java.util.ArrayList;
import java.util.List;

public final class HangUpOrderDao_Impl implements HangUpOrderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HangUpOrderBean> __insertionAdapterOfHangUpOrderBean;

  /**
   * Shared by the insertion adapter and both query methods, so the encoding used on insert must
   * stay readable by the decoding used on read.
   */
  private final HangupOrderConverter __hangupOrderConverter = new HangupOrderConverter();

  private final EntityDeletionOrUpdateAdapter<HangUpOrderBean> __deletionAdapterOfHangUpOrderBean;

  /**
   * Compiled statements held for reuse; each use pairs acquire with a release in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateHangUpSingleTableNumberId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHangUpFoodBean;

  public HangUpOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHangUpOrderBean = new EntityInsertionAdapter<HangUpOrderBean>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with a unique key is replaced instead of the insert
        // failing.
        return "INSERT OR REPLACE INTO `HANGUP_TABLE_FOOD_BEAN` (`tableNumberId`,`orderFoodBeans`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HangUpOrderBean value) {
        if (value.getTableNumberId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTableNumberId());
        }
        // The food list goes into column 2 as text, and a null from the converter is stored as SQL
        // NULL.
        final String _tmp = __hangupOrderConverter.storeHangUpOrderBeanToString(value.getOrderFoodBeans());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfHangUpOrderBean = new EntityDeletionOrUpdateAdapter<HangUpOrderBean>(__db) {
      @Override
      public String createQuery() {
        // Only tableNumberId is matched. A null id binds NULL, and "= NULL" is never true in SQL,
        // so nothing is deleted.
        return "DELETE FROM `HANGUP_TABLE_FOOD_BEAN` WHERE `tableNumberId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HangUpOrderBean value) {
        if (value.getTableNumberId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTableNumberId());
        }
      }
    };
    this.__preparedStmtOfUpdateHangUpSingleTableNumberId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE HANGUP_TABLE_FOOD_BEAN SET tableNumberId= ? WHERE tableNumberId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllHangUpFoodBean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM HANGUP_TABLE_FOOD_BEAN";
        return _query;
      }
    };
  }

  @Override
  public void insertHangUpFoodBean(HangUpOrderBean hangUpOrder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHangUpOrderBean.insert(hangUpOrder);
      // Without this mark, endTransaction rolls back, so an exception from insert leaves the table
      // unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHangUpSingleOrder(HangUpOrderBean hangUpOrder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHangUpOrderBean.handle(hangUpOrder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateHangUpSingleTableNumberId(String old, String currentNumber) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, which must be given back through release
    // after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHangUpSingleTableNumberId.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the SET value, so currentNumber binds first although it is the second
    // parameter. For example, update("A3", "B1") rewrites rows keyed A3 to B1.
    if (currentNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currentNumber);
    }
    _argIndex = 2;
    if (old == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, old);
    }
    __db.beginTransaction();
    try {
      // Number of rows changed. It is 0 when no row holds old, and also when old is null, since "=
      // NULL" matches nothing.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released only after endTransaction so the next caller can reuse the compiled statement.
      __preparedStmtOfUpdateHangUpSingleTableNumberId.release(_stmt);
    }
  }

  @Override
  public void deleteAllHangUpFoodBean() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHangUpFoodBean.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the affected-row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllHangUpFoodBean.release(_stmt);
    }
  }

  @Override
  public List<HangUpOrderBean> getAllHangUpFoodBean() {
    final String _sql = "SELECT * FROM HANGUP_TABLE_FOOD_BEAN";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor and the pooled RoomSQLiteQuery are both freed in the finally block, even if
    // decoding a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws when a column is missing, so a schema mismatch fails here
      // instead of reading a wrong index.
      final int _cursorIndexOfTableNumberId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableNumberId");
      final int _cursorIndexOfOrderFoodBeans = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFoodBeans");
      // Sized to the row count. An empty table yields an empty list, never null.
      final List<HangUpOrderBean> _result = new ArrayList<HangUpOrderBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HangUpOrderBean _item;
        _item = new HangUpOrderBean();
        _item.setTableNumberId(_cursor.getString(_cursorIndexOfTableNumberId));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfOrderFoodBeans);
        // The stored text is decoded back into the food list; a NULL column reaches the converter
        // as null.
        _item.setOrderFoodBeans(__hangupOrderConverter.getHangUpOrderBeanFromString(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HangUpOrderBean> getTableIdHangUpFoodBean(String tableId) {
    // Plain equality, so a null tableId matches no row and an empty list is returned. Every
    // matching row is included.
    final String _sql = "SELECT * FROM HANGUP_TABLE_FOOD_BEAN where tableNumberId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tableId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tableId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTableNumberId = CursorUtil.getColumnIndexOrThrow(_cursor, "tableNumberId");
      final int _cursorIndexOfOrderFoodBeans = CursorUtil.getColumnIndexOrThrow(_cursor, "orderFoodBeans");
      final List<HangUpOrderBean> _result = new ArrayList<HangUpOrderBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HangUpOrderBean _item;
        _item = new HangUpOrderBean();
        _item.setTableNumberId(_cursor.getString(_cursorIndexOfTableNumberId));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfOrderFoodBeans);
        _item.setOrderFoodBeans(__hangupOrderConverter.getHangUpOrderBeanFromString(_tmp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
