/*
 * Implements MicrosoftDynamicsDao on a RoomDatabase. The constructor prepares an insert-or-replace
 * adapter for five string columns and a shared DELETE for the table. insert and delete return
 * Completables that run those statements in a transaction when subscribed. get reads the first row
 * on the calling thread and copies its columns into a new MicrosoftDynamicsDetails, or returns
 * null for an empty table.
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

import com.garrilin.streannott.cloudmessaging.microsoftdynamicsnotif.model.MicrosoftDynamicsDetails;

import io.reactivex.Completable;

import java.util.concurrent.Callable;

public final class MicrosoftDynamicsDao_Impl implements MicrosoftDynamicsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MicrosoftDynamicsDetails> __insertionAdapterOfMicrosoftDynamicsDetails;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public MicrosoftDynamicsDao_Impl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfMicrosoftDynamicsDetails = new EntityInsertionAdapter<MicrosoftDynamicsDetails>(database) {
      @Override
      public String createQuery() {
        // The column order fixes bind positions 1 to 5 (id, appId, publicUrl, orgId, token);
        // changing this list without changing bind swaps values between columns.
        return "INSERT OR REPLACE INTO `MicrosoftDynamicsDetails` (`id`,`appId`,`publicUrl`,`orgId`,`token`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MicrosoftDynamicsDetails value) {
        // Each field is bound as SQL NULL when null, so a partly filled object can still be
        // inserted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppId());
        }
        if (value.getPublicUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPublicUrl());
        }
        if (value.getOrgId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrgId());
        }
        if (value.getToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToken());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MicrosoftDynamicsDetails";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final MicrosoftDynamicsDetails microsoftDynamicsDetails) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // If the insert throws, setTransactionSuccessful is skipped, endTransaction rolls back,
          // and the error reaches the subscriber.
          __insertionAdapterOfMicrosoftDynamicsDetails.insert(microsoftDynamicsDetails);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired before the transaction starts and released in finally after it ends, so the
        // shared statement is handed back on success and on failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          // Clears every row of the table; on an empty table it simply deletes nothing.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    });
  }

  /**
   * Synchronous read on the caller's thread; LIMIT 1 returns at most one row, and with no ORDER BY
   * the query does not fix which row is chosen among several.
   */
  @Override
  public MicrosoftDynamicsDetails get() {
    final String _sql = "SELECT * FROM MicrosoftDynamicsDetails LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name, so their order in the table does not matter; a missing
      // column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfPublicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "publicUrl");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final MicrosoftDynamicsDetails _result;
      // An empty table makes moveToFirst false, and the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new MicrosoftDynamicsDetails();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        _result.setAppId(_tmpAppId);
        final String _tmpPublicUrl;
        _tmpPublicUrl = _cursor.getString(_cursorIndexOfPublicUrl);
        _result.setPublicUrl(_tmpPublicUrl);
        final String _tmpOrgId;
        _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _result.setToken(_tmpToken);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closed and released in finally so the cursor and pooled query are freed even if a read
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
