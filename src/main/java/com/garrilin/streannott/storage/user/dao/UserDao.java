/*
 * Declares Room access to the user table. Writes are a replacing insert and a full delete as
 * Completables. Reads are a blocking and a Flowable read of the whole user, plus blocking reads of
 * single fields or a field subset. Every read uses LIMIT 1 without ORDER BY, so it returns one row
 * of whatever the table holds.
 */
package com.garrilin.streannott.storage.user.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.model.user.UserSegmentParams;

import io.reactivex.Completable;
import io.reactivex.Flowable;

@Dao
public interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertUser(UserDTO user);

    @Query("DELETE FROM user")
    Completable deleteUser();

    @Query("SELECT * FROM user LIMIT 1")
    UserDTO getUser();

    @Query("SELECT * FROM user LIMIT 1")
    Flowable<UserDTO> getUserAsync();

    @Query("SELECT id FROM user LIMIT 1")
    String getUserId();

    @Query("SELECT dateOfBirth FROM user LIMIT 1")
    long getUserBirthDate();

    /**
     * Gender code 0 reads as "M", 1 as "F"; any other code, or no user, gives null.
     */
    @Query("SELECT CASE gender WHEN 0 THEN 'M' WHEN 1 THEN 'F' END FROM user LIMIT 1")
    String getUserGenderAsLetter();

    /**
     * Selects only seven columns; they are mapped onto UserSegmentParams by column name, not by
     * their order here.
     */
    @Query("SELECT firstname, lastname, username, city, phone, emails, gender FROM user LIMIT 1")
    UserSegmentParams getUserSegmentParams();
}
