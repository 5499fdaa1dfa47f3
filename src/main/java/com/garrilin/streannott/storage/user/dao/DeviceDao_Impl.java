/*
 * Insert and delete return Completables whose work runs on each subscription inside a transaction.
 * getDevice queries at once on the calling thread and maps the first row by column name. The
 * insertion adapter and the shared delete statement are built once in the constructor and reused
 * on every call.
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

import com.garrilin.streannott.model.user.Device;

import io.reactivex.Completable;

import java.util.concurrent.Callable;

/**
 * Keeps the registered device in the device table, read as a single row.
 */
public final class DeviceDao_Impl implements DeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Device> __insertionAdapterOfDevice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDevice;

  public DeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any row with the same id before inserting, so saving the same device
        // twice leaves one row. A device with a different id is added beside it, and getDevice
        // then returns one of the rows in no given order.
        return "INSERT OR REPLACE INTO `device` (`id`,`macAddress`,`kind`,`model`,`osVersion`,`signature`,`microsoftContactId`) VALUES (?,?,?,?,?,?,?)";
      }

      // Placeholders 1 to 7 follow the column list in createQuery, and each null field is bound as
      // NULL. A null id hits the NOT NULL id column, which OR REPLACE cannot fill without a
      // default, so the insert aborts and the Completable ends in an error.
      @Override
      public void bind(SupportSQLiteStatement stmt, Device value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getMacAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMacAddress());
        }
        if (value.getKind() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKind());
        }
        if (value.getModel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModel());
        }
        if (value.getOsVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOsVersion());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSignature());
        }
        if (value.getMicrosoftContactId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMicrosoftContactId());
        }
      }
    };
    this.__preparedStmtOfDeleteDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM device";
        return _query;
      }
    };
  }

  /**
   * Nothing is written until subscription, and each subscription inserts again. An exception from
   * insert skips setTransactionSuccessful, so endTransaction rolls back and the Completable
   * reports the error.
   */
  @Override
  public Completable insertDevice(final Device device) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDevice.insert(device);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteDevice() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it returns to the shared holder even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDevice.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDevice.release(_stmt);
        }
      }
    });
  }

  /**
   * Runs synchronously on the caller's thread, and assertNotSuspendingTransaction rejects calls
   * made inside a suspending transaction. Passing false to DBUtil.query reads straight from the
   * cursor without copying it first.
   */
  @Override
  public Device getDevice() {
    final String _sql = "SELECT * FROM device LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name, so the column order of SELECT * does not matter. A missing
      // column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfMicrosoftContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "microsoftContactId");
      final Device _result;
      // On an empty table moveToFirst is false and the result is null. Otherwise only the first
      // row is mapped, each column copied through its setter, nulls included.
      if(_cursor.moveToFirst()) {
        _result = new Device();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpMacAddress;
        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        _result.setMacAddress(_tmpMacAddress);
        final String _tmpKind;
        _tmpKind = _cursor.getString(_cursorIndexOfKind);
        _result.setKind(_tmpKind);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _result.setModel(_tmpModel);
        final String _tmpOsVersion;
        _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        _result.setOsVersion(_tmpOsVersion);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        _result.setSignature(_tmpSignature);
        final String _tmpMicrosoftContactId;
        _tmpMicrosoftContactId = _cursor.getString(_cursorIndexOfMicrosoftContactId);
        _result.setMicrosoftContactId(_tmpMicrosoftContactId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to Room's pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
