package com.garrilin.streannott.storage.app.dataSource;

import com.garrilin.streannott.model.reseller.PlayerSetting;

import io.reactivex.Completable;

import java.util.List;

/**
 * Stored player settings of the reseller, one row per setting, looked up by tag.
 */
public interface PlayerSettingsDataSource {

    PlayerSetting getFullPlayerSetting(String tag);

    Completable insertPlayerSettings(List<PlayerSetting> playerSettings);

    Completable updatePlayerSettings(List<PlayerSetting> playerSettings);

    Completable deletePlayerSettings();
}
