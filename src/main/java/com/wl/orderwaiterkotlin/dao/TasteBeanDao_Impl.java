/*
 * Manages taste strings in TASTE_DAO_TABLE, where tasteContent is the only column. The constructor
 * prepares an insert adapter, a delete adapter, an update adapter and one reusable delete-all
 * statement. Each public write wraps its statement in a transaction that commits only on success.
 * Reads return either every row as a list or the first LIKE match as a single bean.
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

import com.wl.orderwaiterkotlin.bean.TasteDaoBean;

import java.util.ArrayList;
import java.util.List;

public final class TasteBeanDao_Impl implements TasteBeanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TasteDaoBean> __insertionAdapterOfTasteDaoBean;

  private final EntityDeletionOrUpdateAdapter<TasteDaoBean> __deletionAdapterOfTasteDaoBean;

  private final EntityDeletionOrUpdateAdapter<TasteDaoBean> __updateAdapterOfTasteDaoBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTaste;

  public TasteBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTasteDaoBean = new EntityInsertionAdapter<TasteDaoBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE swaps out a row that clashes on a unique key rather than raising an error.
        return "INSERT OR REPLACE INTO `TASTE_DAO_TABLE` (`tasteContent`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TasteDaoBean value) {
        if (value.getTasteContent() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTasteContent());
        }
      }
    };
    this.__deletionAdapterOfTasteDaoBean = new EntityDeletionOrUpdateAdapter<TasteDaoBean>(__db) {
      @Override
      public String createQuery() {
        // Matches on exact text; null binds NULL and deletes nothing.
        return "DELETE FROM `TASTE_DAO_TABLE` WHERE `tasteContent` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TasteDaoBean value) {
        if (value.getTasteContent() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTasteContent());
        }
      }
    };
    this.__updateAdapterOfTasteDaoBean = new EntityDeletionOrUpdateAdapter<TasteDaoBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT throws on a constraint clash, and the surrounding transaction then ends without
        // commit.
        return "UPDATE OR ABORT `TASTE_DAO_TABLE` SET `tasteContent` = ? WHERE `tasteContent` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TasteDaoBean value) {
        if (value.getTasteContent() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTasteContent());
        }
        if (value.getTasteContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTasteContent());
        }
      }
    };
    this.__preparedStmtOfDeleteAllTaste = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM TASTE_DAO_TABLE";
        return _query;
      }
    };
  }

  @Override
  public void insertTaste(TasteDaoBean tasteDaoBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTasteDaoBean.insert(tasteDaoBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSingleTaste(TasteDaoBean singleTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTasteDaoBean.handle(singleTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateSingleTaste(TasteDaoBean tasteDaoBean) {
    // The count comes from handle: 1 when a row with that text exists, 0 otherwise. The finally
    // block ends the transaction after the return value is fixed.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _result = 0;
      _result += __updateAdapterOfTasteDaoBean.handle(tasteDaoBean);
      _total = _result;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllTaste() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released after it ends, so it is
    // always returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTaste.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTaste.release(_stmt);
    }
  }

  @Override
  public List<TasteDaoBean> getAllTaste() {
    final String _sql = "SELECT * FROM TASTE_DAO_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTasteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "tasteContent");
      // An empty table gives an empty list rather than null.
      final List<TasteDaoBean> _result = new ArrayList<TasteDaoBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TasteDaoBean _item;
        _item = new TasteDaoBean();
        _item.setTasteContent(_cursor.getString(_cursorIndexOfTasteContent));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TasteDaoBean getTaste(String tasteContent) {
    // LIKE treats % and _ as wildcards and ignores ASCII case by default, so "spicy" finds
    // "Spicy".
    final String _sql = "SELECT * FROM TASTE_DAO_TABLE WHERE tasteContent LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tasteContent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tasteContent);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTasteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "tasteContent");
      final TasteDaoBean _result;
      // Only the first matching row becomes a bean; with no match the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new TasteDaoBean();
        _result.setTasteContent(_cursor.getString(_cursorIndexOfTasteContent));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on both the normal path and the exception path.
      _cursor.close();
      _statement.release();
    }
  }
}
