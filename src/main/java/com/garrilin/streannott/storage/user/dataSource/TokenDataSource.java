package com.garrilin.streannott.storage.user.dataSource;

import com.garrilin.streannott.model.login.Token;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * The stored OAuth token. getToken emits the stored token and again after every change; it emits
 * nothing while none is stored.
 */
public interface TokenDataSource {

    Flowable<Token> getToken();

    String getAccessToken();

    Completable insertToken(Token token);

    Completable deleteToken();
}
