/*
 * Stores and reads inside-game texts through an InsideGameTextDao, checking for null or empty
 * input before it reaches the DAO.
 */
package com.garrilin.streannott.storage.app.localDataSource;

import android.text.TextUtils;

import com.garrilin.streannott.inside_game.model.InsideGameText;
import com.garrilin.streannott.storage.app.dao.InsideGameTextDao;
import com.garrilin.streannott.storage.app.dataSource.InsideGameTextDataSource;

import io.reactivex.Completable;

import java.util.List;

public class LocalInsideGameTextsDataSource implements InsideGameTextDataSource {

    InsideGameTextDao dao;

    public LocalInsideGameTextsDataSource(InsideGameTextDao dao){
        this.dao = dao;
    }

    @Override
    public Completable insert(InsideGameText insideGameText) {

        // A null text is a no-op: an already completed Completable is returned and the DAO is not
        // called.
        if(insideGameText != null)
            return dao.insert(insideGameText);
        else
            return Completable.complete();
    }

    @Override
    public Completable insertAll(List<InsideGameText> insideGameTextList) {
        // A null or empty list clears the stored texts instead of inserting, so passing an empty
        // list empties them.
        if(insideGameTextList != null && insideGameTextList.size() > 0)
            return dao.insertAll(insideGameTextList);
        else
            return delete();
    }

    @Override
    public Completable delete() {
        return dao.delete();
    }

    @Override
    public List<InsideGameText> getAllTexts() {
        return dao.getAllTexts();
    }

    @Override
    public InsideGameText getTextsForLanguage(String languageCode) {
        // Null or empty codes return null without a query; any other code is lowercased first, so
        // "EN" and "en" look up the same entry.
        if (!TextUtils.isEmpty(languageCode))
            return dao.getTextsForLanguage(languageCode.toLowerCase());

        return null;
    }



}
