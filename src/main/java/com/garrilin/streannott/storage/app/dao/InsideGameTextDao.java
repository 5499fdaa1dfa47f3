/*
 * Declares storage for InsideGameText: Completable insert, bulk insert and delete, plus blocking
 * reads of every text or of the one matching a language.
 */
package com.garrilin.streannott.storage.app.dao;

import com.garrilin.streannott.inside_game.model.InsideGameText;

import io.reactivex.Completable;

import java.util.List;

public interface InsideGameTextDao {

    Completable insert(InsideGameText insideGameText);

    Completable insertAll(List<InsideGameText> insideGameTextList);

    Completable delete();

    List<InsideGameText> getAllTexts();

    InsideGameText getTextsForLanguage(String language);

}
