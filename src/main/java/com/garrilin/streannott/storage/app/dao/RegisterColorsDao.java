/*
 * Room access to RegisterColors: a replacing insert, deleteDetailColors that clears the whole
 * table, and a synchronous read of one row that is null when the table is empty.
 */
package com.garrilin.streannott.storage.app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrilin.streannott.model.reseller.RegisterColors;

import io.reactivex.Completable;

@Dao
public interface RegisterColorsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertRegisterColors(RegisterColors registerColors);

    @Query("DELETE FROM RegisterColors")
    Completable deleteDetailColors();

    @Query("SELECT * FROM RegisterColors LIMIT 1")
    RegisterColors getRegisterColors();

}
