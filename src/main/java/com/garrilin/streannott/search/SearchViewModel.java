/*
 * Loads search-screen data from the backend and publishes it to the UI through pairs of LiveData
 * fields: a private MutableLiveData that callbacks post into, and a public read-only view of the
 * same object. Category, series, category-VOD, history and access-check requests go through
 * RetrofitTasks listeners. Each listener hands its Disposable back so it joins one shared
 * CompositeDisposable. Text search builds its own Rx chain and also keeps its Disposable
 * separately, so a newer query can cancel it. Everything still pending is disposed when the
 * ViewModel is cleared.
 */
package com.garrilin.streannott.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.RetrofitTasks;
import com.garrilin.streannott.background.retrofit.tasks.CheckAccessTask;
import com.garrilin.streannott.background.retrofit.tasks.RetrieveSearchCategoriesTask;
import com.garrilin.streannott.background.retrofit.tasks.RetrieveSeriesTask;
import com.garrilin.streannott.background.retrofit.tasks.SearchHistoryTask;
import com.garrilin.streannott.background.retrofit.tasks.VodInCategoryTask;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.content.SearchedItemDTO;
import com.garrilin.streannott.model.misc.ListCursor;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.model.user.AccountProfile;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchViewModel extends ViewModel {
    /**
     * Each public field aliases the private MutableLiveData above it, typed as LiveData, so
     * observers can read but outside callers cannot post; the getters near the end return these
     * same objects.
     */
    private MutableLiveData<List<Category>> searchCategories = new MutableLiveData<>();
    public LiveData<List<Category>> searchCategoriesState = searchCategories;

    private MutableLiveData<List<FeaturedContentDTO>> categoryVods = new MutableLiveData<>();
    public LiveData<List<FeaturedContentDTO>> categoryVodsState = categoryVods;

    private MutableLiveData<Throwable> searchCategoriesError = new MutableLiveData<>();
    public LiveData<Throwable> searchCategoriesErrorState = searchCategoriesError;

    private MutableLiveData<Throwable> vodsCategoryError = new MutableLiveData<>();
    public LiveData<Throwable> vodsCategoryErrorState = vodsCategoryError;

    /**
     * Shared by text search and getVodsInCategories, so observers of searchQueryState or
     * getSearchList see whichever of the two delivered last.
     */
    private MutableLiveData<List<FeaturedContentDTO>> searchQuery = new MutableLiveData<>();
    public LiveData<List<FeaturedContentDTO>> searchQueryState = searchQuery;

    private MutableLiveData<Throwable> searchQueryError = new MutableLiveData<>();
    public LiveData<Throwable> searchQueryErorState = searchQueryError;

    private MutableLiveData<JsonObject> checkAccessResponse = new MutableLiveData<>();
    public LiveData<JsonObject> checkAccessResponseState = checkAccessResponse;

    private MutableLiveData<ListCursor> searchHistory = new MutableLiveData<>();
    public LiveData<ListCursor> searchHistoryState = searchHistory;

    private MutableLiveData<List<FeaturedContentDTO>> series = new MutableLiveData<>();
    public LiveData<List<FeaturedContentDTO>> seriesState = series;

    /**
     * Written only in the search success handler, just before the results are posted, so
     * isSearchRequestManual describes the request whose results are being delivered.
     */
    private MutableLiveData<Boolean> isLastSearchRequestManual = new MutableLiveData<>();

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Handle to the in-flight text search, also held by mCompositeDisposable; kept separately so
     * only this request is removed when a new query starts.
     */
    private Disposable mSearchDisposable;

    private boolean isUserSkipAuto = false;

    public SearchViewModel() {
        // Read once at construction; a skip-auto login suppresses search history for this
        // ViewModel's whole lifetime, even if the login state changes later.
        isUserSkipAuto = ResellerProvider.isLoggedWithSkipAutoUser();
    }

    public void getSearchCategories() {
        RetrofitTasks.getSearchCategories(new RetrieveSearchCategoriesTask.Listener() {
            @Override
            public void onResponse(List<Category> categoryDTOS) {
                searchCategories.postValue(categoryDTOS);
            }

            @Override
            public void onError(Throwable error) {
                searchCategoriesError.postValue(error);
            }

            @Override
            public void onDisposable(Disposable disposable) {
                // Registering the subscription lets onCleared cancel it; if it arrives after
                // onCleared, the already disposed container disposes it at once.
                mCompositeDisposable.add(disposable);
            }
        });
    }

    public void getSeries() {
        RetrofitTasks.getSeries(new RetrieveSeriesTask.Listener() {
            @Override
            public void onResponse(List<FeaturedContentDTO> series) {
                SearchViewModel.this.series.postValue(series);
            }

            @Override
            public void onError(Throwable error) {
                searchCategoriesError.postValue(error);
            }

            @Override
            public void onDisposable(Disposable disposable) {
                mCompositeDisposable.add(disposable);
            }
        });
    }

    /**
     * Results are posted into searchQuery, not categoryVods, so they reach the same observers as
     * text search; failures go to the separate vodsCategoryError stream.
     */
    public void getVodsInCategories(String categoryId) {
        RetrofitTasks.getVodsInCategory(categoryId, false, new VodInCategoryTask.Listener() {
            @Override
            public void onResponse(List<FeaturedContentDTO> response) {
                searchQuery.postValue(response);
            }

            @Override
            public void onError(Throwable error) {
                vodsCategoryError.postValue(error);
            }

            @Override
            public void onDisposable(Disposable disposable) {
                mCompositeDisposable.add(disposable);
            }
        });
    }

    public void getSearchQueryResults(String query, boolean isManualRequest) {
        // remove() disposes only the previous search and takes it out of the container. Pending
        // categories, series, history and access checks keep running.
        if (mSearchDisposable != null)
            mCompositeDisposable.remove(mSearchDisposable);

        String token = SharedPreferencesHelper.getFullAccessToken();
        AccountProfile profile = SharedPreferencesHelper.getLastLoggedInAccountProfile();
        String profileId = null;

        // With no saved profile the search is sent with a null profile id.
        if (profile != null)
            profileId = profile.getId();

        // delaySubscription holds the network call back 500 ms, and a new query within that window
        // removes this one before it is sent. For example, typing "ab" then "abc" 200 ms apart
        // issues only the "abc" request. Work runs on the io scheduler and results arrive on the
        // main thread.
        mCompositeDisposable.add(mSearchDisposable = AppController.getInstance().getApiInterface().search(token, query, profileId)
                .delaySubscription(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchedItemDTOS -> {
                    // setValue is allowed here because observeOn moved this callback onto the main
                    // thread; it runs before postValue, so the flag is already set when observers
                    // receive the list.
                    isLastSearchRequestManual.setValue(isManualRequest);
                    searchQuery.postValue(searchedItemDTOS);
                }, error -> {
                    searchQueryError.postValue(error);
                }));
    }

    /**
     * Only successful responses are published through checkAccessResponse; a failure posts
     * nothing.
     */
    public void checkAccess(String contentId, String eventId, boolean isVod) {
        RetrofitTasks.checkAccess(contentId, eventId, isVod, new CheckAccessTask.Listener() {
            @Override
            public void onResponse(JsonObject response) {
                checkAccessResponse.postValue(response);
            }

            @Override
            public void onError(Throwable error) {
            }

            @Override
            public void onDisposable(Disposable disposable) {
                mCompositeDisposable.add(disposable);
            }
        });
    }

    public void getSearchHistory() {
        // Skip-auto users send no history request, so searchHistory receives no value from this
        // method.
        if (isUserSkipAuto)
            return;

        RetrofitTasks.getSearchHistory(new SearchHistoryTask.Listener() {
            @Override
            public void onResponse(List<SearchedItemDTO> response) {
                // The DTO list is turned into a ListCursor before posting, so observers get the
                // cursor form rather than the raw items.
                ListCursor convertedList = SearchHistoryUtil.convertToListCursor(response);
                searchHistory.postValue(convertedList);
            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onDisposable(Disposable disposable) {
                mCompositeDisposable.add(disposable);
            }
        });
    }

    public boolean isSearchRequestManual() {
        // Returns false until a search has succeeded, since the flag starts with no value.
        if (isLastSearchRequestManual.getValue() != null)
            return isLastSearchRequestManual.getValue();
        else
            return false;
    }

    public LiveData<List<FeaturedContentDTO>> getSearchList() {
        return searchQueryState;
    }

    public LiveData<Throwable> getSearchQueryError() {
        return searchQueryError;
    }

    public LiveData<Throwable> getSearchVodCategoriesError() {
        return vodsCategoryError;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Cancels every subscription still held, including the current search; a disposable added
        // afterwards is disposed immediately by the disposed container.
        mCompositeDisposable.dispose();
    }
}
