/*
 * Carries out the selfie ad share access against the selfieAdsShare table of one RoomDatabase. The
 * constructor builds the insert and update adapters once, and later calls reuse them.
 * insertSelfieAdsShare and updateSelfieAdsShare return lazy Completables that run their adapter
 * inside a transaction only when subscribed. getSelfieAdsShare runs at once on the calling thread
 * and maps at most one row back into a SelfieAdsShare. It then closes its cursor and releases its
 * pooled statement.
 */
package com.garrilin.streannott.storage.user.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garrilin.streannott.model.post.SelfieAdsShare;

import io.reactivex.Completable;

import java.util.concurrent.Callable;

/**
 * Keeps selfie ad shares, one row per share id.
 */
public final class SelfieAdsShareDao_Impl implements SelfieAdsShareDao {
  /**
   * Database that both adapters and the lookup run their statements and transactions on.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SelfieAdsShare> __insertionAdapterOfSelfieAdsShare;

  private final EntityDeletionOrUpdateAdapter<SelfieAdsShare> __updateAdapterOfSelfieAdsShare;

  public SelfieAdsShareDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a share's three fields to placeholders 1 to 3 in column order, and stores a null field
    // as SQL NULL. With OR REPLACE, inserting an id that already exists removes the old row first,
    // so a duplicate key does not fail the insert.
    this.__insertionAdapterOfSelfieAdsShare = new EntityInsertionAdapter<SelfieAdsShare>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `selfieAdsShare` (`id`,`selfieAdId`,`status`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelfieAdsShare value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSelfieAdId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSelfieAdId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
      }
    };
    // Placeholders 1 to 3 take the new values, and placeholder 4 repeats the id for the WHERE
    // clause. OR ABORT makes a constraint conflict throw instead of silently skipping the row.
    this.__updateAdapterOfSelfieAdsShare = new EntityDeletionOrUpdateAdapter<SelfieAdsShare>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `selfieAdsShare` SET `id` = ?,`selfieAdId` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelfieAdsShare value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSelfieAdId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSelfieAdId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
      }
    };
  }

  @Override
  public Completable insertSelfieAdsShare(final SelfieAdsShare selfieAdsShare) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Nothing runs until the Completable is subscribed, and each subscription repeats the
        // insert. setTransactionSuccessful is reached only when insert returns, so an exception
        // ends the transaction uncommitted and reaches the subscriber as an error.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSelfieAdsShare.insert(selfieAdsShare);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateSelfieAdsShare(final SelfieAdsShare selfieAdsShare) {
    // Only an existing row with the same id is changed; an unknown id changes nothing.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If handle throws, for example on a constraint conflict under OR ABORT, the success mark
        // is skipped and endTransaction in finally rolls the change back.
        __db.beginTransaction();
        try {
          __updateAdapterOfSelfieAdsShare.handle(selfieAdsShare);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public SelfieAdsShare getSelfieAdsShare(final String id) {
    final String _sql = "SELECT * FROM selfieAdsShare WHERE id = ? LIMIT 1";
    // Pooled query with one bind slot; it has to be handed back with release, which the finally
    // block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and "id = NULL" never matches in SQL, so a null id always
    // returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Blocking read on the caller's thread, with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter. A missing
      // column throws before any row is read, and finally still cleans up.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSelfieAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "selfieAdId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final SelfieAdsShare _result;
      // No matching row leaves moveToFirst false, and the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new SelfieAdsShare();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpSelfieAdId;
        _tmpSelfieAdId = _cursor.getString(_cursorIndexOfSelfieAdId);
        _result.setSelfieAdId(_tmpSelfieAdId);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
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
