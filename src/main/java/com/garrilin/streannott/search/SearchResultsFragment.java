/*
 * Shows search results from the activity-scoped SearchViewModel as a grid and routes each tapped
 * item by its type string. Items of type vod, category and inside_news open their screens at once.
 * youtube, triton, channel and radio first go through viewModel.checkAccess. Its JSON reply
 * arrives on checkAccessResponseState, and processCheckAccessResponse then opens the matching
 * player or shows a max-users, subscription or register dialog. Empty or failed result lists clear
 * the grid, and the user is told only when the view model marks the search as manual.
 */
package com.garrilin.streannott.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.InsideNewsActivity;
import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.activity.WebViewActivity;
import com.garrilin.streannott.activity.players.LivePlayerWithAdsActivity;
import com.garrilin.streannott.adapter.normal.SearchContentAdapter;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.campaign.inside_ad.model.InsideAd;
import com.garrilin.streannott.dialogs.MaxUsersDialog;
import com.garrilin.streannott.dialogs.SubscriptionDialog;
import com.garrilin.streannott.fragment.RegisterDialogFragment;
import com.garrilin.streannott.model.content.Channel;
import com.garrilin.streannott.model.content.Radio;
import com.garrilin.streannott.model.content.Triton;
import com.garrilin.streannott.model.misc.ColorVal;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.JsonParser;
import com.garrilin.streannott.util.SnackAlerts;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsFragment extends Fragment implements SearchContentAdapter.Listener {

    public final static String TAG = SearchResultsFragment.class.getSimpleName();

    private RecyclerView rvSearchResults;

    /**
     * Shared with SearchCategoriesFragment through the activity's ViewModelStore; assigned in
     * initViewModels.
     */
    private SearchViewModel viewModel;

    public static SearchResultsFragment newInstance() {
        Bundle bundle = new Bundle();

        SearchResultsFragment fragment = new SearchResultsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_results, container, false);
        findViews(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModels();
    }

    private void initViewModels() {
        // Clears only view models kept in this fragment's own store. The SearchViewModel fetched
        // next lives in the activity's store and keeps its state.
        getViewModelStore().clear();
        viewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        viewModel.getSearchList().observe(getViewLifecycleOwner(), this::processSearchList);
        viewModel.checkAccessResponseState.observe(getViewLifecycleOwner(), this::processCheckAccessResponse);
    }

    private void findViews(View root) {
        rvSearchResults = root.findViewById(R.id.search_results_grid);
    }

    private void processSearchList(List<FeaturedContentDTO> searchList) {
        // Three outcomes: a non-empty list fills the grid, an empty list clears it and reports
        // nothing found, and null clears it and reports a server error. Messages appear only for
        // manual searches, so other requests update the grid silently.
        if (searchList != null) {
            if (!(searchList.size() == 0)) {
                setupSearchResultsGrid(searchList);
            } else {
                clearSearchResultsGrid();
                if (viewModel.isSearchRequestManual())
                    SnackAlerts.show(requireActivity(), getString(R.string.nothing_found));
            }
        } else {
            clearSearchResultsGrid();
            if (viewModel.isSearchRequestManual())
                SnackAlerts.show(requireActivity(), getString(R.string.server_error_try_again));
        }
    }

    private void clearSearchResultsGrid() {
        // Builds a fresh grid around an empty list so earlier results disappear.
        setupSearchResultsGrid(new ArrayList<>());
    }

    private void setupSearchResultsGrid(List<FeaturedContentDTO> searchList) {
        // The column count comes from Helper for this activity. spans equals it, because
        // GridLayoutManager returns the span count it was built with, and the adapter receives
        // that value.
        int columns = Helper.calculateColumnsLayoutGrid(requireActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), columns);
        int spans = gridLayoutManager.getSpanCount();

        rvSearchResults.setLayoutManager(gridLayoutManager);

        // A new adapter and layout manager on every call replace the previous grid wholesale; the
        // ColorVal is fixed to white.
        SearchContentAdapter adapter =
                new SearchContentAdapter(requireContext(),
                        searchList,
                        this,
                        spans,
                        new ColorVal("#ffffff", Color.parseColor("#ffffff")));

        rvSearchResults.setAdapter(adapter);
    }

    private void processCheckAccessResponse(JsonObject obj) {
        // A null reply, or one without a type field, counts as a server error. Otherwise hasAccess
        // decides: true opens the content, false reads the code param. For example, a denial with
        // code 500 shows the subscription or register dialog; only 627 shows the max users dialog.
        if (obj != null && obj.get("type") != null) {
            boolean hasAccess = obj.get("hasAccess").getAsBoolean();
            if (hasAccess) {
                openContent(obj);
            } else {
                int code = JsonParser.getCodeParam(obj);
                // 627: maximum number of users reached
                if (code == 627) {
                    showMaxUsersDialog();
                } else {
                    showSubscribeDialog();
                }
            }
        } else {
            SnackAlerts.show(requireActivity(), getString(R.string.server_error_try_again));
        }
    }

    @Override
    public void onItemClick(FeaturedContentDTO searchItem) {
        // Types not listed here do nothing on tap. The four in the middle group need an access
        // check, whose reply comes back asynchronously through checkAccessResponseState.
        switch (searchItem.getType()) {
            case "vod":
                handleVodClick(searchItem);
                break;
            case "inside_news":
                handleNewsClick(searchItem);
                break;
            case "youtube":
            case "triton":
            case "channel":
            case "radio":
                handleContentAccess(searchItem);
                break;
            case "category":
                handleCategoryClick(searchItem);
                break;
        }
    }

    private void handleContentAccess(FeaturedContentDTO searchItem) {
        // The reply is handled in processCheckAccessResponse, which takes the type from the reply
        // rather than from this item.
        viewModel.checkAccess(searchItem.getId(), searchItem.getType(), false);
    }

    private void handleVodClick(FeaturedContentDTO vod) {
        Intent intent = new Intent(requireContext(), MainLayoutActivity.class);
        // Same launch as a series tap in SearchCategoriesFragment: an existing MainLayoutActivity
        // is brought forward with CLEAR_TOP and given the id as intentVodId.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("showMovie", true);
        intent.putExtra("fromActivity", true);
        intent.putExtra("intentVodId", vod.getId());
        startActivity(intent);
    }

    private void handleNewsClick(FeaturedContentDTO newsItem) {
        startActivity(InsideNewsActivity.getIntent(requireContext(), newsItem));
    }

    private void handleYoutubeContent(String videoId) {
        YouTubeInitializationResult result = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(requireContext());
        // If the YouTube service check returns anything other than SUCCESS, the video opens as its
        // watch page in WebViewActivity. Otherwise the standalone player starts at time 0 with
        // autoplay on and lightbox mode off.
        if (result.equals(YouTubeInitializationResult.SUCCESS)) {
            // start youtube player
            Intent intent = YouTubeStandalonePlayer.createVideoIntent(requireActivity(), AppController.getGoogleCloudDeveloperK(), videoId, 0, true, false);
            startActivity(intent);
        } else {
            startActivity(WebViewActivity.createIntent(requireActivity(), "https://www.youtube.com/watch?v=" + videoId));
        }
    }

    private void handleCategoryClick(FeaturedContentDTO category) {
        // Unlike a vod tap, only categoryId is passed, with no showMovie or fromActivity extras.
        Intent intent = new Intent(requireContext(), MainLayoutActivity.class);
        intent.putExtra("categoryId", category.getId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void openContent(JsonObject obj) {
        // Parsed once for every branch, though the triton branch does not use it.
        InsideAd ad = new Gson().fromJson(obj.get("preroll"), InsideAd.class);
        JsonElement content = obj.get("content");
        // Each playable branch starts its screen and then finishes the host activity, so Back from
        // the player does not return to search. An unknown type does nothing and leaves the screen
        // open.
        switch (obj.get("type").getAsString()) {

            case "channel": {
                // The channel is built from the whole reply, while radio and triton are parsed
                // from its content element alone.
                openChannelInPlayer(obj, ad);
                requireActivity().finish();
            }
            break;

            case "radio": {
                openRadioInPlayer(content, ad);
                requireActivity().finish();
            }
            break;

            case "triton": {
                openTritonInPlayer(content);
                requireActivity().finish();
            }
            break;

            case "youtube": {
                // The video id is read from content.id in the reply.
                String youtubeId = obj.get("content").getAsJsonObject().get("id").getAsString();
                handleYoutubeContent(youtubeId);
                requireActivity().finish();
            }
            break;

            default:
                break;
        }
    }

    private void openTritonInPlayer(JsonElement content) {
        Triton triton = new Gson().fromJson(content, Triton.class);
        startActivity(LivePlayerWithAdsActivity.getIntent(requireContext(), triton));
    }

    private void openChannelInPlayer(JsonObject obj, InsideAd ad) {
        Channel channel = Channel.createChannelFromJson(obj);
        startActivity(LivePlayerWithAdsActivity.getIntent(requireContext(), channel, "", "", ad));
    }

    private void openRadioInPlayer(JsonElement content, InsideAd ad) {
        Radio radio = new Gson().fromJson(content, Radio.class);
        startActivity(LivePlayerWithAdsActivity.getIntent(requireContext(), radio, "", "", ad));
    }

    private void showSubscribeDialog() {
        // When ResellerProvider.isLoggedWithSkipAutoUser() is true, the register dialog replaces
        // the subscription dialog. Both attach to the child fragment manager, so they belong to
        // this fragment.
        if (!(ResellerProvider.isLoggedWithSkipAutoUser())) {
            new SubscriptionDialog().show(getChildFragmentManager(), SubscriptionDialog.TAG);
        } else {
            RegisterDialogFragment
                    .newInstance(getString(R.string.create_account_content))
                    .show(getChildFragmentManager(), RegisterDialogFragment.TAG);
        }
    }

    private void showMaxUsersDialog() {
        new MaxUsersDialog().show(getChildFragmentManager(), MaxUsersDialog.TAG);
    }
}
