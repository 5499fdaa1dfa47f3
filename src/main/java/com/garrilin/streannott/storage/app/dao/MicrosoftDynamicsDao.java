/*
 * Room access to MicrosoftDynamicsDetails: a replacing insert and a table-clearing delete returned
 * as Completables, and a synchronous read of one row that is null when the table is empty.
 */
package com.garrilin.streannott.storage.app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrilin.streannott.cloudmessaging.microsoftdynamicsnotif.model.MicrosoftDynamicsDetails;

import io.reactivex.Completable;

@Dao
public interface MicrosoftDynamicsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(MicrosoftDynamicsDetails microsoftDynamicsDetails);

    @Query("DELETE FROM MicrosoftDynamicsDetails")
    Completable delete();

    @Query("SELECT * FROM MicrosoftDynamicsDetails LIMIT 1")
    MicrosoftDynamicsDetails get();

}
