/*
 * Room queries for the settopbox_devices table: a varargs upsert and a full wipe, both deferred as
 * Completables, and a blocking read of every row.
 */
package com.garrilin.streannott.storage.app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrilin.streannott.model.SettopboxDevicesDTO;

import io.reactivex.Completable;

import java.util.List;

@Dao
public interface SettopboxDevicesDao {

    /**
     * Clashing rows are replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertDevice(SettopboxDevicesDTO... devices);

    @Query("SELECT * FROM settopbox_devices")
    List<SettopboxDevicesDTO> getDevices();

    @Query("DELETE FROM settopbox_devices")
    Completable deleteDevices();
}
