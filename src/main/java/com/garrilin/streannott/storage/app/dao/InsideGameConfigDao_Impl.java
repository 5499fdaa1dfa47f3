/*
 * Room-style DAO that keeps InsideGameConfig rows in one table, flattening each of the four
 * ColorVal properties into a hex column and a val column. The constructor builds an insertion
 * adapter and a delete statement once, and every later call reuses them through the shared
 * database. insert and delete return Completables that do nothing until subscribed, then run their
 * statement inside a transaction on the subscribing thread. get runs immediately on the calling
 * thread and turns the first row back into an object, rebuilding each ColorVal from its column
 * pair. The bind indices, the INSERT column list and the read mapping must stay in the same column
 * order.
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

import com.garrilin.streannott.inside_game.model.InsideGameConfig;
import com.garrilin.streannott.model.misc.ColorVal;

import io.reactivex.Completable;

import java.util.concurrent.Callable;

/**
 * Implements InsideGameConfigDao over a RoomDatabase supplied by the caller.
 */
public final class InsideGameConfigDao_Impl implements InsideGameConfigDao {
  /**
   * Database handle used for transactions and queries by every method.
   */
  private final RoomDatabase __db;

  /**
   * Writes one entity per call with the INSERT OR REPLACE query below.
   */
  private final EntityInsertionAdapter<InsideGameConfig> __insertionAdapterOfInsideGameConfig;

  /**
   * Reusable DELETE statement, borrowed with acquire and handed back with release on each delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public InsideGameConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInsideGameConfig = new EntityInsertionAdapter<InsideGameConfig>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 12 follow this column list, so bind must use the same order; a row
        // that conflicts on a key or unique constraint is replaced rather than causing an error.
        return "INSERT OR REPLACE INTO `InsideGameConfig` (`id`,`logo`,`backgroundImage`,`hasInApp`,`backgroundColorhex`,`backgroundColorval`,`subviewsBackgroundColorhex`,`subviewsBackgroundColorval`,`greetingTextColorhex`,`greetingTextColorval`,`idleTextColorhex`,`idleTextColorval`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InsideGameConfig value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogo());
        }
        if (value.getBackgroundImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBackgroundImage());
        }
        final int _tmp;
        // The boolean is stored as an integer, 1 for true and 0 for false; get reads any nonzero
        // value as true.
        _tmp = value.isHasInApp() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // A missing ColorVal writes NULL to both of its columns; a present one always writes val,
        // even when hex is null, so get can tell the two cases apart.
        final ColorVal _tmpBackgroundColor = value.getBackgroundColor();
        if(_tmpBackgroundColor != null) {
          if (_tmpBackgroundColor.getHex() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpBackgroundColor.getHex());
          }
          stmt.bindLong(6, _tmpBackgroundColor.getVal());
        }  else {
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
        // Same pair encoding as the background color, in columns 7 and 8.
        final ColorVal _tmpSubviewsBackgroundColor = value.getSubviewsBackgroundColor();
        if(_tmpSubviewsBackgroundColor != null) {
          if (_tmpSubviewsBackgroundColor.getHex() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpSubviewsBackgroundColor.getHex());
          }
          stmt.bindLong(8, _tmpSubviewsBackgroundColor.getVal());
        }  else {
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
        // Same pair encoding, in columns 9 and 10.
        final ColorVal _tmpGreetingTextColor = value.getGreetingTextColor();
        if(_tmpGreetingTextColor != null) {
          if (_tmpGreetingTextColor.getHex() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpGreetingTextColor.getHex());
          }
          stmt.bindLong(10, _tmpGreetingTextColor.getVal());
        }  else {
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        // Same pair encoding, in columns 11 and 12.
        final ColorVal _tmpIdleTextColor = value.getIdleTextColor();
        if(_tmpIdleTextColor != null) {
          if (_tmpIdleTextColor.getHex() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpIdleTextColor.getHex());
          }
          stmt.bindLong(12, _tmpIdleTextColor.getVal());
        }  else {
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every config row is removed.
        final String _query = "DELETE FROM InsideGameConfig";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final InsideGameConfig insideGameConfig) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfInsideGameConfig.insert(insideGameConfig);
          // Marks the transaction for commit; if insert throws, this is skipped, endTransaction
          // rolls back, and the exception reaches the subscriber as an error.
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
        // The shared statement is borrowed before the transaction and released in finally so later
        // calls can reuse it even after a failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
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

  @Override
  public InsideGameConfig get() {
    // There is no ORDER BY, so if the table holds several rows, the query does not define which
    // one is returned.
    final String _sql = "SELECT * FROM InsideGameConfig LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room check that fails if the calling thread is inside a suspending transaction, since this
    // blocking read must not run there.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name, so a schema missing any of them throws instead of reading the
      // wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
      final int _cursorIndexOfHasInApp = CursorUtil.getColumnIndexOrThrow(_cursor, "hasInApp");
      final int _cursorIndexOfBackgroundColorhex = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColorhex");
      final int _cursorIndexOfBackgroundColorval = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColorval");
      final int _cursorIndexOfSubviewsBackgroundColorhex = CursorUtil.getColumnIndexOrThrow(_cursor, "subviewsBackgroundColorhex");
      final int _cursorIndexOfSubviewsBackgroundColorval = CursorUtil.getColumnIndexOrThrow(_cursor, "subviewsBackgroundColorval");
      final int _cursorIndexOfGreetingTextColorhex = CursorUtil.getColumnIndexOrThrow(_cursor, "greetingTextColorhex");
      final int _cursorIndexOfGreetingTextColorval = CursorUtil.getColumnIndexOrThrow(_cursor, "greetingTextColorval");
      final int _cursorIndexOfIdleTextColorhex = CursorUtil.getColumnIndexOrThrow(_cursor, "idleTextColorhex");
      final int _cursorIndexOfIdleTextColorval = CursorUtil.getColumnIndexOrThrow(_cursor, "idleTextColorval");
      final InsideGameConfig _result;
      if(_cursor.moveToFirst()) {
        final ColorVal _tmpBackgroundColor;
        // A ColorVal is rebuilt unless both of its columns are NULL. For example, a config saved
        // with a null backgroundColor binds NULL to columns 5 and 6, so it reads back as null,
        // while one saved with a null hex but val 5 reads back as a ColorVal with a null hex and
        // val 5.
        if (!(_cursor.isNull(_cursorIndexOfBackgroundColorhex) && _cursor.isNull(_cursorIndexOfBackgroundColorval))) {
          _tmpBackgroundColor = new ColorVal();
          _tmpBackgroundColor.setHex(_cursor.getString(_cursorIndexOfBackgroundColorhex));
          _tmpBackgroundColor.setVal(_cursor.getInt(_cursorIndexOfBackgroundColorval));
        }  else  {
          _tmpBackgroundColor = null;
        }
        final ColorVal _tmpSubviewsBackgroundColor;
        if (!(_cursor.isNull(_cursorIndexOfSubviewsBackgroundColorhex) && _cursor.isNull(_cursorIndexOfSubviewsBackgroundColorval))) {
          _tmpSubviewsBackgroundColor = new ColorVal();
          _tmpSubviewsBackgroundColor.setHex(_cursor.getString(_cursorIndexOfSubviewsBackgroundColorhex));
          _tmpSubviewsBackgroundColor.setVal(_cursor.getInt(_cursorIndexOfSubviewsBackgroundColorval));
        }  else  {
          _tmpSubviewsBackgroundColor = null;
        }
        final ColorVal _tmpGreetingTextColor;
        if (!(_cursor.isNull(_cursorIndexOfGreetingTextColorhex) && _cursor.isNull(_cursorIndexOfGreetingTextColorval))) {
          _tmpGreetingTextColor = new ColorVal();
          _tmpGreetingTextColor.setHex(_cursor.getString(_cursorIndexOfGreetingTextColorhex));
          _tmpGreetingTextColor.setVal(_cursor.getInt(_cursorIndexOfGreetingTextColorval));
        }  else  {
          _tmpGreetingTextColor = null;
        }
        final ColorVal _tmpIdleTextColor;
        if (!(_cursor.isNull(_cursorIndexOfIdleTextColorhex) && _cursor.isNull(_cursorIndexOfIdleTextColorval))) {
          _tmpIdleTextColor = new ColorVal();
          _tmpIdleTextColor.setHex(_cursor.getString(_cursorIndexOfIdleTextColorhex));
          _tmpIdleTextColor.setVal(_cursor.getInt(_cursorIndexOfIdleTextColorval));
        }  else  {
          _tmpIdleTextColor = null;
        }
        _result = new InsideGameConfig();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        _result.setLogo(_tmpLogo);
        final String _tmpBackgroundImage;
        _tmpBackgroundImage = _cursor.getString(_cursorIndexOfBackgroundImage);
        _result.setBackgroundImage(_tmpBackgroundImage);
        final boolean _tmpHasInApp;
        final int _tmp;
        // Reverses the 1/0 encoding used in bind.
        _tmp = _cursor.getInt(_cursorIndexOfHasInApp);
        _tmpHasInApp = _tmp != 0;
        _result.setHasInApp(_tmpHasInApp);
        _result.setBackgroundColor(_tmpBackgroundColor);
        _result.setSubviewsBackgroundColor(_tmpSubviewsBackgroundColor);
        _result.setGreetingTextColor(_tmpGreetingTextColor);
        _result.setIdleTextColor(_tmpIdleTextColor);
      } else {
        // An empty table produces null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released on every path, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
