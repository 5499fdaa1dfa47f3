package com.garrilin.streannott.storage.user.dataSource;

import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.model.user.UserSegmentParams;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * The signed-in user. Getters are synchronous and return null (0 for the birth date) when no
 * user is stored.
 */
public interface UserDataSource {

    UserDTO getUser();

    Flowable<UserDTO> getUserAsync();

    String getUserId();

    long getUserBirthDate();

    String getUserGenderAsLetter();

    UserSegmentParams getUserSegmentParams();

    Completable insertUser(UserDTO user);

    Completable deleteUser();
}
