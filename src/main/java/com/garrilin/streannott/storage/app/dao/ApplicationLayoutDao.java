/*
 * Declares storage for the application layout: a replacing insert and a full delete as
 * Completables, plus a blocking read of at most one row.
 */
package com.garrilin.streannott.storage.app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrilin.streannott.model.reseller.ApplicationLayoutDTO;

import io.reactivex.Completable;

@Dao
public interface ApplicationLayoutDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertApplicationLayout(ApplicationLayoutDTO applicationLayout);

    @Query("DELETE FROM applicationLayout")
    Completable deleteApplicationLayout();

    @Query("SELECT * FROM applicationLayout LIMIT 1")
    ApplicationLayoutDTO getApplicationLayout();
}
