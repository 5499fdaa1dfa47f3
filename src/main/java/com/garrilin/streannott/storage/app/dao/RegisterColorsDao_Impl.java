/*
 * Stores one RegisterColors record in the RegisterColors table and reads it back through Room and
 * RxJava. Each of the seven ColorVal properties is flattened into a hex column and a val column.
 * The insert adapter writes them in a fixed order, and getRegisterColors rebuilds them using the
 * same column names. Writes return a Completable that runs its transaction when subscribed. The
 * read runs at once on the caller's thread and returns null if the table is empty. All three
 * methods share the one database handle and its two statement holders.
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
import com.garrilin.streannott.model.reseller.RegisterColors;

import io.reactivex.Completable;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RegisterColorsDao_Impl implements RegisterColorsDao {
  // Database handle shared by every method. It opens and closes the write transactions and runs
  // the read query.
  private final RoomDatabase __db;

  // Holds the insert SQL and the bind logic that maps a RegisterColors object onto its fifteen
  // placeholders.
  private final EntityInsertionAdapter<RegisterColors> __insertionAdapterOfRegisterColors;

  // A reusable statement that empties the table. It is acquired and released around each delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDetailColors;

  // Only builds the two statement holders. No SQL runs until one of the methods is called.
  public RegisterColorsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegisterColors = new EntityInsertionAdapter<RegisterColors>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders: the id, then seven colours times two columns, hex then val. OR
        // REPLACE makes a row that hits a uniqueness conflict replace the existing row instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `RegisterColors` (`id`,`backgroundColorhex`,`backgroundColorval`,`fieldColorhex`,`fieldColorval`,`textFieldColorhex`,`textFieldColorval`,`checkboxColorhex`,`checkboxColorval`,`popupTextColorhex`,`popupTextColorval`,`popupBackgroundColorhex`,`popupBackgroundColorval`,`textColorhex`,`textColorval`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegisterColors value) {
        // A null id is written as SQL NULL rather than passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Each colour follows the same pattern. A present ColorVal writes its hex (or NULL) and
        // its val. A null ColorVal writes NULL to both columns, which is exactly the case the read
        // side turns back into null.
        final ColorVal _tmpBackgroundColor = value.getBackgroundColor();
        if (_tmpBackgroundColor != null) {
          if (_tmpBackgroundColor.getHex() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpBackgroundColor.getHex());
          }
          // Val is always bound when the colour exists, so its column is never NULL for a stored
          // colour. For example, a ColorVal with a null hex and val 0 is stored as NULL, 0 and is
          // read back as a ColorVal, not null.
          stmt.bindLong(3, _tmpBackgroundColor.getVal());
        } else {
          stmt.bindNull(2);
          stmt.bindNull(3);
        }
        final ColorVal _tmpFieldColor = value.getFieldColor();
        if (_tmpFieldColor != null) {
          if (_tmpFieldColor.getHex() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpFieldColor.getHex());
          }
          stmt.bindLong(5, _tmpFieldColor.getVal());
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
        final ColorVal _tmpTextFieldColor = value.getTextFieldColor();
        if (_tmpTextFieldColor != null) {
          if (_tmpTextFieldColor.getHex() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpTextFieldColor.getHex());
          }
          stmt.bindLong(7, _tmpTextFieldColor.getVal());
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
        }
        final ColorVal _tmpCheckboxColor = value.getCheckboxColor();
        if (_tmpCheckboxColor != null) {
          if (_tmpCheckboxColor.getHex() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpCheckboxColor.getHex());
          }
          stmt.bindLong(9, _tmpCheckboxColor.getVal());
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        final ColorVal _tmpPopupTextColor = value.getPopupTextColor();
        if (_tmpPopupTextColor != null) {
          if (_tmpPopupTextColor.getHex() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpPopupTextColor.getHex());
          }
          stmt.bindLong(11, _tmpPopupTextColor.getVal());
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
        final ColorVal _tmpPopupBackgroundColor = value.getPopupBackgroundColor();
        if (_tmpPopupBackgroundColor != null) {
          if (_tmpPopupBackgroundColor.getHex() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpPopupBackgroundColor.getHex());
          }
          stmt.bindLong(13, _tmpPopupBackgroundColor.getVal());
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // The last pair fills positions 14 and 15. Any new colour column needs matching positions
        // here, in the INSERT column list and in the read.
        final ColorVal _tmpTextColor = value.getTextColor();
        if (_tmpTextColor != null) {
          if (_tmpTextColor.getHex() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpTextColor.getHex());
          }
          stmt.bindLong(15, _tmpTextColor.getVal());
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
      }
    };
    // Has no WHERE clause, so every row in the table is removed.
    this.__preparedStmtOfDeleteDetailColors = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RegisterColors";
        return _query;
      }
    };
  }

  // Deferred until subscription. The insert runs inside a transaction. If it throws,
  // setTransactionSuccessful is skipped, endTransaction rolls the write back, and the exception
  // reaches the subscriber as an error.
  @Override
  public Completable insertRegisterColors(final RegisterColors registerColors) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRegisterColors.insert(registerColors);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Placed in finally so the transaction is always closed, whether it is committed or
          // rolled back.
          __db.endTransaction();
        }
      }
    });
  }

  // Follows the same deferred, transactional pattern as the insert, but runs the shared DELETE
  // statement.
  @Override
  public Completable deleteDetailColors() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired before the transaction begins and released after it ends. The
        // release sits in the finally block, so a failed delete still hands the statement back for
        // reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDetailColors.acquire();
        __db.beginTransaction();
        try {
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

  // Runs synchronously on the calling thread and returns a plain object, unlike the Completable
  // writes.
  @Override
  public RegisterColors getRegisterColors() {
    // Maps at most one row. With no ORDER BY, the query itself fixes no order among rows.
    final String _sql = "SELECT * FROM RegisterColors LIMIT 1";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once, before any row is read. A missing column throws here
      // rather than returning bad data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBackgroundColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColorhex");
      final int _cursorIndexOfBackgroundColorVal = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColorval");
      final int _cursorIndexOfFieldColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldColorhex");
      final int _cursorIndexOfFieldColorVal = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldColorval");
      final int _cursorIndexOfTextFieldColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "textFieldColorhex");
      final int _cursorIndexOfTextFieldColorVal = CursorUtil.getColumnIndexOrThrow(_cursor, "textFieldColorval");
      final int _cursorIndexOfCheckboxColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "checkboxColorhex");
      final int _cursorIndexOfCheckboxColorVal = CursorUtil.getColumnIndexOrThrow(_cursor, "checkboxColorval");
      final int _cursorIndexOfPopupTextColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "popupTextColorhex");
      final int _cursorIndexOfPopupTextColorVal = CursorUtil.getColumnIndexOrThrow(_cursor, "popupTextColorval");
      final int _cursorIndexOfPopupBackgroundColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "popupBackgroundColorhex");
      final int _cursorIndexOfPopupBackgroundColorVal = CursorUtil.getColumnIndexOrThrow(_cursor, "popupBackgroundColorval");
      final int _cursorIndexOfTextColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "textColorhex");
      final int _cursorIndexOfTextColorVal = CursorUtil.getColumnIndexOrThrow(_cursor, "textColorval");
      final RegisterColors _result;
      // On an empty table moveToFirst returns false and the method returns null.
      if(_cursor.moveToFirst()) {
        final ColorVal _tmpBackgroundColor;
        // A colour is treated as absent only when both its columns are NULL. For example, NULL and
        // NULL gives null, while NULL and 5 gives a ColorVal with a null hex and val 5.
        if (! (_cursor.isNull(_cursorIndexOfBackgroundColorHex) && _cursor.isNull(_cursorIndexOfBackgroundColorVal))) {
          _tmpBackgroundColor = new ColorVal();
          _tmpBackgroundColor.setHex(_cursor.getString(_cursorIndexOfBackgroundColorHex));
          _tmpBackgroundColor.setVal(_cursor.getInt(_cursorIndexOfBackgroundColorVal));
        }  else  {
          _tmpBackgroundColor = null;
        }
        final ColorVal _tmpFieldColor;
        if (! (_cursor.isNull(_cursorIndexOfFieldColorHex) && _cursor.isNull(_cursorIndexOfFieldColorVal))) {
          _tmpFieldColor = new ColorVal();
          _tmpFieldColor.setHex(_cursor.getString(_cursorIndexOfFieldColorHex));
          _tmpFieldColor.setVal(_cursor.getInt(_cursorIndexOfFieldColorVal));
        }  else  {
          _tmpFieldColor = null;
        }
        final ColorVal _tmpTextFieldColor;
        if (! (_cursor.isNull(_cursorIndexOfTextFieldColorHex) && _cursor.isNull(_cursorIndexOfTextFieldColorVal))) {
          _tmpTextFieldColor = new ColorVal();
          _tmpTextFieldColor.setHex(_cursor.getString(_cursorIndexOfTextFieldColorHex));
          _tmpTextFieldColor.setVal(_cursor.getInt(_cursorIndexOfTextFieldColorVal));
        }  else  {
          _tmpTextFieldColor = null;
        }
        final ColorVal _tmpCheckboxColor;
        if (! (_cursor.isNull(_cursorIndexOfCheckboxColorHex) && _cursor.isNull(_cursorIndexOfCheckboxColorVal))) {
          _tmpCheckboxColor = new ColorVal();
          _tmpCheckboxColor.setHex(_cursor.getString(_cursorIndexOfCheckboxColorHex));
          _tmpCheckboxColor.setVal(_cursor.getInt(_cursorIndexOfCheckboxColorVal));
        }  else  {
          _tmpCheckboxColor = null;
        }
        final ColorVal _tmpPopupTextColor;
        if (! (_cursor.isNull(_cursorIndexOfPopupTextColorHex) && _cursor.isNull(_cursorIndexOfPopupTextColorVal))) {
          _tmpPopupTextColor = new ColorVal();
          _tmpPopupTextColor.setHex(_cursor.getString(_cursorIndexOfPopupTextColorHex));
          _tmpPopupTextColor.setVal(_cursor.getInt(_cursorIndexOfPopupTextColorVal));
        }  else  {
          _tmpPopupTextColor = null;
        }
        final ColorVal _tmpPopupBackgroundColor;
        if (! (_cursor.isNull(_cursorIndexOfPopupBackgroundColorHex) && _cursor.isNull(_cursorIndexOfPopupBackgroundColorVal))) {
          _tmpPopupBackgroundColor = new ColorVal();
          _tmpPopupBackgroundColor.setHex(_cursor.getString(_cursorIndexOfPopupBackgroundColorHex));
          _tmpPopupBackgroundColor.setVal(_cursor.getInt(_cursorIndexOfPopupBackgroundColorVal));
        }  else  {
          _tmpPopupBackgroundColor = null;
        }
        final ColorVal _tmpTextColor;
        if (! (_cursor.isNull(_cursorIndexOfTextColorHex) && _cursor.isNull(_cursorIndexOfTextColorVal))) {
          _tmpTextColor = new ColorVal();
          _tmpTextColor.setHex(_cursor.getString(_cursorIndexOfTextColorHex));
          _tmpTextColor.setVal(_cursor.getInt(_cursorIndexOfTextColorVal));
        }  else  {
          _tmpTextColor = null;
        }
        // The id comes straight from its column and may be null if NULL was stored.
        _result = new RegisterColors();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setBackgroundColor(_tmpBackgroundColor);
        _result.setFieldColor(_tmpFieldColor);
        _result.setTextFieldColor(_tmpTextFieldColor);
        _result.setCheckboxColor(_tmpCheckboxColor);
        _result.setPopupTextColor(_tmpPopupTextColor);
        _result.setPopupBackgroundColor(_tmpPopupBackgroundColor);
        _result.setTextColor(_tmpTextColor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
