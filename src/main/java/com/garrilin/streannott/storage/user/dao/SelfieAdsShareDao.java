/*
 * Declares the Room access for selfie ad share rows: an insert that replaces a row with the same
 * key, an update matched by id, and a blocking lookup of one row by id.
 */
package com.garrilin.streannott.storage.user.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.garrilin.streannott.model.post.SelfieAdsShare;

import io.reactivex.Completable;

@Dao
public interface SelfieAdsShareDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertSelfieAdsShare(SelfieAdsShare selfieAdsShare);

    @Update
    Completable updateSelfieAdsShare(SelfieAdsShare selfieAdsShare);

    @Query("SELECT * FROM selfieAdsShare WHERE id = :id LIMIT 1")
    SelfieAdsShare getSelfieAdsShare(String id);
}
