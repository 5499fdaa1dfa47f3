/*
 * Room DAO for the device table: insertDevice replaces a row with the same id, deleteDevice
 * empties the table, and getDevice returns one row or null.
 */
package com.garrilin.streannott.storage.user.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrilin.streannott.model.user.Device;

import io.reactivex.Completable;

@Dao
public interface DeviceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertDevice(Device device);

    @Query("DELETE FROM device")
    Completable deleteDevice();

    @Query("SELECT * FROM device LIMIT 1")
    Device getDevice();
}
