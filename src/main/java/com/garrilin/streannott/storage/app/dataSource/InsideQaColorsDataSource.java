/*
 * Declares storage for one InsideQaUi, with a direct read and Completable insert and delete.
 */
package com.garrilin.streannott.storage.app.dataSource;

import com.garrilin.streannott.insideqa.model.InsideQaUi;

import io.reactivex.Completable;

public interface InsideQaColorsDataSource {

    InsideQaUi getInsideQaColors();

    Completable insertInsideQaColors(InsideQaUi insideQa);

    Completable deleteInsideQa();
}
