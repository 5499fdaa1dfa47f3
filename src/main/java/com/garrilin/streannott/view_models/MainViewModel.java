/*
 * Holds the main screen's state: it loads the tab layout, turns a pending deeplink into a content
 * id and relays toolbar and navigation events through LiveData. getTabLayout zips the repository's
 * tab layout with the id from getDeeplinkId. It then posts the id to deeplinkId and posts the
 * layout to tabLayout or updatedTabLayout, depending on its flag. setDeeplinkUri sets the deeplink
 * Uri, the next getTabLayout consumes it once, and clearDeeplink wipes it. These use setValue, so
 * they must be called on the main thread.
 */
package com.garrilin.streannott.view_models;

import android.net.Uri;
import android.os.SystemClock;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garrilin.lotame.LotameAnalytics;
import com.garrilin.streannott.application_layout.refresh.RefreshLayoutEvent;
import com.garrilin.streannott.application_layout.scroll_layout.ScrollLayoutStorageSource;
import com.garrilin.streannott.application_layout.tab_layout.TabLayoutRepository;
import com.garrilin.streannott.deeplink.Deeplink;
import com.garrilin.streannott.deeplink.DeeplinkType;
import com.garrilin.streannott.model.MainLayoutBundle;
import com.garrilin.streannott.model.content.TabLayoutContent;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.model.misc.CategoryViewBundle;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SingleLiveEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class MainViewModel extends ViewModel {

    /**
     * Receives the first layout load, while updatedTabLayout receives refreshes. Both get null
     * when loading fails.
     */
    public final MutableLiveData<TabLayoutContent> tabLayout = new MutableLiveData<>();
    public final MutableLiveData<TabLayoutContent> updatedTabLayout = new MutableLiveData<>();
    private TabLayoutRepository tabLayoutRepository;
    private MutableLiveData<Uri> uri = new MutableLiveData<>();
    public LiveData<Uri> uriState = uri;
    private MutableLiveData<String> deeplinkId = new MutableLiveData<>();
    private MutableLiveData<Boolean> searchIconVisibility = new MutableLiveData<>();
    public LiveData<Boolean> searchIconVisibilityState = searchIconVisibility;
    private MutableLiveData<Boolean> menuIconVisibility = new MutableLiveData<>();
    public LiveData<Boolean> menuIconVisibilityState = menuIconVisibility;
    private MutableLiveData<CategoryViewBundle> clickOnViewAll = new MutableLiveData<>();
    public LiveData<CategoryViewBundle> clickOnViewAllState = clickOnViewAll;
    private SingleLiveEvent<VideoOnDemand> pickedLangStreamMutable = new SingleLiveEvent<>();
    public LiveData<VideoOnDemand> pickedLangStreamState = pickedLangStreamMutable;

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private int screenHeight;

    /**
     * Leaves tabLayoutRepository null, so getTabLayout works only on instances built with the
     * two-argument constructor.
     */
    public MainViewModel(){

    }

    public MainViewModel(ScrollLayoutStorageSource scrollLayoutStorageSource, int screenHeight){
        // screenHeight is only handed on to the repository here.
        this.screenHeight = screenHeight;
        tabLayoutRepository = new TabLayoutRepository(screenHeight, scrollLayoutStorageSource);
    }

    public void getTabLayout(boolean updatedTabLayout) {
        RefreshLayoutEvent.clear();
        // zip pairs the first item of each source, and the deeplink side emits exactly one value,
        // so each call yields at most one bundle. getDeeplinkId runs while the chain is assembled,
        // so the Uri is consumed synchronously on the calling thread.
        mCompositeDisposable.add(Observable.zip(tabLayoutRepository.getTabLayout(), getDeeplinkId(), (tabLayoutContent, id) -> {
            MainLayoutBundle mainLayoutBundle = new MainLayoutBundle();
            mainLayoutBundle.tabLayoutContent = tabLayoutContent;
            mainLayoutBundle.id = id;
            return mainLayoutBundle;
        }).subscribe(mainLayoutBundle -> {
            deeplinkId.postValue(mainLayoutBundle.id);
            if (updatedTabLayout) {
                this.updatedTabLayout.postValue(mainLayoutBundle.tabLayoutContent);
            } else {
                tabLayout.postValue(mainLayoutBundle.tabLayoutContent);
            }
        }, e -> {
            // On failure the pending deeplink is dropped and null goes to the same LiveData the
            // success path would use, so its observer always gets an answer.
            Logger.logError("MainViewModel getTabLayout", e);
            e.printStackTrace();
            clearDeeplink();
            if(updatedTabLayout){
                this.updatedTabLayout.postValue(null);
            }else {
                tabLayout.postValue(null);
            }
        }));
    }

    /**
     * Reads the Uri and clears it at once, so one deeplink applies to one load only. DETAILS and
     * BASIC deeplinks yield their id. Other types, a missing Uri or an error during the id lookup
     * yield an empty string. The last two cases also clear the stored deeplink state.
     */
    private Observable<String> getDeeplinkId() {
        Uri uri = this.uri.getValue();
        this.uri.setValue(null);
        if (uri != null) {
            return Observable.just(new Deeplink(uri)).flatMap(deeplink -> {
                if (deeplink.getType().equals(DeeplinkType.DETAILS) || deeplink.getType().equals(DeeplinkType.BASIC)) {
                    return deeplink.getId().toObservable();
                } else {
                    return Observable.just("");
                }
            }).onErrorReturn(e -> {
                clearDeeplink();
                return "";
            });
        } else {
            clearDeeplink();
            return Observable.just("");
        }
    }

    public void fetchAudience() {
        // Requests a new audience string only when the analytics client reports support and says a
        // refresh is due at the current elapsed realtime. The result and any error are discarded.
        if(LotameAnalytics.getInstance().isSupported() && LotameAnalytics.getInstance().shouldRefreshAudience(SystemClock.elapsedRealtime())) {
            LotameAnalytics.getInstance().getAudienceString().subscribe(s -> {
            }, e -> {
            });
        }
    }

    /**
     * getTabLayout posts this value, so it changes only after the main thread processes that post.
     */
    public String getDeeplink() {
        return deeplinkId.getValue();
    }

    public void clearDeeplink() {
        deeplinkId.setValue(null);
        uri.setValue(null);
    }

    public void setDeeplinkUri(Uri uri) {
        this.uri.setValue(uri);
    }

    public void clickOnViewAll(CategoryViewBundle categoryViewBundle) {
        clickOnViewAll.postValue(categoryViewBundle);
    }

    /**
     * setValue means these visibility updates must come from the main thread, unlike the
     * post-based event methods.
     */
    public void updateSearchIconVisibility(Boolean visible) {
        searchIconVisibility.setValue(visible);
    }

    public void updateMenuIconVisibility(Boolean visible) {
        menuIconVisibility.setValue(visible);
    }

    public void onPickedLanguageStreamForVod(VideoOnDemand videoOnDemand) {
        pickedLangStreamMutable.postValue(videoOnDemand);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // After dispose, any subscription added to this container is disposed at once.
        mCompositeDisposable.dispose();
    }
}
