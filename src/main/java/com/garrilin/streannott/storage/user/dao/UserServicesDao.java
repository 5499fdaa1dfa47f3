/*
 * Declares Room access for the stored user services: a replacing insert and a full delete, both
 * returned as Completables, plus a blocking read of the first row.
 */
package com.garrilin.streannott.storage.user.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrilin.streannott.model.user.UserServicesDTO;

import io.reactivex.Completable;

@Dao
public interface UserServicesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertUserServices(UserServicesDTO userServices);

    @Query("DELETE FROM userServices")
    Completable deleteUserServices();

    /**
     * Returns null when the table has no row.
     */
    @Query("SELECT * FROM userServices LIMIT 1")
    UserServicesDTO getUserServices();
}
