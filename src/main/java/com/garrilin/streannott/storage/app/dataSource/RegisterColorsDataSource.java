/*
 * Declares a direct read plus Completable update and delete for RegisterColors, the record
 * RegisterColorsDao_Impl maps to and from its table.
 */
package com.garrilin.streannott.storage.app.dataSource;

import com.garrilin.streannott.model.reseller.RegisterColors;

import io.reactivex.Completable;

public interface RegisterColorsDataSource {

    RegisterColors getRegisterColors();

    Completable updateRegisterColors(RegisterColors registerColors);

    Completable deleteRegisterColors();
}
