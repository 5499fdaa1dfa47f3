/*
 * Stores and reads the inside_qa_ui colour settings through a Room database. The constructor
 * builds two statements tied to the same RoomDatabase. One is an insert-or-replace adapter that
 * flattens an InsideQaUi and its seven ColorVal values into sixteen columns. The other is a shared
 * DELETE that empties the table. The two write methods wrap these in Completables that run inside
 * a transaction only when subscribed, while getInsideQaColors queries at once on the calling
 * thread and rebuilds the object from the first row.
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

import com.garrilin.streannott.insideqa.model.InsideQaUi;
import com.garrilin.streannott.model.misc.ColorVal;

import io.reactivex.Completable;

import java.util.concurrent.Callable;

public final class InsideQaColorsDao_Impl implements InsideQaColorsDao {
  /**
   * Database that every statement and transaction in this class runs against; both prepared
   * statements below are bound to it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Reused insert statement; the column list in createQuery and the positions used in bind must
   * stay in the same order, or values land in the wrong columns.
   */
  private final EntityInsertionAdapter<InsideQaUi> __insertionAdapterOfInsideQaUi;

  /**
   * Single compiled DELETE reused across calls; each use has to acquire it and then release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteInsideQa;

  public InsideQaColorsDao_Impl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfInsideQaUi = new EntityInsertionAdapter<InsideQaUi>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that conflicts with an existing row on a unique or primary
        // key overwrite that row instead of failing, so saving again replaces the stored settings.
        return "INSERT OR REPLACE INTO `inside_qa_ui` (`id`,`showInPlayer`,`iconColorhex`,`iconColorval`,`backgroundColorhex`,`backgroundColorval`,`upDownArrowColorhex`,`upDownArrowColorval`,`mainTitleColorhex`,`mainTitleColorval`,`textDescriptionColorhex`,`textDescriptionColorval`,`btnColorhex`,`btnColorval`,`btnTextColorhex`,`btnTextColorval`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InsideQaUi value) {
        // A null id is bound explicitly as SQL NULL rather than passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        // The boolean is stored as an integer, true as 1 and false as 0; getInsideQaColors treats
        // any non-zero value as true.
        _tmp = value.isShowInPlayer() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // Each colour takes two adjacent positions, hex then val: the k-th colour uses 2k+1 and
        // 2k+2, so icon (k=1) uses 3 and 4 and the seventh, button text, uses 15 and 16.
        final ColorVal _tmpIconColor;
        _tmpIconColor = value.getIconColor();
        if (_tmpIconColor != null) {
          if (_tmpIconColor.getHex() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpIconColor.getHex());
          }
          stmt.bindLong(4, _tmpIconColor.getVal());
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
        }
        final ColorVal _tmpBackgroundColor;
        _tmpBackgroundColor = value.getBackgroundColor();
        if (_tmpBackgroundColor != null) {
          if (_tmpBackgroundColor.getHex() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpBackgroundColor.getHex());
          }
          stmt.bindLong(6, _tmpBackgroundColor.getVal());
        } else {
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
        final ColorVal _tmpUpDownArrowColor;
        _tmpUpDownArrowColor = value.getUpDownArrowColor();
        if (_tmpUpDownArrowColor != null) {
          if (_tmpUpDownArrowColor.getHex() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpUpDownArrowColor.getHex());
          }
          stmt.bindLong(8, _tmpUpDownArrowColor.getVal());
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
        final ColorVal _tmpMainTitleColor;
        _tmpMainTitleColor = value.getMainTitleColor();
        if (_tmpMainTitleColor != null) {
          if (_tmpMainTitleColor.getHex() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpMainTitleColor.getHex());
          }
          stmt.bindLong(10, _tmpMainTitleColor.getVal());
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        final ColorVal _tmpTextDescriptionColor;
        _tmpTextDescriptionColor = value.getTextDescriptionColor();
        if (_tmpTextDescriptionColor != null) {
          if (_tmpTextDescriptionColor.getHex() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpTextDescriptionColor.getHex());
          }
          stmt.bindLong(12, _tmpTextDescriptionColor.getVal());
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        final ColorVal _tmpBtnColor;
        _tmpBtnColor = value.getBtnColor();
        if (_tmpBtnColor != null) {
          if (_tmpBtnColor.getHex() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpBtnColor.getHex());
          }
          stmt.bindLong(14, _tmpBtnColor.getVal());
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        final ColorVal _tmpBtnTextColor;
        _tmpBtnTextColor = value.getBtnTextColor();
        if (_tmpBtnTextColor != null) {
          if (_tmpBtnTextColor.getHex() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpBtnTextColor.getHex());
          }
          stmt.bindLong(16, _tmpBtnTextColor.getVal());
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    // The DELETE is compiled once and shared; acquire hands out the statement and release returns
    // it for the next call.
    this.__preparedStmtOfDeleteInsideQa = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM inside_qa_ui";
        return _query;
      }
    };
  }

  @Override
  public Completable insertInsideQaColors(final InsideQaUi insideQaUi) {
    // Nothing is written until the Completable is subscribed, and each subscription runs the
    // insert again in its own transaction. If the insert throws, setTransactionSuccessful is
    // skipped and the error goes to the subscriber.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfInsideQaUi.insert(insideQaUi);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // endTransaction in finally commits only if setTransactionSuccessful was reached;
          // otherwise it rolls the insert back.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteInsideQa() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired before the transaction begins and released in finally after it
        // ends, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInsideQa.acquire();
        __db.beginTransaction();
        try {
          // Removes every row of inside_qa_ui; on an empty table it deletes nothing and still
          // completes.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteInsideQa.release(_stmt);
        }
      }
    });
  }

  /**
   * Runs synchronously on the caller's thread, unlike the two write methods, and returns null when
   * the table is empty.
   */
  @Override
  public InsideQaUi getInsideQaColors() {
    // LIMIT 1 gives a single row even if several exist; with no ORDER BY, the query does not fix
    // which one.
    final String _sql = "SELECT * FROM inside_qa_ui LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room check against running this blocking query from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name, so the SELECT * column order does not matter; a
      // missing column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfShowInPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "showInPlayer");
      final int _cursorIndexOfIconColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "iconColorhex");
      final int _cursorIndexOfIconColorVal = CursorUtil.getColumnIndexOrThrow(_cursor, "iconColorval");
      final int _cursorIndexOfBackgroundColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColorhex");
      final int _cursorIndexOfBackgroundColorVal = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColorval");
      final int _cursorIndexOfUpDownArrowColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "upDownArrowColorhex");
      final int _cursorIndexOfUpDownArrowColorVal = CursorUtil.getColumnIndexOrThrow(_cursor, "upDownArrowColorval");
      final int _cursorIndexOfMainTitleColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "mainTitleColorhex");
      final int _cursorIndexOfMainTitleColorVal = CursorUtil.getColumnIndexOrThrow(_cursor, "mainTitleColorval");
      final int _cursorIndexOfTextDescriptionColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "textDescriptionColorhex");
      final int _cursorIndexOfTextDescriptionColorVal = CursorUtil.getColumnIndexOrThrow(_cursor, "textDescriptionColorval");
      final int _cursorIndexOfBtnColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "btnColorhex");
      final int _cursorIndexOfBtnColorVal = CursorUtil.getColumnIndexOrThrow(_cursor, "btnColorval");
      final int _cursorIndexOfBtnTextColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "btnTextColorhex");
      final int _cursorIndexOfBtnTextColorVal = CursorUtil.getColumnIndexOrThrow(_cursor, "btnTextColorval");
      final InsideQaUi _result;
      // moveToFirst is false for an empty result, which leads to the null branch below.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final boolean _tmpShowInPlayer;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowInPlayer);
        // Any non-zero stored value counts as true, for example 1 or 2; only 0 gives false.
        _tmpShowInPlayer = _tmp != 0;
        final ColorVal _tmpIconColor;
        // A colour becomes null only when both of its columns are NULL, matching the insert path.
        // A colour saved with a null hex and val 0 has a non-null val column, so it comes back as
        // a ColorVal with null hex and val 0, not as null.
        if ((_cursor.isNull(_cursorIndexOfIconColorHex) && _cursor.isNull(_cursorIndexOfIconColorVal))) {
          _tmpIconColor = null;
        } else {
          _tmpIconColor = new ColorVal();
          _tmpIconColor.setHex(_cursor.getString(_cursorIndexOfIconColorHex));
          _tmpIconColor.setVal(_cursor.getInt(_cursorIndexOfIconColorVal));
        }
        final ColorVal _tmpBackgroundColor;
        if ((_cursor.isNull(_cursorIndexOfBackgroundColorHex) && _cursor.isNull(_cursorIndexOfBackgroundColorVal))) {
          _tmpBackgroundColor = null;
        } else {
          _tmpBackgroundColor = new ColorVal();
          _tmpBackgroundColor.setHex(_cursor.getString(_cursorIndexOfBackgroundColorHex));
          _tmpBackgroundColor.setVal(_cursor.getInt(_cursorIndexOfBackgroundColorVal));
        }
        final ColorVal _tmpUpDownArrowColor;
        if ((_cursor.isNull(_cursorIndexOfUpDownArrowColorHex) && _cursor.isNull(_cursorIndexOfUpDownArrowColorVal))) {
          _tmpUpDownArrowColor = null;
        } else {
          _tmpUpDownArrowColor = new ColorVal();
          _tmpUpDownArrowColor.setHex(_cursor.getString(_cursorIndexOfUpDownArrowColorHex));
          _tmpUpDownArrowColor.setVal(_cursor.getInt(_cursorIndexOfUpDownArrowColorVal));
        }
        final ColorVal _tmpMainTitleColor;
        if ((_cursor.isNull(_cursorIndexOfMainTitleColorHex) && _cursor.isNull(_cursorIndexOfMainTitleColorVal))) {
          _tmpMainTitleColor = null;
        } else {
          _tmpMainTitleColor = new ColorVal();
          _tmpMainTitleColor.setHex(_cursor.getString(_cursorIndexOfMainTitleColorHex));
          _tmpMainTitleColor.setVal(_cursor.getInt(_cursorIndexOfMainTitleColorVal));
        }
        final ColorVal _tmpTextDescriptionColor;
        if ((_cursor.isNull(_cursorIndexOfTextDescriptionColorHex) && _cursor.isNull(_cursorIndexOfTextDescriptionColorVal))) {
          _tmpTextDescriptionColor = null;
        } else {
          _tmpTextDescriptionColor = new ColorVal();
          _tmpTextDescriptionColor.setHex(_cursor.getString(_cursorIndexOfTextDescriptionColorHex));
          _tmpTextDescriptionColor.setVal(_cursor.getInt(_cursorIndexOfTextDescriptionColorVal));
        }
        final ColorVal _tmpBtnColor;
        if ((_cursor.isNull(_cursorIndexOfBtnColorHex) && _cursor.isNull(_cursorIndexOfBtnColorVal))) {
          _tmpBtnColor = null;
        } else {
          _tmpBtnColor = new ColorVal();
          _tmpBtnColor.setHex(_cursor.getString(_cursorIndexOfBtnColorHex));
          _tmpBtnColor.setVal(_cursor.getInt(_cursorIndexOfBtnColorVal));
        }
        final ColorVal _tmpBtnTextColor;
        if ((_cursor.isNull(_cursorIndexOfBtnTextColorHex) && _cursor.isNull(_cursorIndexOfBtnTextColorVal))) {
          _tmpBtnTextColor = null;
        } else {
          _tmpBtnTextColor = new ColorVal();
          _tmpBtnTextColor.setHex(_cursor.getString(_cursorIndexOfBtnTextColorHex));
          _tmpBtnTextColor.setVal(_cursor.getInt(_cursorIndexOfBtnTextColorVal));
        }
        _result = new InsideQaUi();
        _result.setId(_tmpId);
        _result.setShowInPlayer(_tmpShowInPlayer);
        _result.setIconColor(_tmpIconColor);
        _result.setBackgroundColor(_tmpBackgroundColor);
        _result.setUpDownArrowColor(_tmpUpDownArrowColor);
        _result.setMainTitleColor(_tmpMainTitleColor);
        _result.setTextDescriptionColor(_tmpTextDescriptionColor);
        _result.setBtnColor(_tmpBtnColor);
        _result.setBtnTextColor(_tmpBtnTextColor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so both are freed even if
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
