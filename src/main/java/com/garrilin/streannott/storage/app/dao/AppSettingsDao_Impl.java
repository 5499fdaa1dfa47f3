/*
 * Maps AppSetting objects to the seven columns of the appSetting table and back, running every
 * query against the RoomDatabase given to the constructor. Inserts bind each field by position
 * through an insertion adapter, and the appSettingInfos list travels as one text column produced
 * and parsed by Converters. The insert and the delete touch the database only when their
 * Completable is subscribed, each in its own transaction, while the Flowable re-runs its select
 * whenever the table is invalidated. Both readers copy cursor columns into a fresh AppSetting.
 */
package com.garrilin.streannott.storage.app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garrilin.streannott.model.reseller.AppSetting;
import com.garrilin.streannott.model.reseller.AppSettingsInfoDTO;
import com.garrilin.streannott.storage.Converters;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps the reseller's app settings, one row per setting id. Writes return Completables that run
 * when subscribed; the lookup by tag runs on the calling thread.
 */
public final class AppSettingsDao_Impl implements AppSettingsDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO and reused for every insert; the bind positions in bind() must stay in step
   * with the column list in createQuery.
   */
  private final EntityInsertionAdapter<AppSetting> __insertionAdapterOfAppSetting;

  /**
   * Delete statement acquired before and released after each run so the compiled statement can be
   * reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAppSettings;

  public AppSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppSetting = new EntityInsertionAdapter<AppSetting>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that clashes on a key replace the stored row instead of
        // failing, so saving a setting again overwrites it.
        return "INSERT OR REPLACE INTO `appSetting` (`id`,`image`,`tag`,`parentSettingId`,`selectedImagePath`,`appSettingInfos`,`url`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppSetting value) {
        // Each nullable string is bound as SQL NULL rather than passed as null to bindString;
        // positions 1 to 7 follow the column list above.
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
        if (value.getTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTag());
        }
        if (value.getParentSettingId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getParentSettingId());
        }
        if (value.getSelectedImagePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSelectedImagePath());
        }
        // The info list is stored as one text column; whatever Converters returns for it,
        // including null, is written as is.
        final String _tmp = Converters.fromAppSettingsInfoDTOList(value.getAppSettingInfos());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteAppSettings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM appSetting";
        return _query;
      }
    };
  }

  @Override
  public Completable insertAppSettings(final List<AppSetting> appSettings) {
    // Nothing runs until subscription, and each new subscription repeats the insert.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The whole list goes in under one transaction, so an exception on any element rolls back
        // every row from this call. Example: three settings where the third throws leave none of
        // the three stored.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAppSetting.insert(appSettings);
          // Only marking success commits; if insert throws, endTransaction in the finally block
          // rolls back instead.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAppSettings() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Taken before the transaction and handed back in finally, even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppSettings.acquire();
        __db.beginTransaction();
        try {
          // Removes every row; on an empty table it changes nothing and still completes.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAppSettings.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<List<AppSetting>> getAppSettingsAsync() {
    final String _sql = "SELECT * FROM appSetting";
    // Acquired once and reused by every re-query of this Flowable; it is released only when the
    // callable below is finalized, not after each emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells Room which table's changes trigger a fresh query; the false flag
    // means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"appSetting"}, new Callable<List<AppSetting>>() {
      @Override
      public List<AppSetting> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each query, so a missing column throws here
          // instead of mapping the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfParentSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentSettingId");
          final int _cursorIndexOfSelectedImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedImagePath");
          final int _cursorIndexOfAppSettingInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "appSettingInfos");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // Sized from the row count; an empty table yields an empty list, not null.
          final List<AppSetting> _result = new ArrayList<AppSetting>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppSetting _item;
            _item = new AppSetting();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            _item.setTag(_tmpTag);
            final String _tmpParentSettingId;
            _tmpParentSettingId = _cursor.getString(_cursorIndexOfParentSettingId);
            _item.setParentSettingId(_tmpParentSettingId);
            final String _tmpSelectedImagePath;
            _tmpSelectedImagePath = _cursor.getString(_cursorIndexOfSelectedImagePath);
            _item.setSelectedImagePath(_tmpSelectedImagePath);
            final List<AppSettingsInfoDTO> _tmpAppSettingInfos;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAppSettingInfos);
            // The stored text is turned back into the info list by the Converters counterpart of
            // the write-side conversion.
            _tmpAppSettingInfos = Converters.toAppSettingsInfoDTOList(_tmp);
            _item.setAppSettingInfos(_tmpAppSettingInfos);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public AppSetting getAppSetting(final String tag) {
    // The tag is bound as a parameter. No match gives null.
    final String _sql = "SELECT * FROM appSetting WHERE tag = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tag binds SQL NULL, and tag = NULL is never true in SQL, so a null argument returns
    // null even when rows with a null tag exist.
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    // Room's check against running this blocking read inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfParentSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentSettingId");
      final int _cursorIndexOfSelectedImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedImagePath");
      final int _cursorIndexOfAppSettingInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "appSettingInfos");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final AppSetting _result;
      // Only the first row is mapped; with LIMIT 1 and no ORDER BY, which of several rows sharing
      // a tag comes back is up to SQLite.
      if(_cursor.moveToFirst()) {
        _result = new AppSetting();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _result.setImage(_tmpImage);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _result.setTag(_tmpTag);
        final String _tmpParentSettingId;
        _tmpParentSettingId = _cursor.getString(_cursorIndexOfParentSettingId);
        _result.setParentSettingId(_tmpParentSettingId);
        final String _tmpSelectedImagePath;
        _tmpSelectedImagePath = _cursor.getString(_cursorIndexOfSelectedImagePath);
        _result.setSelectedImagePath(_tmpSelectedImagePath);
        final List<AppSettingsInfoDTO> _tmpAppSettingInfos;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAppSettingInfos);
        _tmpAppSettingInfos = Converters.toAppSettingsInfoDTOList(_tmp);
        _result.setAppSettingInfos(_tmpAppSettingInfos);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's pool after the cursor is closed; each call acquires a
      // new one.
      _statement.release();
    }
  }
}
