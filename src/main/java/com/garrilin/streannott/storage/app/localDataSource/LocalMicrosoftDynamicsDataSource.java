/*
 * Serves the locally stored MicrosoftDynamicsDetails by forwarding get, insert and delete to a
 * MicrosoftDynamicsDao; update is composed from the DAO's delete and insert.
 */
package com.garrilin.streannott.storage.app.localDataSource;

import com.garrilin.streannott.cloudmessaging.microsoftdynamicsnotif.model.MicrosoftDynamicsDetails;
import com.garrilin.streannott.storage.app.dao.MicrosoftDynamicsDao;
import com.garrilin.streannott.storage.app.dataSource.MicrosoftDynamicsDataSource;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class LocalMicrosoftDynamicsDataSource implements MicrosoftDynamicsDataSource {
    private MicrosoftDynamicsDao dao;

    public LocalMicrosoftDynamicsDataSource(MicrosoftDynamicsDao dao) {
        this.dao = dao;
    }

    @Override
    public MicrosoftDynamicsDetails get() {
        return dao.get();
    }

    @Override
    public Completable insert(MicrosoftDynamicsDetails microsoftDynamicsDetails) {
        return dao.insert(microsoftDynamicsDetails);
    }

    @Override
    public Completable update(MicrosoftDynamicsDetails microsoftDynamicsDetails) {
        // The delete is subscribed first on the io scheduler; andThen subscribes to the insert,
        // also on io, only once the delete completes, and an error from the delete ends the chain
        // before anything is inserted.
        return dao.delete().subscribeOn(Schedulers.io()).andThen(dao.insert(microsoftDynamicsDetails).subscribeOn(Schedulers.io()));
    }

    @Override
    public Completable delete() {
        return dao.delete();
    }
}
