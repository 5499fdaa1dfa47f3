/*
 * Passes every call straight to a DetailColorsDao without adding a scheduler. The getters
 * therefore run on the caller's thread, and the Completables run on whichever thread subscribes.
 */
package com.garrilin.streannott.storage.app.localDataSource;

import com.garrilin.streannott.model.misc.ColorVal;
import com.garrilin.streannott.model.reseller.DetailColors;
import com.garrilin.streannott.storage.app.dao.DetailColorsDao;
import com.garrilin.streannott.storage.app.dataSource.DetailColorsDataSource;

import io.reactivex.Completable;

/**
 * Room-backed colours of the details screen.
 */
public class LocaDetailColorsDataSource implements DetailColorsDataSource {

    /**
     * The only state, set once in the constructor.
     */
    private final DetailColorsDao mDetailColorsDao;

    public LocaDetailColorsDataSource(DetailColorsDao detailColorsDao) {
        this.mDetailColorsDao = detailColorsDao;
    }

    @Override
    public DetailColors getDetailColors() {
        return mDetailColorsDao.getDetailColors();
    }

    @Override
    public ColorVal getBackColor() {
        return mDetailColorsDao.getBackColor();
    }

    @Override
    public ColorVal getBackgroundColor() {
        return mDetailColorsDao.getBackgroundColor();
    }

    @Override
    public Completable insertDetailColors(DetailColors detailColors) {
        // No subscribeOn is applied, so the caller picks the thread for the write.
        return mDetailColorsDao.insertDetailColors(detailColors);
    }

    @Override
    public Completable deleteDetailColors() {
        return mDetailColorsDao.deleteDetailColors();
    }
}
