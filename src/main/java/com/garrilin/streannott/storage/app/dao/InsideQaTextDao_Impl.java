/*
 * Implements InsideQaTextDao on a RoomDatabase. The constructor prepares one insert-or-replace
 * adapter for five string columns and one shared DELETE. The Completable methods run these inside
 * a transaction once subscribed, and getInsideQaText reads every row into a list on the calling
 * thread. Both insert overloads use the same adapter, so a single item and the items of a list are
 * bound the same way.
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

import com.garrilin.streannott.insideqa.model.InsideQaText;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsideQaTextDao_Impl implements InsideQaTextDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InsideQaText> __insertionAdapterOfInsideQaText;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInsideQaText;

  public InsideQaTextDao_Impl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfInsideQaText = new EntityInsertionAdapter<InsideQaText>(database) {
      @Override
      public String createQuery() {
        // The column order here fixes bind positions 1 to 5 in bind; a conflict on a unique or
        // primary key overwrites the existing row.
        return "INSERT OR REPLACE INTO `inside_qa_text` (`id`,`name`,`description`,`successConfirmationDescription`,`languageCode`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InsideQaText value) {
        // Each string field is bound as SQL NULL when it is null, instead of being passed to
        // bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getSuccessConfirmationDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSuccessConfirmationDescription());
        }
        if (value.getLanguageCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLanguageCode());
        }
      }
    };
    this.__preparedStmtOfDeleteInsideQaText = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM inside_qa_text";
        return _query;
      }
    };
  }

  @Override
  public Completable insertInsideText(final InsideQaText insideQaText) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfInsideQaText.insert(insideQaText);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertInsideText(final List<InsideQaText> insideQaText) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes into one transaction: if any item throws, endTransaction also
          // rolls back the items inserted before it. An empty list commits with nothing written.
          __insertionAdapterOfInsideQaText.insert(insideQaText);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteInsideQaText() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired before the transaction and released after it in finally, so the shared
        // statement is handed back even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInsideQaText.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteInsideQaText.release(_stmt);
        }
      }
    });
  }

  /**
   * Returns an empty list, never null, when the table has no rows; with no ORDER BY, the row order
   * is whatever SQLite yields.
   */
  @Override
  public List<InsideQaText> getInsideQaText() {
    final String _sql = "SELECT * FROM inside_qa_text";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSuccessConfirmationDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "successConfirmationDescription");
      final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
      // Capacity is taken from the row count so the list does not need to grow; for example, three
      // rows give a capacity of 3.
      final List<InsideQaText> _result = new ArrayList<InsideQaText>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop stops after the last row.
      while(_cursor.moveToNext()) {
        final InsideQaText _item;
        _item = new InsideQaText();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpSuccessConfirmationDescription;
        _tmpSuccessConfirmationDescription = _cursor.getString(_cursorIndexOfSuccessConfirmationDescription);
        _item.setSuccessConfirmationDescription(_tmpSuccessConfirmationDescription);
        final String _tmpLanguageCode;
        _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
        _item.setLanguageCode(_tmpLanguageCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Freed in finally so an exception while reading does not leak the cursor or the pooled
      // query.
      _cursor.close();
      _statement.release();
    }
  }
}
