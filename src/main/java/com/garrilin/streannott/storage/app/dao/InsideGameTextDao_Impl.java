/*
 * Room-style DAO for the insideGameTexts table, whose rows hold three string columns: id, greeting
 * and idleStatus. Single and bulk inserts and the delete return lazy Completables that run inside
 * a transaction when subscribed, reusing an insertion adapter and a delete statement built once in
 * the constructor. getAllTexts and getTextsForLanguage query synchronously on the calling thread
 * and map each row into a new InsideGameText. getTextsForLanguage matches the language argument
 * against the id column.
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

import com.garrilin.streannott.inside_game.model.InsideGameText;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsideGameTextDao_Impl implements InsideGameTextDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InsideGameText> __insertionAdapterOfInsideGameText;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public InsideGameTextDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInsideGameText = new EntityInsertionAdapter<InsideGameText>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts on a key or unique constraint is replaced, so inserting the same
        // text again overwrites it rather than failing.
        return "INSERT OR REPLACE INTO `insideGameTexts` (`id`,`greeting`,`idleStatus`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InsideGameText value) {
        // Null fields become SQL NULL, and placeholders 1 to 3 follow the column order of the
        // INSERT.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getGreeting() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGreeting());
        }
        if (value.getIdleStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdleStatus());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every stored text is removed.
        final String _query = "DELETE FROM insideGameTexts";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final InsideGameText insideGameText) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfInsideGameText.insert(insideGameText);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertAll(final List<InsideGameText> insideGameTextList) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The whole list is written in one transaction, so if any item fails, all the items in the
        // list are rolled back; an empty list commits with nothing written.
        __db.beginTransaction();
        try {
          __insertionAdapterOfInsideGameText.insert(insideGameTextList);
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
        // The statement is borrowed before the transaction and returned in finally so it stays
        // reusable after a failure.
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
  public List<InsideGameText> getAllTexts() {
    // There is no ORDER BY, so the order of the returned list is not defined by the query.
    final String _sql = "SELECT * FROM insideGameTexts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGreeting = CursorUtil.getColumnIndexOrThrow(_cursor, "greeting");
      final int _cursorIndexOfIdleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "idleStatus");
      // The row count only sizes the list; an empty table returns an empty list, never null.
      final List<InsideGameText> _result = new ArrayList<InsideGameText>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row, including the
      // first.
      while(_cursor.moveToNext()) {
        final InsideGameText _item;
        _item = new InsideGameText();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpGreeting;
        _tmpGreeting = _cursor.getString(_cursorIndexOfGreeting);
        _item.setGreeting(_tmpGreeting);
        final String _tmpIdleStatus;
        _tmpIdleStatus = _cursor.getString(_cursorIndexOfIdleStatus);
        _item.setIdleStatus(_tmpIdleStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public InsideGameText getTextsForLanguage(String language) {
    // The language value is compared with id. A null language binds NULL, and in SQL "id = NULL"
    // is never true, so that call always returns null.
    final String _sql = "SELECT * FROM insideGameTexts WHERE id =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGreeting = CursorUtil.getColumnIndexOrThrow(_cursor, "greeting");
      final int _cursorIndexOfIdleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "idleStatus");
      final InsideGameText _result;
      // No matching row gives null, so callers must handle a language that has no stored text.
      if(_cursor.moveToFirst()) {
        _result = new InsideGameText();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpGreeting;
        _tmpGreeting = _cursor.getString(_cursorIndexOfGreeting);
        _result.setGreeting(_tmpGreeting);
        final String _tmpIdleStatus;
        _tmpIdleStatus = _cursor.getString(_cursorIndexOfIdleStatus);
        _result.setIdleStatus(_tmpIdleStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs even if a column lookup throws, so no cursor or query object is leaked.
      _cursor.close();
      _statement.release();
    }
  }
}
