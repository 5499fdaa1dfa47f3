package com.garrilin.streannott.storage.user.dataSource;

import com.garrilin.streannott.model.user.UserServicesDTO;

import io.reactivex.Completable;

/**
 * The stored services (plans and the options they grant) of the signed-in user.
 */
public interface UserServicesDataSource {

    UserServicesDTO getUserServices();

    Completable insertUserServices(UserServicesDTO userServices);

    Completable deleteUserServices();
}
