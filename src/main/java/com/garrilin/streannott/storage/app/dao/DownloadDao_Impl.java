/*
 * Implements the download table access on top of one RoomDatabase. An insert binds the id, the
 * downloadIds list turned into a string by Converters, and updateTime into an INSERT OR REPLACE,
 * and the lookup rebuilds a DownloadInfo by the reverse conversion. The insert runs only when its
 * Completable is subscribed, while the lookup and delete run at once on the caller's thread, each
 * after checking that no suspending transaction is open. Writes commit only if
 * setTransactionSuccessful is reached, so an exception rolls them back.
 */
package com.garrilin.streannott.storage.app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garrilin.streannott.model.vod.DownloadInfo;
import com.garrilin.streannott.storage.Converters;

import io.reactivex.Completable;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps the owners of each offline download, one row per media id.
 */
public final class DownloadDao_Impl implements DownloadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DownloadInfo> __insertionAdapterOfDownloadInfo;

  /**
   * One compiled DELETE reused across calls; each acquire must be paired with the release in
   * deleteDownload's finally block, or later calls compile fresh statements.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDownload;

  public DownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadInfo = new EntityInsertionAdapter<DownloadInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `downloadinfo` (`id`,`downloadIds`,`updateTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // A list that Converters turns into null is stored as SQL NULL instead of text.
        final String _tmp = Converters.fromStringList(value.getDownloadIds());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // updateTime is a primitive long, so it is bound directly with no null branch and the slot
        // can never be NULL.
        stmt.bindLong(3, value.getUpdateTime());
      }
    };
    this.__preparedStmtOfDeleteDownload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM downloadinfo WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insertDownload(final DownloadInfo downloadInfo) {
    // fromCallable defers the work, so nothing is written until subscription, and the callable
    // runs on whatever scheduler the subscriber uses.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDownloadInfo.insert(downloadInfo);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public DownloadInfo getDownload(final String id) {
    final String _sql = "SELECT * FROM downloadinfo WHERE id = ? LIMIT 1";
    // Pooled query with one argument slot for the id; it is released in the finally block so the
    // pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDownloadIds = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadIds");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final DownloadInfo _result;
      // An empty cursor gives null, so callers must handle a missing download; LIMIT 1 means at
      // most one row is mapped.
      if(_cursor.moveToFirst()) {
        _result = new DownloadInfo();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final List<String> _tmpDownloadIds;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDownloadIds);
        _tmpDownloadIds = Converters.toStringList(_tmp);
        _result.setDownloadIds(_tmpDownloadIds);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteDownload(final String id) {
    // The id is bound as a parameter; the delete runs on the calling thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownload.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is handed back after the transaction ends, even when the delete
      // throws.
      __preparedStmtOfDeleteDownload.release(_stmt);
    }
  }
}
