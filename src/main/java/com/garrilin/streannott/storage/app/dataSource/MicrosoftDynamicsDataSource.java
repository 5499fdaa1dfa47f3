/*
 * Declares read, update, insert and delete for MicrosoftDynamicsDetails. get returns
 * synchronously, while each write returns a Completable.
 */
package com.garrilin.streannott.storage.app.dataSource;

import com.garrilin.streannott.cloudmessaging.microsoftdynamicsnotif.model.MicrosoftDynamicsDetails;

import io.reactivex.Completable;

public interface MicrosoftDynamicsDataSource {

    MicrosoftDynamicsDetails get();

    Completable update(MicrosoftDynamicsDetails microsoftDynamicsDetails);

    Completable insert(MicrosoftDynamicsDetails microsoftDynamicsDetails);

    Completable delete();
}
