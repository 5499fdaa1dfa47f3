/*
 * Declares Room access to the token table: a replacing insert and a full delete as Completables, a
 * Flowable that follows the stored token, and a blocking read of the access token alone.
 */
package com.garrilin.streannott.storage.user.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.garrilin.streannott.model.login.Token;

import io.reactivex.Completable;
import io.reactivex.Flowable;

@Dao
public interface TokenDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertToken(Token token);

    @Query("DELETE FROM token")
    Completable deleteToken();

    @Query("SELECT * FROM token LIMIT 1")
    Flowable<Token> getToken();

    @Query("SELECT accessToken FROM token LIMIT 1")
    String getAccessToken();
}
