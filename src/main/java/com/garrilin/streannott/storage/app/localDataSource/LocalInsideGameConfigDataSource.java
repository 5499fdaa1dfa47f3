/*
 * Serves the locally stored inside-game configuration through an InsideGameConfigDao, forwarding
 * get, insert and delete unchanged and building update from the DAO's delete and insert.
 */
package com.garrilin.streannott.storage.app.localDataSource;

import com.garrilin.streannott.inside_game.model.InsideGameConfig;
import com.garrilin.streannott.storage.app.dao.InsideGameConfigDao;
import com.garrilin.streannott.storage.app.dataSource.InsideGameConfigDataSource;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class LocalInsideGameConfigDataSource implements InsideGameConfigDataSource {

    InsideGameConfigDao dao;

    public LocalInsideGameConfigDataSource(InsideGameConfigDao dao){
        this.dao = dao;
    }

    @Override
    public InsideGameConfig get() {
        return dao.get();
    }

    @Override
    public Completable insert(InsideGameConfig insideGameConfig) {
        return dao.insert(insideGameConfig);
    }

    @Override
    public Completable update(InsideGameConfig insideGameConfig) {
        // Update is delete then insert: andThen subscribes to the insert, on io like the delete,
        // only after the delete completes, and skips it if the delete errors.
        return dao.delete().subscribeOn(Schedulers.io()).andThen(dao.insert(insideGameConfig).subscribeOn(Schedulers.io()));
    }
    @Override
    public Completable delete() {
        return dao.delete();
    }

}
