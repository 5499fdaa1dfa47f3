/*
 * Implements the options DAO over a RoomDatabase. The constructor builds one insertion adapter and
 * one shared delete statement, and the two write methods reuse them. Each write is wrapped in
 * Completable.fromCallable, so nothing touches the database until the Completable is subscribed,
 * and each write runs inside its own transaction. The read runs at once on the calling thread and
 * turns the four integer flag columns back into booleans on a new UserOptions.
 */
package com.garrilin.streannott.storage.user.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garrilin.streannott.model.user.UserOptions;

import io.reactivex.Completable;

import java.util.concurrent.Callable;

/**
 * Keeps the user's options as the single row of the userOptions table.
 */
public final class UserOptionsDao_Impl implements UserOptionsDao {
  /**
   * Every statement and transaction goes through this database for the object's lifetime.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertOptions call to bind a UserOptions
   * onto the INSERT OR REPLACE statement.
   */
  private final EntityInsertionAdapter<UserOptions> __insertionAdapterOfUserOptions;

  /**
   * A compiled DELETE reused across calls; each acquire must be paired with a release, as
   * deleteOptions does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOptions;

  public UserOptionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserOptions = new EntityInsertionAdapter<UserOptions>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below: index 1 is id, and indexes 2 to 5
        // are the four flags in this order.
        return "INSERT OR REPLACE INTO `userOptions` (`id`,`downloadOfflineOption`,`insideGameOption`,`insideCastOption`,`selfieAdsOption`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserOptions value) {
        // The table keeps a single row, so the key is always 1 and an insert replaces it.
        stmt.bindLong(1, 1);
        // SQLite has no boolean type, so each flag is stored as 1 or 0; for example, a true
        // downloadOfflineOption binds 1 at index 2.
        final int _tmp = value.getDownloadOfflineOption() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1 = value.getInsideGameOption() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2 = value.getInsideCastOption() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3 = value.getSelfieAdsOption() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
      }
    };
    this.__preparedStmtOfDeleteOptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM userOptions";
        return _query;
      }
    };
  }

  @Override
  public Completable insertOptions(final UserOptions userOptions) {
    // fromCallable defers the work, so a Completable that is built but never subscribed writes
    // nothing; returning null completes it.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserOptions.insert(userOptions);
          // If insert throws, this line is skipped, endTransaction rolls the write back, and the
          // Completable signals the error.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteOptions() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired before the transaction and released after it in finally, so it
        // goes back to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOptions.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOptions.release(_stmt);
        }
      }
    });
  }

  @Override
  public UserOptions getOptions() {
    final String _sql = "SELECT * FROM userOptions LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name and the lookup throws if one is missing, so a table without
      // these columns fails before any row is read; the id column is never read back.
      final int _cursorIndexOfDownloadOfflineOption = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadOfflineOption");
      final int _cursorIndexOfInsideGameOption = CursorUtil.getColumnIndexOrThrow(_cursor, "insideGameOption");
      final int _cursorIndexOfInsideCastOption = CursorUtil.getColumnIndexOrThrow(_cursor, "insideCastOption");
      final int _cursorIndexOfSelfieAdsOption = CursorUtil.getColumnIndexOrThrow(_cursor, "selfieAdsOption");
      final UserOptions _result;
      // An empty table leaves the cursor with no first row, so null is returned rather than a
      // default UserOptions.
      if(_cursor.moveToFirst()) {
        _result = new UserOptions();
        final boolean _tmpDownloadOfflineOption;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDownloadOfflineOption);
        // Any nonzero integer reads back as true, which matches the 1 or 0 written by bind.
        _tmpDownloadOfflineOption = _tmp != 0;
        _result.setDownloadOfflineOption(_tmpDownloadOfflineOption);
        final boolean _tmpInsideGameOption;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInsideGameOption);
        _tmpInsideGameOption = _tmp_1 != 0;
        _result.setInsideGameOption(_tmpInsideGameOption);
        final boolean _tmpInsideCastOption;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfInsideCastOption);
        _tmpInsideCastOption = _tmp_2 != 0;
        _result.setInsideCastOption(_tmpInsideCastOption);
        final boolean _tmpSelfieAdsOption;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSelfieAdsOption);
        _tmpSelfieAdsOption = _tmp_3 != 0;
        _result.setSelfieAdsOption(_tmpSelfieAdsOption);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including a failed column
      // lookup.
      _cursor.close();
      _statement.release();
    }
  }
}
