/*
 * Hosts the main screen: a tab layout fetched by MainViewModel and shown in one AppLayoutFragment,
 * a main menu fragment in a hidden full-screen container over it, and an optional search bar.
 * LiveData observers set up in onCreate pass each fetched layout to showLayout, which creates the
 * fragment the first time and reloads it afterwards. Once the fragment reports it has loaded,
 * handleIntent acts one time per intent on a deep link, VOD, category or notification group.
 * Clicks from the layout are routed by item type through onItemClick to VOD details, check-access
 * playback, YouTube, news, categories or sub layouts, and key and Back events go to the fragment
 * first.
 */
package com.garrilin.streannott.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.players.LivePlayerWithAdsActivity;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.application_layout.AppLayoutFragment;
import com.garrilin.streannott.application_layout.AppLayoutMixedContentFragment;
import com.garrilin.streannott.application_layout.AppLayoutTabLayout;
import com.garrilin.streannott.application_layout.MainViewModelFactory;
import com.garrilin.streannott.application_layout.Util;
import com.garrilin.streannott.application_layout.refresh.RefreshLayoutEvent;
import com.garrilin.streannott.application_layout.scroll_layout.ScrollLayoutStorage;
import com.garrilin.streannott.background.retrofit.ApiInterface;
import com.garrilin.streannott.campaign.inside_ad.model.InsideAd;
import com.garrilin.streannott.campaign.inside_poll.PollView;
import com.garrilin.streannott.campaign.inside_poll.model.Poll;
import com.garrilin.streannott.cloudmessaging.DeviceRepository;
import com.garrilin.streannott.databinding.LayoutMockSearchviewBinding;
import com.garrilin.streannott.dialogs.MaxUsersDialog;
import com.garrilin.streannott.dialogs.SubscriptionDialog;
import com.garrilin.streannott.fragment.MainMenuFragment;
import com.garrilin.streannott.fragment.RegisterDialogFragment;
import com.garrilin.streannott.interfaces.OnFragmentLoadedListener;
import com.garrilin.streannott.listener.OnItemClickListener;
import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.content.Channel;
import com.garrilin.streannott.model.content.Radio;
import com.garrilin.streannott.model.content.TabLayoutContent;
import com.garrilin.streannott.model.content.Triton;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.model.misc.CategoryViewBundle;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.search.SearchActivity;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.util.CategoryUtil;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.FloatingPlayerService;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.view_models.MainViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the reseller's tab layout (services/v3/user/tab-layout) in an AppLayoutFragment,
 * with the main menu over it. Clicks on its content come here and open what their type says: VOD
 * details in the layout, channels, radios and Triton in the player after check-access, categories
 * in the view-all grid, sub layouts in the layout. It also opens what its intent asks for: a VOD
 * (showMovie with intentVodId or intentVod), a category (categoryId) or a details deep link.
 */
public class MainLayoutActivity extends BaseActivity implements OnItemClickListener, OnFragmentLoadedListener,
        MainMenuFragment.OnFragmentInteraction, PollView.OnFragmentInteractionListener {

    private static final String TAG = MainLayoutActivity.class.getSimpleName();
    /**
     * The tag under which the layout fragment is placed, both by showLayout and by the
     * profile-category path.
     */
    private static final String TAG_APP_LAYOUT = "mainAppLayoutFragment";

    /**
     * True while an instance exists; other screens go back to the main screen when it is not.
     */
    public static boolean isRunning = false;
    /**
     * Counts live instances so that isRunning stays true while any of them remains; for example,
     * with two instances, destroying one takes the count from 2 to 1 and isRunning stays true.
     */
    private static int instances = 0;

    /**
     * Created in onCreate before any observer or fragment uses it.
     */
    private MainViewModel viewModel;
    /**
     * The current layout fragment: null before the first layout, and set to null to force a new
     * one. Most uses also check getView(), because a fragment that is not yet attached, or no
     * longer attached, has no view.
     */
    private AppLayoutFragment appLayoutFragment;
    /**
     * The newest content shown; used for category lookups, profile categories and VOD details.
     */
    private TabLayoutContent tabLayoutContent;
    private int layoutContainerId;
    /**
     * The intent still has a VOD, category, deep link or notification to act on once the layout
     * is shown.
     */
    private boolean intentPending = true;
    /**
     * Holds every network subscription made here; disposing it in onDestroy stops callbacks from
     * reaching a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen is rebuilt from MainViewModel after a recreation, so no fragment state is
        // restored (the fragment containers are made in code).
        super.onCreate(null);
        // Incremented before the comparison, so isRunning is already true for the first instance.
        isRunning = ++instances > 0;
        // A new main screen starts on the layout itself, with no VOD details or category open.
        AppLayoutFragment.mMovie = null;
        AppLayoutMixedContentFragment.setCategoryOpen(null);
        Log.d(TAG, "opened from " + getIntent().getStringExtra("from") + ", fromActivity " + getIntent().getBooleanExtra("fromActivity", false));

        // Created before any fragment asks the activity's provider for it.
        viewModel = new ViewModelProvider(this, new MainViewModelFactory(ScrollLayoutStorage.getInstance(),
                getResources().getDisplayMetrics().heightPixels)).get(MainViewModel.class);

        // The search bar over the tab layout fragment's container. The menu goes over all.
        setContentView(R.layout.activity_main_layout);
        // The tab layout fragment goes into this container from activity_main_layout.
        layoutContainerId = R.id.main_layout_container;
        FrameLayout menuContainer = new FrameLayout(this);
        menuContainer.setId(R.id.main_menu_fragment);
        // Starts hidden; hideMenu toggles it through showOrHideMainMenu, and only when it is
        // visible.
        menuContainer.setVisibility(View.GONE);
        // addContentView stacks this container above the content from setContentView, so the menu
        // covers the layout when it is shown.
        addContentView(menuContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_menu_fragment, MainMenuFragment.newInstance())
                .commit();

        // With full search on main BaseActivity drops the toolbar's search items: this bar opens
        // the search, unless the reseller hides it. It is hidden while VOD details are open.
        ResellerDTO reseller = SharedPreferencesHelper.getFullReseller();
        // The bar is shown only when full search on main is enabled and the stored full reseller,
        // if there is one, does not hide it; with no stored reseller the bar is shown.
        if (ResellerProvider.showFullSearchOnMain() && (reseller == null || !reseller.getHideSearchBar())) {
            LayoutMockSearchviewBinding searchBar = LayoutMockSearchviewBinding.bind(findViewById(R.id.mock_search_wrapper));
            searchBar.mockSearchLabel.setText(ResellerProvider.getSearchHint(this));
            searchBar.getRoot().setVisibility(View.VISIBLE);
            // Search opens with an empty SearchActivity.Bundle.
            searchBar.getRoot().setOnClickListener(v -> startActivity(SearchActivity.createIntent(this, new SearchActivity.Bundle())));
            // The view model hides the bar, for example when openVod opens VOD details, and shows
            // it again later.
            viewModel.searchIconVisibilityState.observe(this, visible -> searchBar.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE));
        }

        // First load: the progress indicator is hidden for any result. A null layout means the
        // fetch failed, and the snackbar's action retries with the same non-refresh fetch.
        viewModel.tabLayout.observe(this, content -> {
            hideGlobalProgress();
            if (content == null) {
                showSnackbarMessageWithAction(R.string.server_error_try_again, R.string.ok, v -> {
                    showGlobalProgress();
                    viewModel.getTabLayout(false);
                });
                return;
            }
            showLayout(content);
        });
        // Refreshed layouts: a null one only stops the swipe-refresh spinner and keeps the shown
        // layout. A new one replaces the shown layout, sends the current time on
        // updatedLayoutSignal, and lets a pending intent act, which the deep-link path of
        // onNewIntent depends on.
        viewModel.updatedTabLayout.observe(this, content -> {
            if (content == null) {
                if (appLayoutFragment != null && appLayoutFragment.getView() != null) {
                    appLayoutFragment.hideSwipeRefreshIndicator();
                }
                return;
            }
            showLayout(content);
            RefreshLayoutEvent.updatedLayoutSignal.setValue(String.valueOf(System.currentTimeMillis()));
            handleIntent();
        });
        // View-all requests coming from the view model open in the fragment, but only while it has
        // a view.
        viewModel.clickOnViewAllState.observe(this, bundle -> {
            if (bundle != null && appLayoutFragment != null && appLayoutFragment.getView() != null) {
                appLayoutFragment.loadViewAllCategory(bundle);
            }
        });
        // A refresh signal from elsewhere in the app triggers a fresh fetch through the refresh
        // path.
        RefreshLayoutEvent.refreshSignal.observe(this, signal -> {
            if (signal != null) {
                viewModel.getTabLayout(true);
            }
        });

        // The deep link is stored before the first fetch, as onNewIntent also does, so that
        // handleIntent can later read its id through getDeeplink.
        viewModel.setDeeplinkUri(getIntent().getData());
        viewModel.getTabLayout(false);
        viewModel.fetchAudience();
        // The device is linked to the user (and stored) at most every six hours.
        disposables.add(DeviceRepository.getInstance().syncDeviceInfo().subscribe(synced -> {
        }, e -> Log.e(TAG, "syncDeviceInfo: ", e)));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // After setIntent, getIntent returns the new intent in handleIntent and showLayout;
        // setting intentPending opens handling again for it.
        setIntent(intent);
        intentPending = true;
        // A link waits for the refreshed layout; its handleIntent call comes from the
        // updatedTabLayout observer.
        if (intent.getData() != null) {
            // The deep link's content id comes with a fresh tab layout.
            viewModel.setDeeplinkUri(intent.getData());
            viewModel.getTabLayout(true);
        } else if (intent.getBooleanExtra("showMovie", false) || intent.hasExtra("categoryId")
                || intent.hasExtra("normal_notification_group_id")) {
            String categoryId = intent.getStringExtra("categoryId");
            // A non-null tab number means the category belongs to a tab. Only then is a new
            // fragment built, with showLayout passing this intent's categoryId to
            // AppLayoutFragment.newInstance.
            if (categoryId != null && tabLayoutContent != null && Util.findCategoryTabNumber(tabLayoutContent, categoryId) != null) {
                // A category of a tab is opened in it by a new layout fragment.
                appLayoutFragment = null;
                showLayout(tabLayoutContent);
            }
            // If the fragment has no view yet, this call returns and the intent stays pending
            // until the fragment calls loaded.
            handleIntent();
        } else {
            // An intent with no link, VOD, category or notification group just returns to the
            // layout.
            homeClicked();
        }
    }

    /**
     * The first layout creates the tab layout fragment; later ones reload it in place.
     */
    private void showLayout(TabLayoutContent content) {
        // Stored before either branch, so later lookups always use the newest content.
        tabLayoutContent = content;
        if (appLayoutFragment != null && appLayoutFragment.getView() != null) {
            appLayoutFragment.reload(content);
            return;
        }
        // The categoryId extra of the current intent lets a new fragment open a tab's category.
        appLayoutFragment = AppLayoutFragment.newInstance(content, null, getIntent().getStringExtra("categoryId"));
        // commitAllowingStateLoss lets this run from observers even after the activity's state has
        // been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(layoutContainerId, appLayoutFragment, TAG_APP_LAYOUT)
                .commitAllowingStateLoss();
    }

    /**
     * Called by the layout fragments each time they resume.
     */
    @Override
    public void loaded() {
        // Runs on every resume of the layout fragments; once the intent has been handled,
        // intentPending turns repeated calls into no-ops.
        hideGlobalProgress();
        handleIntent();
    }

    private void handleIntent() {
        // If any of these conditions fails, the intent stays pending for the next loaded or
        // updatedTabLayout call.
        if (!intentPending || tabLayoutContent == null || appLayoutFragment == null || appLayoutFragment.getView() == null) {
            return;
        }
        // Cleared before acting, so a resume caused by the screen opened below does not act on the
        // intent again.
        intentPending = false;
        Intent intent = getIntent();
        // Read before the data is cleared below; a notification that came with a link does not
        // open the inbox.
        boolean linked = intent.getData() != null;

        String deeplinkId = viewModel.getDeeplink();
        // The deep link id is read and cleared together, so it opens only once.
        viewModel.clearDeeplink();
        String categoryId = intent.getStringExtra("categoryId");
        // Only one thing opens: a deep link id first, then showMovie, then a category that belongs
        // to no tab.
        if (!TextUtils.isEmpty(deeplinkId)) {
            intent.setData(null);
            openVod(deeplinkId, null, null);
        } else if (intent.getBooleanExtra("showMovie", false)) {
            String vodId = intent.getStringExtra("intentVodId");
            VideoOnDemand vod = (VideoOnDemand) intent.getSerializableExtra("intentVod");
            // intentVodId is preferred; the serialized VOD supplies the id only when intentVodId
            // is empty.
            if (TextUtils.isEmpty(vodId) && vod != null) {
                vodId = vod.getId();
            }
            if (!TextUtils.isEmpty(vodId)) {
                openVod(vodId, null, null);
            }
        } else if (categoryId != null && Util.findCategoryTabNumber(tabLayoutContent, categoryId) == null) {
            // A category of no tab opens in the view-all grid; one of a tab is opened there by
            // the layout fragment.
            openCategory(categoryId, null, null);
        }
        // These extras are removed so that handling the same intent object again does not reopen
        // them; the VOD id extras stay but have no effect without showMovie.
        intent.removeExtra("showMovie");
        intent.removeExtra("categoryId");

        // The floating player is closed only when the notification asks for it and a floating
        // player is playing.
        if (intent.getBooleanExtra("normal_notification_close_floating", false) && AppController.isFloatingPlaying) {
            Intent close = new Intent(this, FloatingPlayerService.class);
            close.setAction(FloatingPlayerService.ACTION_CLOSE);
            startService(close);
        }
        String groupId = intent.getStringExtra("normal_notification_group_id");
        // For example, a notification with a group id and no data opens InboxActivity at that
        // group; the extra is removed so it opens only once.
        if (!TextUtils.isEmpty(groupId) && !linked) {
            // A notification without a link opens the notification center at its group.
            intent.removeExtra("normal_notification_group_id");
            startActivity(new Intent(this, InboxActivity.class).putExtra("normal_notification_group_id", groupId));
        }
    }

    @Override
    public void onItemClick(Object object, int position, List<?> linkedContent, AppLayout appLayout, String lastPlayedFromCategory,
                            Boolean recommendationEnabled, Boolean containsSearchChannelData, boolean showSeasons) {
        // A Category object opens the view-all grid under its resolved title and image type.
        if (object instanceof Category) {
            Category category = (Category) object;
            openCategory(category.getId(), CategoryUtil.getTitle(this, category), category.getCategoryImageType());
            return;
        }
        // Any other object, and any item without a type, is ignored.
        if (!(object instanceof FeaturedContentDTO) || ((FeaturedContentDTO) object).getType() == null) {
            return;
        }
        FeaturedContentDTO item = (FeaturedContentDTO) object;
        // Updated only when the click came from a category; a null value leaves the previous one
        // in place.
        if (lastPlayedFromCategory != null) {
            AppController.lastPlayedFromCategory = lastPlayedFromCategory;
        }
        // Passed on to VOD details and players: the clicked layout's English name, or else the
        // name of the selected tab.
        String layoutName = appLayout != null ? appLayout.getNameEn() : AppLayoutFragment.selectedTabName;

        // Checked before the type switch, so a profile category id opens this way whatever its
        // type.
        if (isProfileCategory(item.getId())) {
            // A favourite profile category: the layout is opened again on it, in its tab.
            appLayoutFragment = AppLayoutFragment.newInstance(tabLayoutContent, item.getId(), true);
            getSupportFragmentManager().beginTransaction()
                    .replace(layoutContainerId, appLayoutFragment, TAG_APP_LAYOUT)
                    .commitAllowingStateLoss();
            return;
        }
        // Types not listed here open the item's sub layout when it has one, and otherwise do
        // nothing.
        switch (item.getType()) {
            case "vod":
            case "trailer":
                openVod(item.getId(), layoutName, lastPlayedFromCategory);
                break;
            case "channel":
            case "radio":
            case "triton":
                checkAccessAndPlay(item.getId(), item.getType(), layoutName, lastPlayedFromCategory);
                break;
            case "youtube":
            case "youtube_video":
                openYoutube(item.getId());
                break;
            case "inside_news":
                startActivity(InsideNewsActivity.getIntent(this, item));
                break;
            case "category":
            case "channel_category":
            case "youtube_category":
                openCategory(item.getId(), item.getName(), item.getCategoryImageType());
                break;
            default:
                if (item.getSubAppLayoutX() != null) {
                    openSubLayout(item.getSubAppLayoutX());
                }
                break;
        }
    }

    /**
     * A linear search through every layout's profile categories; null content, null layouts, a
     * null id or null category lists all give false.
     */
    private boolean isProfileCategory(String id) {
        if (tabLayoutContent != null && tabLayoutContent.getLayouts() != null && id != null) {
            for (AppLayout layout : tabLayoutContent.getLayouts()) {
                if (layout.getProfileCategories() != null) {
                    for (Category category : layout.getProfileCategories()) {
                        if (id.equals(category.getId())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private ApiInterface api() {
        return AppController.getInstance().getApiInterface();
    }

    /**
     * Opens the VOD details in the layout, with its access, preroll and wishlist state.
     */
    private void openVod(String vodId, String layoutName, String categoryName) {
        String token = SharedPreferencesHelper.getFullAccessToken();
        // A user logged in by skip-auto-user gets an empty list without a request. A failed
        // wishlist fetch also becomes an empty list, so only a check-access error stops the VOD
        // from opening.
        Observable<List<FeaturedContentDTO>> wishlist = ResellerProvider.isLoggedWithSkipAutoUser()
                ? Observable.just(new ArrayList<>())
                : api().getWishList(token, SharedPreferencesHelper.getUserProfileId(), Config.RESELLER_ID, null)
                .onErrorReturnItem(new ArrayList<>());
        // zip waits for both requests and pairs the access JSON with whether the VOD is in the
        // wishlist; for example, wishlist ids [a, b] and vodId b give true.
        disposables.add(Observable.zip(
                api().checkAccess(token, vodId, "vod", SharedPreferencesHelper.getAccountProfileId(), true),
                wishlist,
                (access, list) -> {
                    boolean inWishlist = false;
                    for (FeaturedContentDTO dto : list) {
                        // The OR keeps the value true once any entry matches.
                        inWishlist |= vodId.equals(dto.getId());
                    }
                    return new Pair<>(access, inWishlist);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    JsonObject access = result.first;
                    VideoOnDemand vod = VideoOnDemand.createVodFromJson(access);
                    // Checked after the network call, because the fragment may have lost its view
                    // in the meantime.
                    if (vod == null || appLayoutFragment == null || appLayoutFragment.getView() == null) {
                        showSnackbarMessage(R.string.server_error_try_again);
                        return;
                    }
                    // A missing hasAccess counts as no access, and a missing code becomes 0; both
                    // are passed to the details view, which shows the VOD either way.
                    boolean hasAccess = access.has("hasAccess") && access.get("hasAccess").getAsBoolean();
                    int code = access.has("code") ? access.get("code").getAsInt() : 0;
                    // Hides the search bar while the VOD details are open.
                    viewModel.updateSearchIconVisibility(false);
                    appLayoutFragment.loadMovie(tabLayoutContent, vod, hasAccess, code, layoutName, categoryName,
                            false, result.second, preroll(access));
                }, e -> {
                    Log.e(TAG, "openVod: ", e);
                    showSnackbarMessage(R.string.server_error_try_again);
                }));
    }

    /**
     * Parses the preroll member of the check-access JSON into an InsideAd, or returns null when
     * there is none.
     */
    private static InsideAd preroll(JsonObject access) {
        return access.has("preroll") ? new Gson().fromJson(access.get("preroll"), InsideAd.class) : null;
    }

    /**
     * Channels, radios and Triton open in the player when check-access allows them; otherwise the
     * subscription, register or max-users prompt shows.
     */
    private void checkAccessAndPlay(String id, String type, String layoutName, String categoryName) {
        disposables.add(api().checkAccess(SharedPreferencesHelper.getFullAccessToken(), id, type,
                SharedPreferencesHelper.getAccountProfileId(), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(access -> {
                    // A missing or false hasAccess shows a prompt chosen by the response code
                    // instead of playing.
                    if (!access.has("hasAccess") || !access.get("hasAccess").getAsBoolean()) {
                        showNoAccess(access.has("code") ? access.get("code").getAsInt() : 0);
                        return;
                    }
                    Gson gson = new Gson();
                    // onItemClick only passes channel, radio or triton here, so default means
                    // Triton; the Triton intent carries no layout or category name and no preroll.
                    switch (type) {
                        case "channel":
                            startActivity(LivePlayerWithAdsActivity.getIntent(this, Channel.createChannelFromJson(access),
                                    layoutName, categoryName, preroll(access)));
                            break;
                        case "radio":
                            startActivity(LivePlayerWithAdsActivity.getIntent(this, gson.fromJson(access.get("content"), Radio.class),
                                    layoutName, categoryName, preroll(access)));
                            break;
                        default:
                            startActivity(LivePlayerWithAdsActivity.getIntent(this, gson.fromJson(access.get("content"), Triton.class)));
                            break;
                    }
                }, e -> {
                    Log.e(TAG, "checkAccessAndPlay: ", e);
                    showSnackbarMessage(R.string.server_error_try_again);
                }));
    }

    /**
     * Code 627 opens the max-users dialog. Any other code shows the subscription dialog, unless
     * the user is logged in by skip-auto-user, in which case a register prompt shows.
     */
    private void showNoAccess(int code) {
        if (code == 627) {
            new MaxUsersDialog().show(getSupportFragmentManager(), MaxUsersDialog.TAG);
        } else if (!ResellerProvider.isLoggedWithSkipAutoUser()) {
            new SubscriptionDialog().show(getSupportFragmentManager(), SubscriptionDialog.TAG);
        } else {
            RegisterDialogFragment.newInstance(getString(R.string.create_account_content))
                    .show(getSupportFragmentManager(), RegisterDialogFragment.TAG);
        }
    }

    private void openYoutube(String videoId) {
        // The standalone YouTube player is used when its service reports SUCCESS; otherwise the
        // watch page opens in WebViewActivity.
        if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(this).equals(YouTubeInitializationResult.SUCCESS)) {
            // The video starts at 0 ms, with autoplay on and lightbox mode off.
            startActivity(YouTubeStandalonePlayer.createVideoIntent(this, AppController.getGoogleCloudDeveloperK(), videoId, 0, true, false));
        } else {
            startActivity(WebViewActivity.createIntent(this, "https://www.youtube.com/watch?v=" + videoId));
        }
    }

    /**
     * A category opens in the view-all grid over the layout.
     */
    private void openCategory(String categoryId, String name, String imageType) {
        // Nothing opens when there is no fragment view or the id is null or empty.
        if (appLayoutFragment == null || appLayoutFragment.getView() == null || TextUtils.isEmpty(categoryId)) {
            return;
        }
        // A new Category is used only to carry the id, the name (empty when null) and the image
        // type to the grid.
        appLayoutFragment.loadViewAllCategory(new CategoryViewBundle.Builder(new Category())
                .addId(categoryId)
                .addName(name != null ? name : "")
                .addImageType(imageType)
                .build());
    }

    /**
     * A sub layout opens over the layout; one of type external_url is a link and opens its page.
     */
    private void openSubLayout(AppLayout subLayout) {
        // The type is compared ignoring case; an external layout with an empty URL falls through
        // and is loaded as a sub layout.
        if (AppLayoutTabLayout.TYPE_EXTERNAL.equalsIgnoreCase(subLayout.getType()) && !TextUtils.isEmpty(subLayout.getExternalUrl())) {
            startActivity(WebViewActivity.createIntent(this, subLayout.getExternalUrl()));
        } else if (appLayoutFragment != null && appLayoutFragment.getView() != null) {
            // A null type is replaced with an empty string before the fragment loads the layout.
            if (subLayout.getType() == null) {
                subLayout.setType("");
            }
            appLayoutFragment.loadSubLayout(subLayout);
        }
    }

    /**
     * Swipe refresh: the tab layout is fetched again and replaces the shown one.
     */
    @Override
    public void refresh() {
        // The refresh path delivers the result through the updatedTabLayout observer.
        viewModel.getTabLayout(true);
    }

    /**
     * Another account profile was chosen in the menu; its layout is loaded.
     */
    @Override
    public void profileChangedReloadContent() {
        // The menu and any open VOD details are closed first, so the new profile's layout is what
        // shows when it arrives.
        hideMenu();
        if (appLayoutFragment != null && AppLayoutFragment.isMovieView()) {
            appLayoutFragment.closeMovie();
        }
        viewModel.getTabLayout(true);
    }

    private void hideMenu() {
        // The visibility check means the showOrHideMainMenu toggle can only hide the menu here.
        if (findViewById(R.id.main_menu_fragment).getVisibility() == View.VISIBLE) {
            showOrHideMainMenu();
        }
    }

    @Override
    public void liveClicked() {
        // The layout stays as it is; only the menu closes.
        hideMenu();
    }

    /**
     * Back to the layout itself: menu, VOD details and sub screens close.
     */
    @Override
    public void homeClicked() {
        hideMenu();
        if (appLayoutFragment == null || appLayoutFragment.getView() == null) {
            return;
        }
        // The VOD details close first, then at most one back-stack entry is popped.
        if (AppLayoutFragment.isMovieView()) {
            appLayoutFragment.closeMovie();
        }
        if (appLayoutFragment.hasBackStack()) {
            appLayoutFragment.popBackStack();
        }
    }

    /**
     * Polls in the layout are handled by their MixedPollInteractor; the host has nothing to hide.
     */
    @Override
    public void hidePoll() {
    }

    @Override
    public void pollAnswered(Poll poll) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is left to onBackPressed. Other keys go first to the fragment's keyPressed and then
        // to its onKeyDown, and reach the activity only when neither one consumes them.
        if (keyCode != KeyEvent.KEYCODE_BACK && appLayoutFragment != null && appLayoutFragment.getView() != null
                && (appLayoutFragment.keyPressed(keyCode) || appLayoutFragment.onKeyDown(keyCode, event))) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back closes, in turn, the language picker, a sub screen, the VOD details and an open
     * category, before leaving.
     */
    @Override
    public void onBackPressed() {
        View menu = findViewById(R.id.main_menu_fragment);
        // Applies only while the menu is hidden; with the menu open, Back goes straight to the
        // base activity.
        if (appLayoutFragment != null && appLayoutFragment.getView() != null && menu.getVisibility() != View.VISIBLE) {
            if (appLayoutFragment.hasVodLanguagePicker()) {
                appLayoutFragment.closeVodLanguagePickerFragment();
                return;
            }
            if (appLayoutFragment.hasBackStack()) {
                appLayoutFragment.popBackStack();
                return;
            }
            if (AppLayoutFragment.isMovieView()) {
                appLayoutFragment.closeMovie();
                return;
            }
            // Each mixed-content child fragment gets a Back key in turn, and the first one to
            // consume it, for example to close an open category, ends the handling.
            for (Fragment fragment : appLayoutFragment.getChildFragmentManager().getFragments()) {
                if (fragment instanceof AppLayoutMixedContentFragment
                        && ((AppLayoutMixedContentFragment) fragment).onKeyDown(KeyEvent.KEYCODE_BACK, null)) {
                    return;
                }
            }
        }
        // Reached when nothing in the layout consumed Back, or when the menu is open.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Disposed first, so no pending request callback runs against this destroyed activity.
        disposables.dispose();
        // Decremented, so isRunning turns false only when the last instance is destroyed.
        isRunning = --instances > 0;
        super.onDestroy();
    }
}
