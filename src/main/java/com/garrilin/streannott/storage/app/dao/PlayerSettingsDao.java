/*
 * Room queries for the fullPlayerSetting table: a batch upsert and a full wipe, both deferred as
 * Completables, plus a blocking single-row lookup by tag.
 */
package com.garrilin.streannott.storage.app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrilin.streannott.model.reseller.PlayerSetting;

import io.reactivex.Completable;

import java.util.List;

@Dao
public interface PlayerSettingsDao {

    /**
     * Rows that clash on a unique key replace the stored ones rather than failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertPlayerSettings(List<PlayerSetting> playerSettings);

    @Query("DELETE FROM fullPlayerSetting")
    Completable deletePlayerSettings();

    /**
     * Blocking; null when no player setting has this tag.
     */
    @Query("SELECT * FROM fullPlayerSetting WHERE tag = :tag LIMIT 1")
    PlayerSetting getFullPlayerSetting(String tag);
}
