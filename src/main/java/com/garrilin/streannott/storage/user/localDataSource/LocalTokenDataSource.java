package com.garrilin.streannott.storage.user.localDataSource;

import com.garrilin.streannott.model.login.Token;
import com.garrilin.streannott.storage.user.dao.TokenDao;
import com.garrilin.streannott.storage.user.dataSource.TokenDataSource;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * Room-backed OAuth token. Forwards to the DAO; no scheduler is set, so callers choose the thread.
 */
public class LocalTokenDataSource implements TokenDataSource {

    private final TokenDao mTokenDao;

    public LocalTokenDataSource(TokenDao tokenDao) {
        this.mTokenDao = tokenDao;
    }

    @Override
    public Flowable<Token> getToken() {
        return mTokenDao.getToken();
    }

    @Override
    public String getAccessToken() {
        return mTokenDao.getAccessToken();
    }

    @Override
    public Completable insertToken(Token token) {
        // The table keeps a single row, so the new token replaces the stored one.
        return mTokenDao.insertToken(token);
    }

    @Override
    public Completable deleteToken() {
        return mTokenDao.deleteToken();
    }
}
