/*
 * Passes inside QA text reads, inserts and deletes straight to an InsideQaTextDao, adding no
 * scheduling, null checks or other handling of its own.
 */
package com.garrilin.streannott.storage.app.localDataSource;

import com.garrilin.streannott.insideqa.model.InsideQaText;
import com.garrilin.streannott.storage.app.dao.InsideQaTextDao;
import com.garrilin.streannott.storage.app.dataSource.InsideQaTextDataSource;

import io.reactivex.Completable;

import java.util.List;

public class LocalInsideQaTextDataSource implements InsideQaTextDataSource {

    InsideQaTextDao insideQaTextDao;

    public LocalInsideQaTextDataSource(InsideQaTextDao insideQaTextDao) {
        this.insideQaTextDao = insideQaTextDao;
    }

    @Override
    public List<InsideQaText> getInsideQaText() {
        return insideQaTextDao.getInsideQaText();
    }

    @Override
    public Completable insertInsideText(InsideQaText text) {
        return insideQaTextDao.insertInsideText(text);
    }

    /**
     * List overload of insertInsideText; unlike the inside-game texts source, a null or empty list
     * is handed to the DAO as it is rather than turned into a delete.
     */
    @Override
    public Completable insertInsideText(List<InsideQaText> text) {
        return insideQaTextDao.insertInsideText(text);
    }

    @Override
    public Completable deleteInsideQaText() {
        return insideQaTextDao.deleteInsideQaText();
    }
}
