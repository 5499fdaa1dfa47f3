/*
 * Implements the player-settings queries on a RoomDatabase. The constructor builds an insertion
 * adapter and a shared DELETE statement once. insertPlayerSettings and deletePlayerSettings wrap
 * them in Completables whose callables open a transaction only when subscribed, so nothing touches
 * the database before then. getFullPlayerSetting runs at once on the calling thread, binds the tag
 * into a pooled query and maps at most one cursor row onto a new PlayerSetting.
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

import com.garrilin.streannott.model.reseller.PlayerSetting;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps the reseller's player settings, one row per setting id, looked up by tag.
 */
public final class PlayerSettingsDao_Impl implements PlayerSettingsDao {
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE statement once and binds one PlayerSetting per row; it is
   * reused by every insert call.
   */
  private final EntityInsertionAdapter<PlayerSetting> __insertionAdapterOfPlayerSetting;

  /**
   * One compiled DELETE reused across calls; each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePlayerSettings;

  public PlayerSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayerSetting = new EntityInsertionAdapter<PlayerSetting>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `fullPlayerSetting` (`id`,`image`,`alternateImage`,`tag`) VALUES (?,?,?,?)";
      }

      // Positions 1 to 4 follow the column order in createQuery (id, image, alternateImage, tag),
      // and a null field is bound explicitly as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, PlayerSetting value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage());
        }
        if (value.getAlternateImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAlternateImage());
        }
        if (value.getTag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTag());
        }
      }
    };
    this.__preparedStmtOfDeletePlayerSettings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM fullPlayerSetting";
        return _query;
      }
    };
  }

  @Override
  public Completable insertPlayerSettings(final List<PlayerSetting> playerSettings) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // setTransactionSuccessful is reached only if every row is written, so if the second of
        // three rows throws, endTransaction rolls back all three.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPlayerSetting.insert(playerSettings);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deletePlayerSettings() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired before the transaction and released in finally, so the shared statement goes
        // back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlayerSettings.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePlayerSettings.release(_stmt);
        }
      }
    });
  }

  @Override
  public PlayerSetting getFullPlayerSetting(final String tag) {
    // The tag is bound as a parameter. No match gives null.
    final String _sql = "SELECT * FROM fullPlayerSetting WHERE tag = ? LIMIT 1";
    // Pooled query with one argument slot; it is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tag binds NULL, and tag = NULL is never true in SQL, so a null tag always yields
    // null.
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once from the column names; a missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfAlternateImage = CursorUtil.getColumnIndexOrThrow(_cursor, "alternateImage");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final PlayerSetting _result;
      // LIMIT 1 leaves at most one row; if several rows share a tag, there is no ORDER BY, so
      // SQLite decides which one comes back.
      if(_cursor.moveToFirst()) {
        _result = new PlayerSetting();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _result.setImage(_tmpImage);
        final String _tmpAlternateImage;
        _tmpAlternateImage = _cursor.getString(_cursorIndexOfAlternateImage);
        _result.setAlternateImage(_tmpAlternateImage);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _result.setTag(_tmpTag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
