/*
 * Implements the services DAO in the same way as the options DAO, but its row holds two text
 * columns: the service list and the options. Converters turns each one into a String and back.
 * Writes run inside their own transaction only when the returned Completable is subscribed, while
 * the read runs at once on the caller's thread. The options kept here are a serialized copy inside
 * this row and are separate from the userOptions table.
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

import com.garrilin.streannott.model.user.ServiceDTO;
import com.garrilin.streannott.model.user.UserOptions;
import com.garrilin.streannott.model.user.UserServicesDTO;
import com.garrilin.streannott.storage.Converters;

import io.reactivex.Completable;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps the user's services as the single row of the userServices table, as JSON text.
 */
public final class UserServicesDao_Impl implements UserServicesDao {
  private final RoomDatabase __db;

  /**
   * Binds the id, the services text and the options text, in the column order of the INSERT below.
   */
  private final EntityInsertionAdapter<UserServicesDTO> __insertionAdapterOfUserServicesDTO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserServices;

  public UserServicesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserServicesDTO = new EntityInsertionAdapter<UserServicesDTO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `userServices` (`id`,`services`,`options`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserServicesDTO value) {
        // The table keeps a single row, so the key is always 1 and an insert replaces it.
        stmt.bindLong(1, 1);
        // bindString is never given null; a null result from the converter is bound as SQL NULL
        // instead, and the options column gets the same check.
        final String _tmp = Converters.fromServiceDTOList(value.getServices());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = Converters.fromUserOptions(value.getOptions());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteUserServices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM userServices";
        return _query;
      }
    };
  }

  @Override
  public Completable insertUserServices(final UserServicesDTO userServices) {
    // Nothing is written until subscription; an exception from the insert or from a converter
    // inside bind skips setTransactionSuccessful, so endTransaction rolls back and the Completable
    // fails.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserServicesDTO.insert(userServices);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteUserServices() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Follows the same acquire, transaction and release order as the options delete; the
        // finally block returns the statement even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserServices.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUserServices.release(_stmt);
        }
      }
    });
  }

  @Override
  public UserServicesDTO getUserServices() {
    final String _sql = "SELECT * FROM userServices LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only services and options are read, so the id column is left out of the result.
      final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
      final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
      final UserServicesDTO _result;
      // An empty table gives null instead of an empty UserServicesDTO.
      if(_cursor.moveToFirst()) {
        _result = new UserServicesDTO();
        final List<ServiceDTO> _tmpServices;
        final String _tmp;
        // The stored text goes straight to the converter with no null check here, so a NULL
        // written by bind reaches it as it is.
        _tmp = _cursor.getString(_cursorIndexOfServices);
        _tmpServices = Converters.toServiceDTOList(_tmp);
        _result.setServices(_tmpServices);
        final UserOptions _tmpOptions;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfOptions);
        _tmpOptions = Converters.toUserOptions(_tmp_1);
        _result.setOptions(_tmpOptions);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both resources are freed on every path, including a failed column lookup or conversion.
      _cursor.close();
      _statement.release();
    }
  }
}
