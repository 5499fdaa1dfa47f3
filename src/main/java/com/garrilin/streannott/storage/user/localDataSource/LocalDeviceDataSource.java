package com.garrilin.streannott.storage.user.localDataSource;

import com.garrilin.streannott.model.user.Device;
import com.garrilin.streannott.storage.user.dao.DeviceDao;
import com.garrilin.streannott.storage.user.dataSource.DeviceDataSource;

import io.reactivex.Completable;

/**
 * Room-backed registered device. Forwards to the DAO.
 */
public class LocalDeviceDataSource implements DeviceDataSource {

    private final DeviceDao mDeviceDao;

    public LocalDeviceDataSource(DeviceDao deviceDao) {
        this.mDeviceDao = deviceDao;
    }

    @Override
    public Device getDevice() {
        return mDeviceDao.getDevice();
    }

    @Override
    public Completable insertDevice(Device device) {
        // One device is registered at a time, so the stored one is replaced rather than joined.
        return mDeviceDao.deleteDevice().andThen(mDeviceDao.insertDevice(device));
    }

    @Override
    public Completable deleteDevice() {
        return mDeviceDao.deleteDevice();
    }
}
