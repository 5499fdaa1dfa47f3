/*
 * Forwards reads, inserts and deletes of the inside QA UI colours to an InsideQaColorsDao
 * unchanged, returning the DAO's objects and Completables as they are, with no scheduler or input
 * checks added.
 */
package com.garrilin.streannott.storage.app.localDataSource;

import com.garrilin.streannott.insideqa.model.InsideQaUi;
import com.garrilin.streannott.storage.app.dao.InsideQaColorsDao;
import com.garrilin.streannott.storage.app.dataSource.InsideQaColorsDataSource;

import io.reactivex.Completable;

public class LocalInsideQaColorsDataSource implements InsideQaColorsDataSource {

    /**
     * Set by the constructor; package-private and not final, so other code in this package can
     * reassign it.
     */
    InsideQaColorsDao insideQaColorsDao;

    public LocalInsideQaColorsDataSource(InsideQaColorsDao insideQaColorsDao) {
        this.insideQaColorsDao = insideQaColorsDao;
    }

    @Override
    public InsideQaUi getInsideQaColors() {
        return insideQaColorsDao.getInsideQaColors();
    }

    @Override
    public Completable insertInsideQaColors(InsideQaUi insideQaUi) {
        return insideQaColorsDao.insertInsideQaColors(insideQaUi);
    }

    @Override
    public Completable deleteInsideQa() {
        return insideQaColorsDao.deleteInsideQa();
    }
}
