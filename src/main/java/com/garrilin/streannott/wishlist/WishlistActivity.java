/*
 * Shows the stored user's wishlist as a grid. onCreate builds the views, attaches an observer to
 * the view model's LiveData, and then asks the view model to load the list. A non-empty result
 * fills the RecyclerView through SearchContentAdapter. An empty or failed load shows a snackbar
 * whose action closes the screen. Tapping an item fetches that video by id and, when it arrives,
 * opens MainLayoutActivity with extras asking it to show the movie.
 */
package com.garrilin.streannott.wishlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.BaseActivity;
import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.adapter.normal.SearchContentAdapter;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.fragment.BackHandledFragment;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.model.misc.ColorScheme;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WishlistActivity extends BaseActivity implements BackHandledFragment.BackHandlerInterface, SearchContentAdapter.Listener {

    private WishlistViewModel wishlistViewModel;
    /**
     * Stays null when no last logged-in profile is stored.
     */
    private String mAccountProfileId = null;
    private RecyclerView mRecycler;
    private ProgressBar progressBar;
    private RelativeLayout container;
    /**
     * Span count read back from the grid's layout manager in init, so the adapter sizes items for
     * the same number of columns.
     */
    private int columns;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishlist);

        new FirebaseAnalyticsBundleBuilder().sendSegmentScreenVisitedEvent("My List");

        if (SharedPreferencesHelper.getLastLoggedInAccountProfile() != null) {
            mAccountProfileId = SharedPreferencesHelper.getLastLoggedInAccountProfile().getId();
        }

        // Order matters. init must set progressBar and container before the observer and
        // defineColorScheme touch them, and the observer is attached before the load is started.
        init();
        setupViewModels();
        defineColorScheme();
        wishlistViewModel.getWishlist();
        // The load is asynchronous, so this progress is shown after the request has started but
        // before any result can arrive.
        showGlobalProgress();
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override public ColorScheme defineColorScheme() {
        ColorScheme colorScheme = super.defineColorScheme();
        // Relies on init having already assigned container; called earlier, this would throw a
        // NullPointerException.
        container.setBackgroundColor(colorScheme.getBackground()
                                                .getVal());
        return colorScheme;
    }

    private void init() {
        mRecycler = findViewById(R.id.wishlist_gridview);
        progressBar = findViewById(R.id.wishlist_progress_bar);

        // The column count comes from Helper.calculateColumnsLayoutGrid and is fixed when the
        // activity is created.
        GridLayoutManager manager = new GridLayoutManager(this, Helper.calculateColumnsLayoutGrid(this));
        mRecycler.setLayoutManager(manager);

        container = findViewById(R.id.wishlist_activity_container);

        columns = manager.getSpanCount();
    }

    private void setupViewModels() {
        wishlistViewModel = new ViewModelProvider(this).get(WishlistViewModel.class);
        // The observer is tied to this activity's lifecycle. A null list means the request failed,
        // because the view model posts null on error, and it gets the server-error text. An empty
        // list gets "nothing found". In both cases the OK action finishes the activity.
        wishlistViewModel.wishlistState.observe(this, list -> {
            progressBar.setVisibility(View.GONE);
            if (list != null) {
                if (list.size() > 0) {
                    populateGridView(list);
                } else {
                    showSnackbarMessageWithAction(getString(R.string.nothing_found), getString(R.string.ok), view -> finish());
                }
            } else {
                showSnackbarMessageWithAction(getString(R.string.server_error_try_again), getString(R.string.ok), view -> finish());
            }
        });
    }

    private void populateGridView(List<FeaturedContentDTO> list) {
        Logger.log("populateGridView " + list);
        // Passing this as the listener routes item taps to onItemClick.
        SearchContentAdapter searchAdapter = new SearchContentAdapter(this, list, this, columns, colorScheme.getForeground());
        mRecycler.setAdapter(searchAdapter);
    }

    /**
     * The fetched VideoOnDemand only decides whether navigation happens. vodClicked forwards the
     * clicked item's id, not data from the response.
     */
    @Override public void onItemClick(FeaturedContentDTO clickedContent) {
        showGlobalProgress();
        AppController.getInstance()
                     .getApiInterface()
                     .getVodById(SharedPreferencesHelper.getFullAccessToken(), clickedContent.getId())
                     .subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(new Observer<VideoOnDemand>() {
                         @Override public void onSubscribe(Disposable d) {

                         }

                         @Override public void onNext(VideoOnDemand vod) {
                             vodClicked(vod, clickedContent);
                         }

                         // On failure the progress is hidden and a snackbar is shown, but the user
                         // stays on the wishlist.
                         @Override public void onError(Throwable e) {
                             hideGlobalProgress();
                             showError();
                         }

                         @Override public void onComplete() {

                         }
                     });

    }

    private void vodClicked(VideoOnDemand vod, FeaturedContentDTO clickedContent) {
        Intent intentMainActivity = new Intent(this, MainLayoutActivity.class);
        // CLEAR_TOP removes activities stacked above an existing MainLayoutActivity in the task,
        // including this one, so Back does not return here.
        intentMainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // These extra keys must match the names MainLayoutActivity reads.
        intentMainActivity.putExtra("showMovie", true);
        intentMainActivity.putExtra("fromActivity", true);
        intentMainActivity.putExtra("intentVodId", clickedContent.getId());
        startActivity(intentMainActivity);
    }

    private void showError() {
        showSnackbarMessage(getString(R.string.server_error_try_again));
    }

}
