/*
 * Flattens a DetailColors object into nineteen columns, an id plus eight colours each split into a
 * hex and a val column, and rebuilds the object from the first row. The insert and the delete run
 * only when their Completable is subscribed, each in its own transaction on the shared
 * RoomDatabase, while the three readers query at once on the calling thread. getBackColor and
 * getBackgroundColor select just one column pair, aliased to hex and val, and follow the same rule
 * as the full read: a colour is null only when both of its columns are NULL.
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

import com.garrilin.streannott.model.misc.ColorVal;
import com.garrilin.streannott.model.reseller.DetailColors;

import io.reactivex.Completable;

import java.util.concurrent.Callable;

/**
 * Keeps the details screen colours in the DetailColors table, read as a single row. Each colour
 * is a hex and val column pair.
 */
public final class DetailColorsDao_Impl implements DetailColorsDao {
  /**
   * Database used by every statement and transaction in this class.
   */
  private final RoomDatabase __db;

  /**
   * Holds the nineteen-column insert; bind() fills positions in the order of its column list, two
   * per colour.
   */
  private final EntityInsertionAdapter<DetailColors> __insertionAdapterOfDetailColors;

  /**
   * Reusable DELETE that empties the table, acquired and released around each run.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDetailColors;

  /**
   * Builds the insert and delete statements once per DAO; nothing touches the database until a
   * method runs.
   */
  public DetailColorsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDetailColors = new EntityInsertionAdapter<DetailColors>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row whose key clashes instead of failing, so saving again
        // with an existing key replaces the stored colours.
        return "INSERT OR REPLACE INTO `DetailColors` (`id`,`backColorhex`,`backColorval`,`descriptionColorhex`,`descriptionColorval`,`metadataColorhex`,`metadataColorval`,`titleColorhex`,`titleColorval`,`activeIconColorhex`,`activeIconColorval`,`inactiveIconColorhex`,`inactiveIconColorval`,`expandIconColorhex`,`expandIconColorval`,`backgroundColorhex`,`backgroundColorval`,`lockColorhex`,`lockColorval`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetailColors value) {
        // Position 1 holds the id; each colour then takes the next two positions, hex first.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final ColorVal _tmpBackColor;
        _tmpBackColor = value.getBackColor();
        // A null colour writes NULL into both of its columns, which the readers turn back into a
        // null ColorVal.
        if (_tmpBackColor != null) {
          // Within a present colour only hex may be NULL; val is always bound as an integer.
          if (_tmpBackColor.getHex() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpBackColor.getHex());
          }
          // Because val always gets a value here, a stored non-null ColorVal never has both
          // columns NULL and so always reads back as non-null. Example: hex null with val 0 is
          // written as NULL and 0 and rebuilt as a ColorVal, not as null.
          stmt.bindLong(3, _tmpBackColor.getVal());
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
        }
        // Positions 4 and 5 hold the description colour; the same pattern follows for metadata,
        // title, the three icon colours, background and lock, ending at 19.
        final ColorVal _tmpDescriptionColor;
        _tmpDescriptionColor = value.getDescriptionColor();
        if (_tmpDescriptionColor != null) {
          if (_tmpDescriptionColor.getHex() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpDescriptionColor.getHex());
          }
          stmt.bindLong(5, _tmpDescriptionColor.getVal());
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
        final ColorVal _tmpMetadataColor;
        _tmpMetadataColor = value.getMetadataColor();
        if (_tmpMetadataColor != null) {
          if (_tmpMetadataColor.getHex() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpMetadataColor.getHex());
          }
          stmt.bindLong(7, _tmpMetadataColor.getVal());
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        final ColorVal _tmpTitleColor;
        _tmpTitleColor = value.getTitleColor();
        if (_tmpTitleColor != null) {
          if (_tmpTitleColor.getHex() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpTitleColor.getHex());
          }
          stmt.bindLong(9, _tmpTitleColor.getVal());
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        final ColorVal _tmpActiveIconColor;
        _tmpActiveIconColor = value.getActiveIconColor();
        if (_tmpActiveIconColor != null) {
          if (_tmpActiveIconColor.getHex() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpActiveIconColor.getHex());
          }
          stmt.bindLong(11, _tmpActiveIconColor.getVal());
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
        final ColorVal _tmpInactiveIconColor;
        _tmpInactiveIconColor = value.getInactiveIconColor();
        if (_tmpInactiveIconColor != null) {
          if (_tmpInactiveIconColor.getHex() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpInactiveIconColor.getHex());
          }
          stmt.bindLong(13, _tmpInactiveIconColor.getVal());
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        final ColorVal _tmpExpandIconColor;
        _tmpExpandIconColor = value.getExpandIconColor();
        if (_tmpExpandIconColor != null) {
          if (_tmpExpandIconColor.getHex() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpExpandIconColor.getHex());
          }
          stmt.bindLong(15, _tmpExpandIconColor.getVal());
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // The background pair at 16 and 17 is also what getBackgroundColor reads.
        final ColorVal _tmpBackgroundColor;
        _tmpBackgroundColor = value.getBackgroundColor();
        if (_tmpBackgroundColor != null) {
          if (_tmpBackgroundColor.getHex() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpBackgroundColor.getHex());
          }
          stmt.bindLong(17, _tmpBackgroundColor.getVal());
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // The lock colour takes the last two positions, 18 and 19, matching the nineteen
        // placeholders.
        final ColorVal _tmpLockColor;
        _tmpLockColor = value.getLockColor();
        if (_tmpLockColor != null) {
          if (_tmpLockColor.getHex() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpLockColor.getHex());
          }
          stmt.bindLong(19, _tmpLockColor.getVal());
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    this.__preparedStmtOfDeleteDetailColors = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DetailColors";
        return _query;
      }
    };
  }

  @Override
  public Completable insertDetailColors(final DetailColors detailColors) {
    // Deferred until subscription; each subscription inserts again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Runs in a transaction; if the insert throws, success is never marked and endTransaction
        // rolls it back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDetailColors.insert(detailColors);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteDetailColors() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Taken before the transaction and given back in finally so the statement can be reused
        // even after a failed delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDetailColors.acquire();
        __db.beginTransaction();
        try {
          // Clears every row; afterwards each reader in this class returns null.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDetailColors.release(_stmt);
        }
      }
    });
  }

  @Override
  public DetailColors getDetailColors() {
    // LIMIT 1 with no ORDER BY: with several rows, which one is read is up to SQLite.
    final String _sql = "SELECT * FROM DetailColors LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard against running this blocking query inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a column missing from the table throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Two indexes per colour, hex then val, in the same order the writer binds them.
      final int _cursorIndexOfBackColorhex = CursorUtil.getColumnIndexOrThrow(_cursor, "backColorhex");
      final int _cursorIndexOfBackColorval = CursorUtil.getColumnIndexOrThrow(_cursor, "backColorval");
      final int _cursorIndexOfDescriptionColorhex = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionColorhex");
      final int _cursorIndexOfDescriptionColorval = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionColorval");
      final int _cursorIndexOfMetadataColorhex = CursorUtil.getColumnIndexOrThrow(_cursor, "metadataColorhex");
      final int _cursorIndexOfMetadataColorval = CursorUtil.getColumnIndexOrThrow(_cursor, "metadataColorval");
      final int _cursorIndexOfTitleColorhex = CursorUtil.getColumnIndexOrThrow(_cursor, "titleColorhex");
      final int _cursorIndexOfTitleColorval = CursorUtil.getColumnIndexOrThrow(_cursor, "titleColorval");
      final int _cursorIndexOfActiveIconColorhex = CursorUtil.getColumnIndexOrThrow(_cursor, "activeIconColorhex");
      final int _cursorIndexOfActiveIconColorval = CursorUtil.getColumnIndexOrThrow(_cursor, "activeIconColorval");
      final int _cursorIndexOfInactiveIconColorhex = CursorUtil.getColumnIndexOrThrow(_cursor, "inactiveIconColorhex");
      final int _cursorIndexOfInactiveIconColorval = CursorUtil.getColumnIndexOrThrow(_cursor, "inactiveIconColorval");
      final int _cursorIndexOfExpandIconColorhex = CursorUtil.getColumnIndexOrThrow(_cursor, "expandIconColorhex");
      final int _cursorIndexOfExpandIconColorval = CursorUtil.getColumnIndexOrThrow(_cursor, "expandIconColorval");
      final int _cursorIndexOfBackgroundColorhex = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColorhex");
      final int _cursorIndexOfBackgroundColorval = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColorval");
      final int _cursorIndexOfLockColorhex = CursorUtil.getColumnIndexOrThrow(_cursor, "lockColorhex");
      final int _cursorIndexOfLockColorval = CursorUtil.getColumnIndexOrThrow(_cursor, "lockColorval");
      final DetailColors _result;
      // No row at all gives a null result rather than an object full of null colours.
      if(_cursor.moveToFirst()) {
        _result = new DetailColors();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final ColorVal _tmpBackColor;
        // A colour becomes null only when both hex and val are NULL; if either holds a value a
        // ColorVal is built. Example: hex NULL with val 5 gives a ColorVal whose val is 5.
        if ((_cursor.isNull(_cursorIndexOfBackColorhex) && _cursor.isNull(_cursorIndexOfBackColorval))) {
          _tmpBackColor = null;
        } else {
          _tmpBackColor = new ColorVal();
          _tmpBackColor.setHex(_cursor.getString(_cursorIndexOfBackColorhex));
          _tmpBackColor.setVal(_cursor.getInt(_cursorIndexOfBackColorval));
        }
        _result.setBackColor(_tmpBackColor);
        final ColorVal _tmpDescriptionColor;
        // The same both-NULL rule applies to each remaining colour in turn.
        if ((_cursor.isNull(_cursorIndexOfDescriptionColorhex) && _cursor.isNull(_cursorIndexOfDescriptionColorval))) {
          _tmpDescriptionColor = null;
        } else {
          _tmpDescriptionColor = new ColorVal();
          _tmpDescriptionColor.setHex(_cursor.getString(_cursorIndexOfDescriptionColorhex));
          _tmpDescriptionColor.setVal(_cursor.getInt(_cursorIndexOfDescriptionColorval));
        }
        _result.setDescriptionColor(_tmpDescriptionColor);
        final ColorVal _tmpMetadataColor;
        if ((_cursor.isNull(_cursorIndexOfMetadataColorhex) && _cursor.isNull(_cursorIndexOfMetadataColorval))) {
          _tmpMetadataColor = null;
        } else {
          _tmpMetadataColor = new ColorVal();
          _tmpMetadataColor.setHex(_cursor.getString(_cursorIndexOfMetadataColorhex));
          _tmpMetadataColor.setVal(_cursor.getInt(_cursorIndexOfMetadataColorval));
        }
        _result.setMetadataColor(_tmpMetadataColor);
        final ColorVal _tmpTitleColor;
        if ((_cursor.isNull(_cursorIndexOfTitleColorhex) && _cursor.isNull(_cursorIndexOfTitleColorval))) {
          _tmpTitleColor = null;
        } else {
          _tmpTitleColor = new ColorVal();
          _tmpTitleColor.setHex(_cursor.getString(_cursorIndexOfTitleColorhex));
          _tmpTitleColor.setVal(_cursor.getInt(_cursorIndexOfTitleColorval));
        }
        _result.setTitleColor(_tmpTitleColor);
        final ColorVal _tmpActiveIconColor;
        if ((_cursor.isNull(_cursorIndexOfActiveIconColorhex) && _cursor.isNull(_cursorIndexOfActiveIconColorval))) {
          _tmpActiveIconColor = null;
        } else {
          _tmpActiveIconColor = new ColorVal();
          _tmpActiveIconColor.setHex(_cursor.getString(_cursorIndexOfActiveIconColorhex));
          _tmpActiveIconColor.setVal(_cursor.getInt(_cursorIndexOfActiveIconColorval));
        }
        _result.setActiveIconColor(_tmpActiveIconColor);
        final ColorVal _tmpInactiveIconColor;
        if ((_cursor.isNull(_cursorIndexOfInactiveIconColorhex) && _cursor.isNull(_cursorIndexOfInactiveIconColorval))) {
          _tmpInactiveIconColor = null;
        } else {
          _tmpInactiveIconColor = new ColorVal();
          _tmpInactiveIconColor.setHex(_cursor.getString(_cursorIndexOfInactiveIconColorhex));
          _tmpInactiveIconColor.setVal(_cursor.getInt(_cursorIndexOfInactiveIconColorval));
        }
        _result.setInactiveIconColor(_tmpInactiveIconColor);
        final ColorVal _tmpExpandIconColor;
        if ((_cursor.isNull(_cursorIndexOfExpandIconColorhex) && _cursor.isNull(_cursorIndexOfExpandIconColorval))) {
          _tmpExpandIconColor = null;
        } else {
          _tmpExpandIconColor = new ColorVal();
          _tmpExpandIconColor.setHex(_cursor.getString(_cursorIndexOfExpandIconColorhex));
          _tmpExpandIconColor.setVal(_cursor.getInt(_cursorIndexOfExpandIconColorval));
        }
        _result.setExpandIconColor(_tmpExpandIconColor);
        final ColorVal _tmpBackgroundColor;
        if ((_cursor.isNull(_cursorIndexOfBackgroundColorhex) && _cursor.isNull(_cursorIndexOfBackgroundColorval))) {
          _tmpBackgroundColor = null;
        } else {
          _tmpBackgroundColor = new ColorVal();
          _tmpBackgroundColor.setHex(_cursor.getString(_cursorIndexOfBackgroundColorhex));
          _tmpBackgroundColor.setVal(_cursor.getInt(_cursorIndexOfBackgroundColorval));
        }
        _result.setBackgroundColor(_tmpBackgroundColor);
        final ColorVal _tmpLockColor;
        if ((_cursor.isNull(_cursorIndexOfLockColorhex) && _cursor.isNull(_cursorIndexOfLockColorval))) {
          _tmpLockColor = null;
        } else {
          _tmpLockColor = new ColorVal();
          _tmpLockColor.setHex(_cursor.getString(_cursorIndexOfLockColorhex));
          _tmpLockColor.setVal(_cursor.getInt(_cursorIndexOfLockColorval));
        }
        _result.setLockColor(_tmpLockColor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Gives the query back to Room's pool; a new one is acquired on each call.
      _statement.release();
    }
  }

  @Override
  public ColorVal getBackColor() {
    // The two columns of the pair come back as hex (0) and val (1).
    final String _sql = "SELECT backColorhex AS hex, backColorval AS val FROM DetailColors LIMIT 1";
    // No parameters are bound, so the statement is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ColorVal _result;
      // Null comes back in two cases: the table is empty, or the row's back colour pair is NULL in
      // both columns.
      if(_cursor.moveToFirst()) {
        if ((_cursor.isNull(0) && _cursor.isNull(1))) {
          _result = null;
        } else {
          _result = new ColorVal();
          _result.setHex(_cursor.getString(0));
          _result.setVal(_cursor.getInt(1));
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor is closed; each call acquires its own query.
      _statement.release();
    }
  }

  @Override
  public ColorVal getBackgroundColor() {
    // Same steps as getBackColor, but for the background pair, which the full read also maps
    // through setBackgroundColor.
    final String _sql = "SELECT backgroundColorhex AS hex, backgroundColorval AS val FROM DetailColors LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ColorVal _result;
      if(_cursor.moveToFirst()) {
        // A both-NULL pair gives null here, and an empty table gives null through the else branch.
        if ((_cursor.isNull(0) && _cursor.isNull(1))) {
          _result = null;
        } else {
          _result = new ColorVal();
          _result.setHex(_cursor.getString(0));
          _result.setVal(_cursor.getInt(1));
        }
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
