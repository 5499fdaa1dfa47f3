/*
 * Declares read, update, insert and delete for one InsideGameConfig. Only get returns a value
 * directly.
 */
package com.garrilin.streannott.storage.app.dataSource;

import com.garrilin.streannott.inside_game.model.InsideGameConfig;

import io.reactivex.Completable;

public interface InsideGameConfigDataSource {

    InsideGameConfig get();

    Completable update(InsideGameConfig insideGameConfig);

    Completable insert(InsideGameConfig insideGameConfig);

    Completable delete();
}
