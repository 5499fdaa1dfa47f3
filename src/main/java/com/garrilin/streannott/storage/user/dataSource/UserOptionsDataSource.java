package com.garrilin.streannott.storage.user.dataSource;

import com.garrilin.streannott.model.user.UserOptions;

import io.reactivex.Completable;

/**
 * The stored options of the signed-in user.
 */
public interface UserOptionsDataSource {

    UserOptions getOptions();

    Completable insertOptions(UserOptions userOptions);

    Completable deleteOptions();
}
