/*
 * Reads, replaces and deletes the locally stored register-screen colours through a
 * RegisterColorsDao, where deletion maps to the DAO's deleteDetailColors.
 */
package com.garrilin.streannott.storage.app.localDataSource;

import com.garrilin.streannott.model.reseller.RegisterColors;
import com.garrilin.streannott.storage.app.dao.RegisterColorsDao;
import com.garrilin.streannott.storage.app.dataSource.RegisterColorsDataSource;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class LocalRegisterColorsDataSource implements RegisterColorsDataSource {

    RegisterColorsDao dao;

    public LocalRegisterColorsDataSource(RegisterColorsDao dao){
        this.dao = dao;
    }

    @Override
    public RegisterColors getRegisterColors() {
        return dao.getRegisterColors();
    }

    @Override
    public Completable updateRegisterColors(RegisterColors colors) {
        // Update is delete then insert, each subscribed on io; andThen starts the insert only
        // after deleteDetailColors completes, so a failed delete leaves the new colours unwritten.
        return dao.deleteDetailColors().subscribeOn(Schedulers.io()).andThen(dao.insertRegisterColors(colors).subscribeOn(Schedulers.io()));
    }

    @Override
    public Completable deleteRegisterColors() {
        return dao.deleteDetailColors();
    }

}
