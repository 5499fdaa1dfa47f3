/*
 * Declares storage for InsideGameText entries. It offers lookup by language string, single and
 * bulk insert, full delete, and a list of all entries.
 */
package com.garrilin.streannott.storage.app.dataSource;

import com.garrilin.streannott.inside_game.model.InsideGameText;

import io.reactivex.Completable;

import java.util.List;

public interface InsideGameTextDataSource {

    InsideGameText getTextsForLanguage(String lang);

    Completable insert(InsideGameText insideGameText);

    Completable insertAll(List<InsideGameText> allInsideGameTexts);

    Completable delete();

    List<InsideGameText> getAllTexts();
}
