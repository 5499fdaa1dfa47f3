package com.garrilin.streannott.storage.app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrilin.streannott.model.reseller.ResellerDTO;

import io.reactivex.Completable;
import io.reactivex.Flowable;

@Dao
public interface FullResellerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertFullReseller(ResellerDTO resellerDTO);

    @Query("DELETE FROM fullReseller")
    Completable deleteFullReseller();

    @Query("SELECT * FROM fullReseller LIMIT 1")
    ResellerDTO getFullReseller();

    /**
     * Emits the stored reseller and again after every change of the table; emits nothing while
     * the table is empty.
     */
    @Query("SELECT * FROM fullReseller LIMIT 1")
    Flowable<ResellerDTO> getFullResellerAsync();

    @Query("SELECT id FROM fullReseller LIMIT 1")
    String getResellerId();
}
