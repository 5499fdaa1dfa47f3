/*
 * Passes device inserts, reads and deletes straight to the DAO given at construction, adding no
 * caching, checks or thread changes of its own.
 */
package com.garrilin.streannott.storage.app.localDataSource;

import com.garrilin.streannott.model.SettopboxDevicesDTO;
import com.garrilin.streannott.storage.app.dao.SettopboxDevicesDao;
import com.garrilin.streannott.storage.app.dataSource.SettopboxDevicesDataSource;

import io.reactivex.Completable;

import java.util.List;

/**
 * Room-backed set-top box devices. No scheduler is set, so callers choose the thread.
 */
public class LocalSettopboxDevicesDataSource implements SettopboxDevicesDataSource {

    private final SettopboxDevicesDao mSettopboxDevicesDao;

    public LocalSettopboxDevicesDataSource(SettopboxDevicesDao settopboxDevicesDao) {
        this.mSettopboxDevicesDao = settopboxDevicesDao;
    }

    @Override
    public Completable insertDevice(SettopboxDevicesDTO... devices) {
        return mSettopboxDevicesDao.insertDevice(devices);
    }

    /**
     * Unlike insertDevice and deleteDevice, which hand back a Completable for the caller to
     * subscribe to, this returns the DAO's List as an already computed value.
     */
    @Override
    public List<SettopboxDevicesDTO> getDevices() {
        return mSettopboxDevicesDao.getDevices();
    }

    @Override
    public Completable deleteDevices() {
        return mSettopboxDevicesDao.deleteDevices();
    }
}
