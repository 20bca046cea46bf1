/*
 * Manages reason strings in RETURN_FOOD_REASON_TABLE, where each row holds only the reason text.
 * Insert, delete and update bind that text through adapters created once in the constructor, and
 * each of them commits in its own transaction. Reads build a new ReturnFoodDaoBean for each row.
 * The lookup by text uses LIKE and returns only the first match, or null when nothing matches.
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

import com.wl.orderwaiterkotlin.bean.ReturnFoodDaoBean;

import java.util.ArrayList;
import java.util.List;

public final class ReturnFoodReasonBeanDao_Impl implements ReturnFoodReasonBeanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReturnFoodDaoBean> __insertionAdapterOfReturnFoodDaoBean;

  private final EntityDeletionOrUpdateAdapter<ReturnFoodDaoBean> __deletionAdapterOfReturnFoodDaoBean;

  private final EntityDeletionOrUpdateAdapter<ReturnFoodDaoBean> __updateAdapterOfReturnFoodDaoBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReturnFoodReason;

  public ReturnFoodReasonBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReturnFoodDaoBean = new EntityInsertionAdapter<ReturnFoodDaoBean>(__db) {
      @Override
      public String createQuery() {
        // If the reason clashes with a unique key, OR REPLACE overwrites the row instead of
        // failing, so repeated inserts of one text do not throw.
        return "INSERT OR REPLACE INTO `RETURN_FOOD_REASON_TABLE` (`returnFoodReason`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReturnFoodDaoBean value) {
        if (value.getReturnFoodReason() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReturnFoodReason());
        }
      }
    };
    this.__deletionAdapterOfReturnFoodDaoBean = new EntityDeletionOrUpdateAdapter<ReturnFoodDaoBean>(__db) {
      @Override
      public String createQuery() {
        // Deletes by exact text. A null reason binds NULL, which matches nothing.
        return "DELETE FROM `RETURN_FOOD_REASON_TABLE` WHERE `returnFoodReason` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReturnFoodDaoBean value) {
        if (value.getReturnFoodReason() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReturnFoodReason());
        }
      }
    };
    this.__updateAdapterOfReturnFoodDaoBean = new EntityDeletionOrUpdateAdapter<ReturnFoodDaoBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw. That skips setTransactionSuccessful in the
        // caller, so the update is rolled back.
        return "UPDATE OR ABORT `RETURN_FOOD_REASON_TABLE` SET `returnFoodReason` = ? WHERE `returnFoodReason` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReturnFoodDaoBean value) {
        if (value.getReturnFoodReason() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReturnFoodReason());
        }
        if (value.getReturnFoodReason() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReturnFoodReason());
        }
      }
    };
    this.__preparedStmtOfDeleteAllReturnFoodReason = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM RETURN_FOOD_REASON_TABLE";
        return _query;
      }
    };
  }

  @Override
  public void insertReturnFoodReason(ReturnFoodDaoBean returnFoodDaoBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReturnFoodDaoBean.insert(returnFoodDaoBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSingleReturnFoodReason(ReturnFoodDaoBean returnFoodDaoBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfReturnFoodDaoBean.handle(returnFoodDaoBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateSingleReturnFoodReason(ReturnFoodDaoBean returnFoodDaoBean) {
    // handle returns how many rows the update touched, so 0 means no row matched. The value is
    // returned inside try, and finally still ends the transaction.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _result = 0;
      _result += __updateAdapterOfReturnFoodDaoBean.handle(returnFoodDaoBean);
      _total = _result;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllReturnFoodReason() {
    __db.assertNotSuspendingTransaction();
    // Reuses one compiled statement across calls; it is released after endTransaction in the
    // finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReturnFoodReason.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllReturnFoodReason.release(_stmt);
    }
  }

  @Override
  public List<ReturnFoodDaoBean> getAllReturnFoodReason() {
    final String _sql = "SELECT * FROM RETURN_FOOD_REASON_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReturnFoodReason = CursorUtil.getColumnIndexOrThrow(_cursor, "returnFoodReason");
      // Presized to the cursor's count. With no rows, the caller gets an empty list.
      final List<ReturnFoodDaoBean> _result = new ArrayList<ReturnFoodDaoBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReturnFoodDaoBean _item;
        _item = new ReturnFoodDaoBean();
        _item.setReturnFoodReason(_cursor.getString(_cursorIndexOfReturnFoodReason));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ReturnFoodDaoBean getReturnFoodReason(String returnFoodReason) {
    // Under LIKE, % and _ in the argument act as wildcards, and SQLite's default LIKE ignores
    // ASCII case, so "cold" also matches a stored "Cold". A null argument matches nothing.
    final String _sql = "SELECT * FROM RETURN_FOOD_REASON_TABLE WHERE returnFoodReason LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (returnFoodReason == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, returnFoodReason);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReturnFoodReason = CursorUtil.getColumnIndexOrThrow(_cursor, "returnFoodReason");
      final ReturnFoodDaoBean _result;
      // Only the first row is read. Any further matches are ignored, and an empty cursor gives
      // null.
      if(_cursor.moveToFirst()) {
        _result = new ReturnFoodDaoBean();
        _result.setReturnFoodReason(_cursor.getString(_cursorIndexOfReturnFoodReason));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the query are freed whether the read succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
