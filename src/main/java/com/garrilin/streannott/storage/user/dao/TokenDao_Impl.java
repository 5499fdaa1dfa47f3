/*
 * Holds the token through two reusable writers built once in the constructor: an insertion adapter
 * and a shared DELETE statement. insertToken and deleteToken are lazy Completables that run their
 * writer inside a transaction when subscribed. getToken returns a Flowable whose callable re-reads
 * the first row each time Room reports a change to the token table. getAccessToken does one
 * blocking read of a single column on the caller's thread.
 */
package com.garrilin.streannott.storage.user.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garrilin.streannott.model.login.Token;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.concurrent.Callable;

/**
 * Keeps the OAuth token as the single row of the token table.
 */
public final class TokenDao_Impl implements TokenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Token> __insertionAdapterOfToken;

  /**
   * Compiled "DELETE FROM token" kept for reuse; each acquire has to be paired with a release so
   * the next call can take the statement again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteToken;

  public TokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfToken = new EntityInsertionAdapter<Token>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `token` (`id`,`accessToken`,`refreshToken`,`expires_in`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Token value) {
        // The table keeps a single row, so the key is always 1 and an insert replaces it.
        stmt.bindLong(1, 1);
        // A null access or refresh token is stored as SQL NULL instead of being skipped, so the
        // replaced row loses the old value.
        if (value.getAccessToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccessToken());
        }
        if (value.getRefreshToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRefreshToken());
        }
        // expires_in is a primitive long, so it is always bound and never NULL.
        stmt.bindLong(4, value.getExpires_in());
      }
    };
    this.__preparedStmtOfDeleteToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM token";
        return _query;
      }
    };
  }

  @Override
  public Completable insertToken(final Token token) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs only on subscription. A failed insert skips the success mark, so endTransaction
          // rolls back and the Completable reports the error.
          __insertionAdapterOfToken.insert(token);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteToken() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even when the delete throws. An empty table
        // deletes zero rows and completes normally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteToken.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteToken.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<Token> getToken() {
    // Re-run on every change of the token table; an empty table emits nothing for that run.
    final String _sql = "SELECT * FROM token LIMIT 1";
    // This statement has to outlive this method, because the callable below reuses it on every
    // re-query. It is released only in finalize, when the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"token"}, new Callable<Token>() {
      @Override
      public Token call() throws Exception {
        // The id column is not mapped here; only the access token, refresh token and expiry are
        // copied onto the new Token.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
          final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_in");
          final Token _result;
          if(_cursor.moveToFirst()) {
            _result = new Token();
            final String _tmpAccessToken;
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            _result.setAccessToken(_tmpAccessToken);
            final String _tmpRefreshToken;
            _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
            _result.setRefreshToken(_tmpRefreshToken);
            final long _tmpExpires_in;
            // getLong reads a NULL expires_in as 0, so the field never comes back null.
            _tmpExpires_in = _cursor.getLong(_cursorIndexOfExpiresIn);
            _result.setExpires_in(_tmpExpires_in);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the callable is garbage collected, which returns the query to Room's pool after
      // the Flowable is no longer held.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public String getAccessToken() {
    final String _sql = "SELECT accessToken FROM token LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is accessToken, the only selected column. An empty table and a stored NULL both
        // return null, so a caller cannot tell the two apart.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
