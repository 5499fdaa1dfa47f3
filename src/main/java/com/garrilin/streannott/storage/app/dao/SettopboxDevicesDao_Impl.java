/*
 * Implements the set-top box device queries on a RoomDatabase. The constructor builds the
 * insertion adapter and the shared DELETE statement once. insertDevice and deleteDevices defer
 * their transactional work into Completables that run on subscription. getDevices reads on the
 * caller's thread and copies every cursor row into a new SettopboxDevicesDTO.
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

import com.garrilin.streannott.model.SettopboxDevicesDTO;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps the set-top box device types, one row per id.
 */
public final class SettopboxDevicesDao_Impl implements SettopboxDevicesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SettopboxDevicesDTO> __insertionAdapterOfSettopboxDevicesDTO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDevices;

  public SettopboxDevicesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSettopboxDevicesDTO = new EntityInsertionAdapter<SettopboxDevicesDTO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `settopbox_devices` (`id`,`name`) VALUES (?,?)";
      }

      // Position 1 is id and 2 is name, matching createQuery; null fields are bound as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, SettopboxDevicesDTO value) {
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
      }
    };
    this.__preparedStmtOfDeleteDevices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM settopbox_devices";
        return _query;
      }
    };
  }

  @Override
  public Completable insertDevice(final SettopboxDevicesDTO... devices) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // All devices go in one transaction, so if the third of three throws,
        // setTransactionSuccessful is skipped and endTransaction undoes the first two. Called with
        // no arguments, nothing is written and the empty transaction commits.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSettopboxDevicesDTO.insert(devices);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public List<SettopboxDevicesDTO> getDevices() {
    final String _sql = "SELECT * FROM settopbox_devices";
    // The query has no placeholders, so it takes zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Presized to the row count; an empty table returns an empty list, not null.
      final List<SettopboxDevicesDTO> _result = new ArrayList<SettopboxDevicesDTO>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, in whatever
      // order SQLite returns them.
      while(_cursor.moveToNext()) {
        final SettopboxDevicesDTO _item;
        _item = new SettopboxDevicesDTO();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released in finally, so an exception while mapping still frees the cursor and
      // the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Completable deleteDevices() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is taken before the transaction and always given back in finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDevices.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDevices.release(_stmt);
        }
      }
    });
  }
}
