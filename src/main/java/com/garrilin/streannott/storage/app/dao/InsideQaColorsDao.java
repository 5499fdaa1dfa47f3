/*
 * Declares storage for InsideQaUi: a Completable insert and delete, plus a blocking read.
 */
package com.garrilin.streannott.storage.app.dao;

import com.garrilin.streannott.insideqa.model.InsideQaUi;

import io.reactivex.Completable;

public interface InsideQaColorsDao {

    Completable insertInsideQaColors(InsideQaUi inside);

    InsideQaUi getInsideQaColors();

    Completable deleteInsideQa();

}
