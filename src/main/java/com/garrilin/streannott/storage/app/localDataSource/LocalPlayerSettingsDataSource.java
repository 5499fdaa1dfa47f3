/*
 * Serves player settings from a PlayerSettingsDao. Tag lookups run synchronously and inserts move
 * to the io scheduler. An update deletes every row before inserting the new list.
 */
package com.garrilin.streannott.storage.app.localDataSource;

import com.garrilin.streannott.model.reseller.PlayerSetting;
import com.garrilin.streannott.storage.app.dao.PlayerSettingsDao;
import com.garrilin.streannott.storage.app.dataSource.PlayerSettingsDataSource;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Room-backed player settings. Forwards to the DAO; update replaces the whole set.
 */
public class LocalPlayerSettingsDataSource implements PlayerSettingsDataSource {

    private final PlayerSettingsDao mPlayerSettingsDao;

    public LocalPlayerSettingsDataSource(PlayerSettingsDao playerSettingsDao) {
        this.mPlayerSettingsDao = playerSettingsDao;
    }

    @Override
    public PlayerSetting getFullPlayerSetting(String tag) {
        return mPlayerSettingsDao.getFullPlayerSetting(tag);
    }

    @Override
    public Completable insertPlayerSettings(List<PlayerSetting> playerSettings) {
        return mPlayerSettingsDao.insertPlayerSettings(playerSettings).subscribeOn(Schedulers.io());
    }

    /**
     * The DAO's delete and insert each run and commit in their own transaction. andThen starts the
     * insert only after the delete commits, so a failed insert leaves the table empty.
     */
    @Override
    public Completable updatePlayerSettings(List<PlayerSetting> playerSettings) {
        return mPlayerSettingsDao.deletePlayerSettings().subscribeOn(Schedulers.io())
                .andThen(mPlayerSettingsDao.insertPlayerSettings(playerSettings).subscribeOn(Schedulers.io()));
    }

    /**
     * No scheduler is set, so the delete runs on the subscribing thread.
     */
    @Override
    public Completable deletePlayerSettings() {
        return mPlayerSettingsDao.deletePlayerSettings();
    }
}
