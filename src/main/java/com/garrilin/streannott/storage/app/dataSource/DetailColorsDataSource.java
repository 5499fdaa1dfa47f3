package com.garrilin.streannott.storage.app.dataSource;

import com.garrilin.streannott.model.misc.ColorVal;
import com.garrilin.streannott.model.reseller.DetailColors;

import io.reactivex.Completable;

/**
 * Stored colours of the details screen. Getters are synchronous and return null when nothing is
 * stored.
 */
public interface DetailColorsDataSource {

    DetailColors getDetailColors();

    ColorVal getBackColor();

    ColorVal getBackgroundColor();

    Completable insertDetailColors(DetailColors detailColors);

    Completable deleteDetailColors();
}
