/*
 * Declares storage for InsideQaText entries. insertInsideText is overloaded to take one entry or a
 * whole list, and the read returns the full list.
 */
package com.garrilin.streannott.storage.app.dataSource;

import com.garrilin.streannott.insideqa.model.InsideQaText;

import io.reactivex.Completable;

import java.util.List;

public interface InsideQaTextDataSource {

    List<InsideQaText> getInsideQaText();

    Completable insertInsideText(List<InsideQaText> insideQa);

    Completable insertInsideText(InsideQaText insideQa);

    Completable deleteInsideQaText();
}
