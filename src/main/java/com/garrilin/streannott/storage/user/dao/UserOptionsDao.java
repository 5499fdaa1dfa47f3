/*
 * Declares Room access for the stored user options: a replacing insert and a full delete, both
 * returned as Completables, plus a blocking read of the first row.
 */
package com.garrilin.streannott.storage.user.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrilin.streannott.model.user.UserOptions;

import io.reactivex.Completable;

@Dao
public interface UserOptionsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertOptions(UserOptions userOptions);

    @Query("DELETE FROM userOptions")
    Completable deleteOptions();

    /**
     * Runs on the calling thread and returns null when the table has no row.
     */
    @Query("SELECT * FROM userOptions LIMIT 1")
    UserOptions getOptions();
}
