package com.garrilin.streannott.storage.app.dataSource;

import com.garrilin.streannott.model.reseller.AppSetting;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

/**
 * Stored app settings of the reseller, one row per setting. Lookups by tag are synchronous.
 */
public interface AppSettingsDataSource {

    AppSetting getAppSetting(String tag);

    Flowable<List<AppSetting>> getAppSettingsAsync();

    Completable insertAppSettings(List<AppSetting> appSettings);

    Completable updateAppSettings(List<AppSetting> appSettings);

    Completable deleteAppSettings();
}
