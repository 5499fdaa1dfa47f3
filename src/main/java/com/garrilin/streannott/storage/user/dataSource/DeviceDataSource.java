package com.garrilin.streannott.storage.user.dataSource;

import com.garrilin.streannott.model.user.Device;

import io.reactivex.Completable;

/**
 * The device registered for the signed-in user.
 */
public interface DeviceDataSource {

    Device getDevice();

    Completable insertDevice(Device device);

    Completable deleteDevice();
}
