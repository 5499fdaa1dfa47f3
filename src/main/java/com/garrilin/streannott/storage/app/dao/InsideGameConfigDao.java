/*
 * Declares storage for InsideGameConfig: a Completable insert and delete, plus a blocking get.
 */
package com.garrilin.streannott.storage.app.dao;

import com.garrilin.streannott.inside_game.model.InsideGameConfig;

import io.reactivex.Completable;

public interface InsideGameConfigDao {

    Completable insert(InsideGameConfig insideGameConfig);

    Completable delete();

    InsideGameConfig get();
}
