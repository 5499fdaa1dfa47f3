/*
 * Serves the Inside Q&A configuration and sends user questions. A single shared instance holds the
 * API, the colour and text data sources and the token source; createInstance replaces it with
 * supplied dependencies. A config is taken from memory if it is set, otherwise fetched from the
 * API, stored in memory and in the database, and on any failure rebuilt from the database instead.
 */
package com.garrilin.streannott.insideqa;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.ApiInterface;
import com.garrilin.streannott.insideqa.model.InsideQaConfig;
import com.garrilin.streannott.insideqa.model.InsideQaDTO;
import com.garrilin.streannott.insideqa.model.InsideQaQuestion;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.app.dataSource.InsideQaColorsDataSource;
import com.garrilin.streannott.storage.app.dataSource.InsideQaTextDataSource;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.storage.user.dataSource.TokenDataSource;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class InsideQaRepository {

    private InsideQaColorsDataSource colorsDataSource;
    private InsideQaTextDataSource textDataSource;
    private ApiInterface api;
    private InsideQaConfig qaConfig;

    /**
     * Process-wide instance; getInstance creates it lazily with the default providers, and
     * createInstance overwrites it.
     */
    private static InsideQaRepository insideQaRepository;
    private TokenDataSource userDataSource;

    public static InsideQaRepository getInstance() {
        if (insideQaRepository == null) {
            insideQaRepository = new InsideQaRepository();
            insideQaRepository.colorsDataSource = AppDatabaseProvider.provideInsideQaColorSource();
            insideQaRepository.textDataSource = AppDatabaseProvider.provideInsideQaTextSource();
            insideQaRepository.api = AppController.getInstance().getApiInterface();
            insideQaRepository.userDataSource = UserDatabaseProvider.provideTokenDataSource();
        }
        return insideQaRepository;
    }

    /**
     * Replaces the shared instance with one built from the given sources; later getInstance calls
     * return this one, and any config cached in memory by the previous instance is dropped.
     */
    public static InsideQaRepository createInstance(InsideQaColorsDataSource colorsDataSource,
                                                    InsideQaTextDataSource textDataSource,
                                                    TokenDataSource userDataSource,
                                                    ApiInterface api) {
        insideQaRepository = new InsideQaRepository();
        insideQaRepository.colorsDataSource = colorsDataSource;
        insideQaRepository.textDataSource = textDataSource;
        insideQaRepository.api = api;
        insideQaRepository.userDataSource = userDataSource;
        return insideQaRepository;
    }

    private InsideQaRepository() {
    }

    /**
     * A cached config is reused only when isSet() reports it populated; otherwise each call goes
     * to the network.
     */
    public Observable<InsideQaConfig> getInsideQaConfig() {
        if (qaConfig != null && qaConfig.isSet()) {
            return Observable.just(qaConfig);
        }
        return fetchInsideQaConfig();
    }

    private Observable<InsideQaConfig> fetchInsideQaConfig() {
        // The API call runs on io; the DTO becomes an InsideQaConfig and is cached, and any error
        // along the chain is replaced by a config read from the database, so subscribers get a
        // value rather than an error.
        return api.getInsideQAConfig(SharedPreferencesHelper.getFullAccessToken(userDataSource.getAccessToken()))
                .subscribeOn(Schedulers.io())
                .flatMap(this::transformInsideQaDTO)
                .flatMap(this::cacheQaConfig)
                .onErrorReturn(throwable -> getConfigFromDatabase());
    }

    private Observable<InsideQaConfig> transformInsideQaDTO(InsideQaDTO insideQaDTO) {
        return Observable.just(new InsideQaConfig(insideQaDTO));
    }

    /**
     * Stores the config in memory, then starts the colour and text inserts without waiting for
     * them, and emits the same config straight away.
     */
    private Observable<InsideQaConfig> cacheQaConfig(InsideQaConfig qaConfig) {
        this.qaConfig = qaConfig;
        colorsDataSource.insertInsideQaColors(qaConfig.getUiConfig())
                .subscribe();
        textDataSource.insertInsideText(qaConfig.getTextConfig())
                .subscribe();
        return Observable.just(qaConfig);
    }

    public InsideQaConfig getConfigFromDatabase() {
        // Reads synchronously from both data sources, so it should not be called on the main
        // thread.
        return new InsideQaConfig(colorsDataSource.getInsideQaColors(), textDataSource.getInsideQaText());
    }

    /**
     * Returns null until a fetch has succeeded in this instance.
     */
    public InsideQaConfig getQaConfigFromMemory() {
        return qaConfig;
    }

    public Completable sendQuestion(InsideQaQuestion insideQaQuestion) {
        // Unlike the config fetch, the token here comes from the no-argument getFullAccessToken();
        // the request runs on the io scheduler.
        return api.sendQuestion(
                SharedPreferencesHelper.getFullAccessToken(),
                insideQaQuestion.getQuestion(),
                insideQaQuestion.getDataId(),
                insideQaQuestion.getDataType())
                .subscribeOn(Schedulers.io());
    }
}
