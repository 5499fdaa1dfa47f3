/*
 * Declares the Room access to the downloadinfo table: an insert returned as a Completable that
 * replaces any conflicting row, plus synchronous lookup and removal by id.
 */
package com.garrilin.streannott.storage.app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrilin.streannott.model.vod.DownloadInfo;

import io.reactivex.Completable;

@Dao
public interface DownloadDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertDownload(DownloadInfo downloadInfo);

    /**
     * Gives null when no row has this id.
     */
    @Query("SELECT * FROM downloadinfo WHERE id = :id LIMIT 1")
    DownloadInfo getDownload(String id);

    /**
     * Blocking delete of the row with this id.
     */
    @Query("DELETE FROM downloadinfo WHERE id = :id")
    void deleteDownload(String id);
}
