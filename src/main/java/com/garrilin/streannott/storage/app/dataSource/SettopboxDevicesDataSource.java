package com.garrilin.streannott.storage.app.dataSource;

import com.garrilin.streannott.model.SettopboxDevicesDTO;

import io.reactivex.Completable;

import java.util.List;

/**
 * Set-top box device types known to the reseller.
 */
public interface SettopboxDevicesDataSource {

    Completable insertDevice(SettopboxDevicesDTO... devices);

    List<SettopboxDevicesDTO> getDevices();

    Completable deleteDevices();
}
