/*
 * Declares storage for app settings: a replacing bulk insert and a full delete as Completables, a
 * Flowable of every row, and a single blocking lookup by tag.
 */
package com.garrilin.streannott.storage.app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrilin.streannott.model.reseller.AppSetting;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface AppSettingsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertAppSettings(List<AppSetting> appSettings);

    @Query("DELETE FROM appSetting")
    Completable deleteAppSettings();

    /**
     * Emits the whole table again whenever the appSetting table changes.
     */
    @Query("SELECT * FROM appSetting")
    Flowable<List<AppSetting>> getAppSettingsAsync();

    /**
     * Blocking; null when no setting has this tag.
     */
    @Query("SELECT * FROM appSetting WHERE tag = :tag LIMIT 1")
    AppSetting getAppSetting(String tag);
}
