/*
 * Shows the signed-in profile's watch history as a grid and opens a chosen title in the main
 * screen. onCreate looks up the views, applies colors, then starts an asynchronous history
 * request. Its callback hides the progress indicators and either fills the grid through
 * SearchContentAdapter or shows a snackbar whose OK action closes the activity. A tapped item
 * triggers a reactive lookup of the video by id, and on success the content id is handed to
 * MainLayoutActivity through intent extras.
 */
package com.garrilin.streannott.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.R;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WatchHistoryActivity extends BaseActivity implements SearchContentAdapter.Listener, BackHandledFragment.BackHandlerInterface {

    private RecyclerView mRecycler;

    private ProgressBar progressBar;

    private RelativeLayout container;

    /**
     * Span count read back from the layout manager in init, so the adapter built later in
     * populateGridView receives the same column count as the grid.
     */
    int columns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_history);

        new FirebaseAnalyticsBundleBuilder().sendSegmentScreenVisitedEvent("Watch History");

        // init must run before defineColorScheme, because the override paints container, which is
        // null until init looks it up.
        init();

        defineColorScheme();

        // enqueue delivers its callback on the main thread after onCreate returns, so the global
        // progress shown on the next line is visible before the callback hides it.
        getWatchHistory();
        showGlobalProgress();

    }


    private void init() {
        mRecycler = findViewById(R.id.watch_history_gridview);
        progressBar = findViewById(R.id.watch_history_progress_bar);
        container = findViewById(R.id.watch_history_container);

        GridLayoutManager layoutManager = new GridLayoutManager(this, Helper.calculateColumnsLayoutGrid(this));
        mRecycler.setLayoutManager(layoutManager);
        columns = layoutManager.getSpanCount();
    }

    @Override
    public ColorScheme defineColorScheme() {
        ColorScheme schemeColor = super.defineColorScheme();

        container.setBackgroundColor(schemeColor.getBackground().getVal());

        return schemeColor;
    }


    private void getWatchHistory() {
        // accountId stays null when no profile has been stored, and the request is still sent with
        // that null id.
        String accountId = null;
        if (SharedPreferencesHelper.getLastLoggedInAccountProfile() != null) {
            accountId = SharedPreferencesHelper.getLastLoggedInAccountProfile().getId();
        }

        AppController.getInstance().getApiInterface().getWatchHistory(SharedPreferencesHelper.getFullAccessToken(),accountId).enqueue(new Callback<List<FeaturedContentDTO>>() {
            @Override
            public void onResponse(Call<List<FeaturedContentDTO>> call, Response<List<FeaturedContentDTO>> response) {
                progressBar.setVisibility(View.GONE);
                hideGlobalProgress();
                List<FeaturedContentDTO> contentList = response.body();
                // A successful response with a null body is treated like a failed one and falls to
                // the else branch: 404 shows the nothing-found message, any other code the generic
                // server error.
                if (response.isSuccessful() && contentList != null) {
                    if (contentList.size() > 0) {
                        populateGridView(contentList);
                    } else {
                        // An empty list is a successful answer with no entries; the snackbar's OK
                        // action finishes the activity rather than leaving an empty grid.
                        showSnackbarMessageWithAction(getString(R.string.no_watch_history_title), getString(R.string.ok), view -> finish());
                    }
                } else {
                    // Any exception while choosing the message falls back to the generic
                    // server-error snackbar, so every failed response ends with a way to close the
                    // screen.
                    try {
                        if (response.code() == 404) {
                            showSnackbarMessageWithAction(getString(R.string.nothing_found), getString(R.string.ok), view -> finish());
                        } else {
                            showSnackbarMessageWithAction(getString(R.string.server_error_try_again), getString(R.string.ok), view -> finish());
                        }
                    } catch (Exception e) {
                        showSnackbarMessageWithAction(getString(R.string.server_error_try_again), getString(R.string.ok), view -> finish());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<FeaturedContentDTO>> call, Throwable t) {
                // Network or conversion failures end the same way as a server error, closing the
                // screen on OK.
                progressBar.setVisibility(View.GONE);
                hideGlobalProgress();
                showSnackbarMessageWithAction(getString(R.string.server_error_try_again), getString(R.string.ok), view -> finish());
            }
        });
    }

    private void populateGridView(List<FeaturedContentDTO> contentList) {
        Logger.log("populateGridView " + contentList);
        // Passing this activity as the listener routes taps to onItemClick; the saved span count
        // and the scheme's foreground color style the cells.
        SearchContentAdapter adapter = new SearchContentAdapter(WatchHistoryActivity.this, contentList, this, columns, colorScheme.getForeground());

        mRecycler.setAdapter(adapter);

    }

    @Override
    public void onItemClick(FeaturedContentDTO content) {
        // The global progress shown here is hidden in onError; the success path goes straight on
        // to start MainLayoutActivity.
        showGlobalProgress();
        // The lookup runs on the io scheduler and is observed on the main thread, so vodClicked
        // and the error snackbar run where UI work is allowed.
        AppController.getInstance().getApiInterface().getVodById( SharedPreferencesHelper.getFullAccessToken(),content.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoOnDemand>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VideoOnDemand videoOnDemand) {
                        vodClicked(videoOnDemand, content);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideGlobalProgress();
                        showError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void vodClicked(VideoOnDemand vod, FeaturedContentDTO content) {

        Intent i = new Intent(this, MainLayoutActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainLayoutActivity so that instance
        // is brought forward with these extras.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("showMovie", true);
        i.putExtra("fromActivity", true);
        // Only the content id travels in the intent; the fetched VideoOnDemand is not passed on.
        i.putExtra("intentVodId", content.getId());
        startActivity(i);
    }

    private void showError() {
        showSnackbarMessage(getString(R.string.server_error_try_again));
    }

}
