/*
 * Turns a TabLayoutContent, passed as Gson JSON arguments, into a tab strip or side drawer, a
 * pager of per-tab fragments, a featured header (horizontal carousel, header toolbar or movie
 * view) and, on "stb" devices, a vertical side carousel. In movie mode, which the static mMovie
 * marks for every instance, loadMovie adds a child AppLayoutFragment, fetches that video's layout
 * from the API and reloads the child with it. Tab selection sets the header mode, screen
 * orientation, refresh rules and the tab index that reload restores. A Timer steps the carousels
 * every switchDuration unless a touch or a recent step holds it.
 */
package com.garrilin.streannott.application_layout;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.gigamole.infinitecycleviewpager.VerticalInfiniteCycleViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.BaseActivity;
import com.garrilin.streannott.activity.players.LivePlayerWithAdsActivity;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.application_layout.adapter.NavExpandableAdapter;
import com.garrilin.streannott.application_layout.adapter.carousel.CarouselAdapter;
import com.garrilin.streannott.application_layout.adapter.carousel.CarouselInfoAdapter;
import com.garrilin.streannott.application_layout.category_view_all.AppLayoutViewAllFragment;
import com.garrilin.streannott.application_layout.details.MovieToolbarView;
import com.garrilin.streannott.campaign.inside_ad.model.InsideAd;
import com.garrilin.streannott.dialogs.MaxUsersDialog;
import com.garrilin.streannott.elements.NonSwipeViewPager;
import com.garrilin.streannott.epg.ui.EpgFragment;
import com.garrilin.streannott.events.model.EventDetailsViewBundle;
import com.garrilin.streannott.events.ui.EventsDetailsFragment;
import com.garrilin.streannott.fragment.PurchaseLinksFragment;
import com.garrilin.streannott.fragment.VodLanguagePickerFragment;
import com.garrilin.streannott.interfaces.FeaturedContentCallback;
import com.garrilin.streannott.interfaces.OnFragmentLoadedListener;
import com.garrilin.streannott.interfaces.VodLanguagePickerDetector;
import com.garrilin.streannott.listener.OnItemClickListener;
import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.content.TabLayoutContent;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.model.misc.CategoryViewBundle;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.model.user.Device;
import com.garrilin.streannott.schedule.ScheduleFragment;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.thumbview.ShopThumbView;
import com.garrilin.streannott.util.CategoryUtil;
import com.garrilin.streannott.util.DeviceUtil;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.ImageUtil;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.views.AppBarStateListener;
import com.garrilin.streannott.view_models.MainViewModel;
import com.garrilin.streannott.view_models.PurchaseLinksViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AppLayoutFragment extends Fragment implements FeaturedContentCallback, CarouselAdapter.Listener {
    /**
     * Default pause between automatic carousel steps, 3.5 seconds. It is used whenever the
     * reseller gives no banner scroll time, or gives 0.
     */
    private static final long SWITCH_DURATION_DEFAULT = 3500;

    private static final String TAG = "AppLayoutFragment";
    /**
     * Argument keys for newInstance. param1 holds the TabLayoutContent as JSON, param2 a
     * FeaturedContentDTO, param3 the category id, param4 the movie, param5 the access flag, param8
     * the wishlist flag, param9 marks profile-category mode by its presence, param10 and param11
     * the source layout and category, and param12 the preroll ad.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";
    private static final String ARG_PARAM7 = "param7";
    private static final String ARG_PARAM8 = "param8";
    private static final String ARG_PARAM9 = "param9";
    private static final String ARG_PARAM10 = "param10";
    private static final String ARG_PARAM11 = "param11";
    private static final String ARG_PARAM12 = "param12";
    private static final String ARG_ACCESS_CODE = "argAccesCode";
    /**
     * Scroll animation length of the horizontal carousel, in ms. carouselSetScroll stops
     * auto-scroll after the same time, so a D-pad press or a timer tick runs one scroll animation.
     */
    private static final int SCROLL_TIME = 600;
    /**
     * The vertical side carousel's counterpart of SCROLL_TIME, 80 ms, used both as its scroll
     * duration and as the stop delay in carousel2SetScroll.
     */
    private static final int SCROLL2_TIME = 80;
    /**
     * Access code handed to the movie toolbar, read from ARG_ACCESS_CODE.
     */
    private int accessCode;
    /**
     * Period of the carousel timer, and also the quiet time CarouselTimer waits after the last
     * step. setCarousel and setCarousel2 set it to the reseller's banner scroll time in seconds
     * times 1000.
     */
    private long switchDuration = SWITCH_DURATION_DEFAULT;
    /**
     * Content this fragment renders. onCreate decodes it from param1, and reload replaces it only
     * when given a non-null value.
     */
    private TabLayoutContent mTabLayoutContent;
    // this is the value that points to category that we need to load
    private String mCategoryId;

    // full reseller saved from preference
    private ResellerDTO mResellerDTO;

    private Toolbar mAppLayoutToolbar;
    private FrameLayout mAppSubLayoutContainer;
    private LinearLayout mAppLayoutBackground;

    private AppBarLayout mAppBar;

    // farthest listener that will manage clicks in fragment
    private OnItemClickListener mOnItemClickListener;
    private OnFragmentLoadedListener mOnFragmentLoadedListener;

    private View mAppLayoutContainer;

    private AppLayoutTabLayout mTabLayout;
    private TabLayoutToolbar mTabLayoutToolbar;

    private MovieToolbarView mMovieToolbarView;

    /**
     * Vertical side carousel. It is shown only when the device kind is "stb" and side content
     * exists, and it is stepped by the up and down keys.
     */
    private VerticalInfiniteCycleViewPager mCarousel2;
    private HorizontalInfiniteCycleViewPager mCarousel;

    private SwipeRefreshLayout mSwipeRefresh;
    private ViewGroup mViewPagerWrapper;
    private NonSwipeViewPager mViewPager;
    private View mPagerProgress;

    /**
     * Featured item to open inside the category named by mCategoryId. setCategory clears both once
     * they are used.
     */
    private FeaturedContentDTO mVod;

    /**
     * One touch listener shared by both carousels, so a drag on either one pauses the timer.
     */
    private OnSwipeListener mSwipeListener;
    /**
     * True while a finger is on a carousel. CarouselTimer skips its tick while it is set.
     */
    private boolean mCarouselSwiping;
    private FeaturedContentCallback mFeaturedContentCallback;
    /**
     * Movie shown in movie mode. The field is static, so setting or clearing it in one instance
     * switches every AppLayoutFragment in the process, including the parent that called loadMovie.
     */
    public static VideoOnDemand mMovie;
    /**
     * Child fragment that shows the movie. loadMovie creates it, and closeMovie removes it and
     * sets it to null.
     */
    private AppLayoutFragment mMovieFragment;
    private MainViewModel viewModel;
    /**
     * Time in ms of the last carousel step, manual or automatic, compared against switchDuration
     * by CarouselTimer.
     */
    private long mLastChange;
    private InsideAd prerollAd;
    /**
     * Drives automatic carousel steps. setToolbar replaces it, and onDetach cancels it.
     */
    private Timer mTimer;
    private DrawerLayout mDrawer;
    private NavigationView mNavigationView;
    private ExpandableListView mExpandableLv;
    private TextView mPartToolbarTitle;
    private ImageButton mPartToolbarMenuBtn;

    /**
     * Rebuilt on every setTabLayoutContent, so drawer groups never pile up across reloads.
     */
    private NavExpandableAdapter mExpandableAdapter;
    // We keep the last selected tab position so when we reload layout we go to the same layout
    private int lastSelectedTabPosition = -1;
    /**
     * Whether the featured-content app bar is expanded. Banner analytics are sent only while it is
     * true.
     */
    private boolean isFcAppBarExpanded = true;
    /**
     * Failures of mTabLayout.load counted over this instance's life. It is never reset, so ten
     * failures in total end the activity.
     */
    private int loadTabLayoutExceptionCounter = 0;
    /**
     * 1-based counter of drawer groups added. addInNavigationView stores each group at
     * menuPositionIndex - 1.
     */
    private int menuPositionIndex;
    private FrameLayout mPartToolbarWrapper;
    private String loadMovieFromLayout;
    private String loadMovieFromCategory;
    /**
     * Set when param9 is present. setCategory then looks the category up among the tab's profile
     * categories instead of opening a video in it.
     */
    private boolean openProfileCategory;
    /**
     * Whether the user may watch the movie; it is passed to the movie toolbar. It stays true when
     * param5 is absent.
     */
    private boolean hasAccess = true;
    private boolean hasInWishlist = false;
    /**
     * Holds the pending movie layout request, so closeMovie and onDestroy can cancel it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private PurchaseLinksViewModel purchaseLinksViewModel;
    /**
     * Title of the last selected tab, shared by all instances and returned by getLayoutName.
     */
    public static String selectedTabName = "";
    /**
     * True from onCreate until the first onResume, so that first resume skips the access refresh.
     */
    private boolean mFromCreate;
    /**
     * Orientation seen last, compared in onConfigurationChanged to detect a rotation.
     */
    private int mLastOrientation;


    /**
     * Answers for the whole process, since mMovie is static.
     */
    public static boolean isMovieView() {
        return mMovie != null;
    }

    /**
     * Returns a fresh, empty AppLayout on every call; nothing here fills it.
     */
    public static AppLayout appLayoutName(){

        return new AppLayout();
    }
    public AppLayoutFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param tabLayoutContent
     * @return A new instance of fragment AppLayoutFragment.
     */
    public static AppLayoutFragment newInstance(TabLayoutContent tabLayoutContent, FeaturedContentDTO featuredContentDTO, String categoryId) {
        // A null featured item or category id leaves its key out, and onCreate then keeps that
        // field null. setTabLayoutContent then opens the remembered tab instead of a category.
        AppLayoutFragment fragment = new AppLayoutFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, new Gson().toJson(tabLayoutContent));
        if (featuredContentDTO != null)
            args.putString(ARG_PARAM2, new Gson().toJson(featuredContentDTO));
        if (categoryId != null)
            args.putString(ARG_PARAM3, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens a category in profile mode. param9 is always put as true, and onCreate reacts only to
     * its presence.
     */
    public static AppLayoutFragment newInstance(TabLayoutContent tabLayoutContent, String categoryId, boolean openProfileCategory) {
        AppLayoutFragment fragment = new AppLayoutFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, new Gson().toJson(tabLayoutContent));
        if (categoryId != null)
            args.putString(ARG_PARAM3, categoryId);

        args.putBoolean(ARG_PARAM9, true);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a movie-mode instance. The preroll ad is serialized even when null; Gson writes JSON
     * null, which onCreate reads back as a null InsideAd.
     */
    public static AppLayoutFragment newInstance(TabLayoutContent tabLayoutContent, VideoOnDemand videoOnDemand, boolean hasAccess, int accessCode, String loadFromLayout, String loadFromCategory, boolean navigatedFromSeven, boolean hasInWishlist, InsideAd prerollAd) {
        AppLayoutFragment fragment = new AppLayoutFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, new Gson().toJson(tabLayoutContent));
        if (videoOnDemand != null)
            args.putString(ARG_PARAM4, new Gson().toJson(videoOnDemand));

        args.putBoolean(ARG_PARAM5, hasAccess);
        args.putInt(ARG_ACCESS_CODE,accessCode);
        args.putString(ARG_PARAM10, loadFromLayout);
        args.putString(ARG_PARAM11, loadFromCategory);
        args.putString(ARG_PARAM12, new Gson().toJson(prerollAd));
        args.putBoolean(ARG_PARAM7, navigatedFromSeven);
        args.putBoolean(ARG_PARAM8, hasInWishlist);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending movie layout request, so its callback does not reach this fragment's
        // views after destruction.
        mCompositeDisposable.dispose();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Reloads only on a real rotation; changes that leave the orientation as it was do
        // nothing. For example, going from portrait to landscape rebuilds the tabs, header and
        // colours, because featured content is chosen per orientation.
        int lastOrientation = mLastOrientation;
        mLastOrientation = newConfig.orientation;
        super.onConfigurationChanged(newConfig);
        if(mTabLayoutContent != null)
        if((lastOrientation  ==  newConfig.orientation)){

        } else {
            reload(mTabLayoutContent);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the first onResume know that it follows creation.
        mFromCreate = true;
        mLastOrientation = getResources().getConfiguration().orientation;
        // Arguments are read once and then cleared, so each key is consumed only here. A key's
        // presence, not its value, decides whether a field is set.
        if (getArguments() != null) {
            mTabLayoutContent = new Gson().fromJson(getArguments().getString(ARG_PARAM1), new TypeToken<TabLayoutContent>() {
            }.getType());
            if (getArguments().containsKey(ARG_PARAM2)) {
                mVod = new Gson().fromJson(getArguments().getString(ARG_PARAM2), FeaturedContentDTO.class);
            }
            if (getArguments().containsKey(ARG_PARAM3)) {
                mCategoryId = getArguments().getString(ARG_PARAM3);
            }
            if (getArguments().containsKey(ARG_PARAM9)) {
               openProfileCategory = true;
            }
            if (getArguments().containsKey(ARG_PARAM4)) {
                // Writes the static field, so decoding a movie argument switches every instance
                // into movie mode.
                mMovie = new Gson().fromJson(getArguments().getString(ARG_PARAM4), VideoOnDemand.class);
            }
            if(getArguments().containsKey(ARG_PARAM5)){
                hasAccess = getArguments().getBoolean(ARG_PARAM5);
            }
            if(getArguments().containsKey(ARG_ACCESS_CODE)){
                accessCode = getArguments().getInt(ARG_ACCESS_CODE);
            }
            if(getArguments().containsKey(ARG_PARAM10)){
                loadMovieFromLayout = getArguments().getString(ARG_PARAM10);
            }
            if(getArguments().containsKey(ARG_PARAM11)){
                loadMovieFromCategory = getArguments().getString(ARG_PARAM11);
            }
            if (getArguments().containsKey(ARG_PARAM12)) {
                prerollAd = new Gson().fromJson(getArguments().getString(ARG_PARAM12), InsideAd.class);
            }
            if (getArguments().containsKey(ARG_PARAM8)) {
                hasInWishlist = getArguments().getBoolean(ARG_PARAM8);
            }
            getArguments().containsKey(ARG_PARAM6);
            getArguments().clear();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // init needs the fields decoded in onCreate, such as mTabLayoutContent and mMovie, to
        // choose the tab strip and the header.
        View root = inflater.inflate(R.layout.fragment_application_layout, container, false);
        // Follows the current locale's layout direction, so right-to-left languages lay the screen
        // out from the right.
        root.setLayoutDirection(getResources().getConfiguration().getLayoutDirection());
        init(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View models are set up after the view exists, because the observer below is tied to the
        // view lifecycle.
        setupViewModels();
    }

    private void setupViewModels() {
        // Both view models are scoped to the activity, so every fragment of that activity,
        // including a movie child, gets the same instances.
        viewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);

        purchaseLinksViewModel = new ViewModelProvider(requireActivity()).get(PurchaseLinksViewModel.class);

        // When the links state turns true, a PurchaseLinksFragment is added over
        // mAppLayoutContainer under its tag. When it turns false, the tagged fragment is removed
        // if present. State loss is allowed, so a change that arrives after state saving does not
        // throw.
        purchaseLinksViewModel.showLinksState.observe(getViewLifecycleOwner(), show -> {
            if (show) {
                PurchaseLinksFragment fragment = PurchaseLinksFragment.newInstance();

                getChildFragmentManager()
                        .beginTransaction()
                        .add(mAppLayoutContainer.getId(), fragment, PurchaseLinksFragment.TAG)
                        .setTransition(FragmentTransaction.TRANSIT_NONE)
                        .commitAllowingStateLoss();
            } else {
                Fragment fragment = getChildFragmentManager().findFragmentByTag(PurchaseLinksFragment.TAG);
                if (fragment != null) {
                    getChildFragmentManager()
                            .beginTransaction()
                            .remove(fragment)
                            .commitAllowingStateLoss();
                }
            }
        });
    }

    private void optimizeSwipes() {
        // Spinner colours come from the theme, and a pull asks the host activity to refresh.
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.default_theme_color), getResources().getColor(R.color.default_theme_dark_color));
        mSwipeRefresh.setOnRefreshListener(() -> mOnItemClickListener.refresh());
        if (mAppBar != null) {
            mAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                // The app bar is fully collapsed when the offset's size equals its scroll range,
                // for example offset -400 with range 400, and refresh is then turned off. Any
                // other offset schedules re-enabling one second later, with one posted call per
                // offset change.
                if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                    setSwipeRefreshEnabled(false);
                } else {
                    mAppBar.postDelayed(() -> setSwipeRefreshEnabled(true), 1000);
                }
            });
        }
    }

    /**
     * Stops the refresh spinner and reapplies the per-tab rules of setSwipeRefreshEnabled.
     */
    public void hideSwipeRefreshIndicator() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
            setSwipeRefreshEnabled(true);
        }
    }

    private void setTabLayoutContent() {
        // When the content has no left drawer, the drawer is locked closed so it cannot be swiped
        // open.
        if (mTabLayoutContent != null && !mTabLayoutContent.getHasLeftNavigationDrawer()) {
            if (mDrawer != null)
                mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        // Old tab fragments and drawer groups are dropped first, so a reload rebuilds both from
        // scratch. menuPositionIndex restarts at 1 for the same reason.
        mTabLayout.destroyFragments();
        expandableLvSetAdapter();

        menuPositionIndex = 1;

        if (mTabLayoutContent != null) {
            // A layout with a left drawer shows the drawer's toolbar in place of the tab strip.
            if (mTabLayoutContent.getHasLeftNavigationDrawer()) {
                mTabLayout.setVisibility(GONE);
                mPartToolbarWrapper.setVisibility(VISIBLE);
            } else {
                mTabLayout.setVisibility(VISIBLE);
                mPartToolbarWrapper.setVisibility(GONE);
            }

            if (mTabLayoutContent.getLayouts() != null) {
                // Drawer groups are added in layout order before the pager is loaded with the same
                // list.
                for (int i = 0; i < mTabLayoutContent.getLayouts().size(); i++) {
                    addInNavigationView(mTabLayoutContent.getLayouts().get(i));
                }
                loadTabLayout(mTabLayoutContent.getLayouts());
                if (mTabLayoutContent.getLayouts().size() > 0) {
                    final int lastPosition;

                    // Prefers the tab remembered by reload when it still exists, and otherwise
                    // stays on the current page. Example: with 4 layouts and
                    // lastSelectedTabPosition 2, page 2 is chosen; with lastSelectedTabPosition 5,
                    // the pager's current item is kept.
                    if(lastSelectedTabPosition != -1 && lastSelectedTabPosition < mTabLayoutContent.getLayouts().size()) {
                        lastPosition = lastSelectedTabPosition;
                    } else {
                        lastPosition = mViewPager.getCurrentItem();
                    }

                    // When nothing was requested, the chosen page is selected 200 ms later without
                    // animation. A pending featured item or category id instead sends control to
                    // findCategory, which selects that category's tab.
                    if (mVod == null && mCategoryId == null) {
                        mViewPager.postDelayed(() -> mViewPager.setCurrentItem(lastPosition, false), 200);
                    } else {
                        findCategory();
                    }
                }
            }
        }
    }

    private void expandableLvSetAdapter() {
        int fontColor;
        // A missing or unparsable font colour, or missing content, falls back to white for the
        // drawer text.
        try {
            fontColor = Color.parseColor(mTabLayoutContent.getFontTabColor());
        } catch (Exception e) {
           fontColor = Color.WHITE;
        }

        mExpandableAdapter = new NavExpandableAdapter(getContext(), new ArrayList<>(), new SparseArray<>(), fontColor);

        mExpandableLv.setAdapter(mExpandableAdapter);

        // A sub-item click selects the group's page and shows the group name in the toolbar. For a
        // wrapper fragment it also selects the child's sub tab. Returning false lets the list run
        // its default click handling.
        mExpandableLv.setOnChildClickListener((expandableListView, v, groupPosition, childPosition, id) -> {
            mViewPager.setCurrentItem(groupPosition);

            mPartToolbarTitle.setText((String) mExpandableAdapter.getGroup(groupPosition));

            if (mTabLayout.getFragmentAtPosition(groupPosition) instanceof AppLayoutContentWrapperFragment) {
                ((AppLayoutContentWrapperFragment) mTabLayout.getFragmentAtPosition(groupPosition)).setSubTabPosition(childPosition);
            }

            // DrawerLayout throws when no drawer has the given gravity, so a failure at END
            // retries with START.
            try {
                mDrawer.closeDrawer(Gravity.END);
            } catch (Exception e) {
                 mDrawer.closeDrawer(Gravity.START);
            }

            return false;
        });

        mExpandableLv.setOnGroupClickListener((expandableListView, view, groupPosition, l) -> {
            mPartToolbarTitle.setText((String) mExpandableAdapter.getGroup(groupPosition));

            // A group with sub-tabs only expands or collapses on click. A group without children
            // opens its page and closes the drawer.
            if (mExpandableAdapter.getChildrenCount(groupPosition) == 0) {
                mViewPager.setCurrentItem(groupPosition);
                mDrawer.closeDrawer(Gravity.START);
            }

            return false;
        });

        mExpandableLv.setOnGroupCollapseListener(groupPosition -> {
            // The group's flat position, less the first visible one, is the index of its visible
            // row view. The animation runs 100 ms later.
            mExpandableLv.postDelayed(() -> mExpandableAdapter.collapse(groupPosition, mExpandableLv.getChildAt(mExpandableLv.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition)) - mExpandableLv.getFirstVisiblePosition())), 100);
        });

        mExpandableLv.setOnGroupExpandListener((groupPosition) -> {
            // Keeps one group expanded at a time. Expanding a different group first collapses the
            // previously expanded one, which also runs its collapse animation.
            if (mExpandableAdapter.getLastExpandedPosition() != -1
                    && groupPosition != mExpandableAdapter.getLastExpandedPosition()) {
                mExpandableLv.collapseGroup(mExpandableAdapter.getLastExpandedPosition());
            }

            mExpandableAdapter.setLastExpandedPosition(groupPosition);

            // Same visible-row lookup as the collapse listener, here used to run the expand
            // animation.
            mExpandableLv.postDelayed(() -> mExpandableAdapter.expand(groupPosition, mExpandableLv.getChildAt(mExpandableLv.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition)) - mExpandableLv.getFirstVisiblePosition())), 100);
        });
    }

    private void addInNavigationView(AppLayout appLayout) {
        List<String> subTabs;

        if (appLayout != null) {
            // Each dropdown category contributes the name of its first category info as a sub-tab.
            // A layout without dropdown categories becomes a group without children. A null layout
            // adds nothing and uses no index.
            if (appLayout.getDropdownCategories() != null && appLayout.getDropdownCategories().size() > 0) {
                subTabs = new LinkedList<>();

                for (Category category : appLayout.getDropdownCategories()) {
                    subTabs.add(category.getCategoryInfos().get(0).getName());
                }

                mExpandableAdapter.addItem(appLayout.getNameEn(), subTabs, menuPositionIndex - 1);
            } else {
                mExpandableAdapter.addItem(appLayout.getNameEn(), null, menuPositionIndex - 1);
            }

            menuPositionIndex++;
        }
    }

    private void loadTabLayout(List<AppLayout> layouts) {
        if (mViewPager != null) {
            // Before the fragment is attached, the child fragment manager cannot be used, so
            // loading is retried every 250 ms until it is attached.
            if (!isAdded()) {
                mViewPager.postDelayed(() -> loadTabLayout(layouts), 250);
            } else {
                try {
                    mTabLayout.load(getChildFragmentManager(), layouts, mViewPager, mTabLayoutContent.getName(), mTabLayoutContent.isDetailsTabLayoutX());
                } catch (Exception e) {
                    Log.e(TAG, "loadTabLayout: ", e);
                    // A failed load is retried every 250 ms. The tenth failure counted by this
                    // instance shows an error toast and finishes the host activity.
                    ++loadTabLayoutExceptionCounter;
                    if (loadTabLayoutExceptionCounter < 10) {
                        mViewPager.postDelayed(() -> loadTabLayout(layouts), 250);
                    } else {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        }
                    }
                }
                // The drawer toolbar title starts as the first page's title, whichever page is
                // later selected.
                if (mViewPager.getAdapter() != null) {
                    mPartToolbarTitle.setText(mViewPager.getAdapter().getPageTitle(0));
                }
            }
        }
    }

    private void init(View root) {

        // The reseller gives the banner scroll time that sets switchDuration.
        mResellerDTO = SharedPreferencesHelper.getFullReseller();

        mCarousel = root.findViewById(R.id.carousel);
        mViewPager = root.findViewById(R.id.app_layout_pager);
        mCarousel2 = root.findViewById(R.id.vertical_carousel);
        mSwipeRefresh = root.findViewById(R.id.swipeRefresh);

        mTabLayoutToolbar = root.findViewById(R.id.tab_layout_toolbar);
        mPagerProgress = root.findViewById(R.id.pagerProgress);

        mAppLayoutToolbar = root.findViewById(R.id.app_layout_toolbar);

        mAppSubLayoutContainer = root.findViewById(R.id.appSubLayoutContainer);
        mAppLayoutBackground = root.findViewById(R.id.appLayoutBackground);

        // Movie mode always uses the bottom tab strip. Otherwise the menu bar position "below"
        // selects the bottom strip, and any other value selects the top strip.
        if(mMovie != null){
            mTabLayout = root.findViewById(R.id.app_layout_tab_bottom);
        } else {
            if (mTabLayoutContent != null && mTabLayoutContent.getMenuBarPosition().equals("below")) {
                mTabLayout = root.findViewById(R.id.app_layout_tab_bottom);
            } else {
                mTabLayout = root.findViewById(R.id.app_layout_tab);
            }
        }

        // Content from a TabLayoutX sets the tab height from its own pixel value. Other content
        // uses the fixed details tab height.
        if(mTabLayoutContent != null)
        if(mTabLayoutContent.isFromTabLayoutX()){
            if(mTabLayout != null){
                ViewGroup.LayoutParams layoutParams = mTabLayout.getLayoutParams();
                layoutParams.height = mTabLayoutContent.getTabsHeightX();
                mTabLayout.setLayoutParams(layoutParams);
            }
        }

        if(mTabLayoutContent != null)
        if(!mTabLayoutContent.isFromTabLayoutX()){
            if(mTabLayout != null){
                ViewGroup.LayoutParams layoutParams = mTabLayout.getLayoutParams();
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.vod_details_tab_height);
                mTabLayout.setLayoutParams(layoutParams);
            }
        }

        // In movie mode the progress view stays visible until loadMovie's response arrives, and
        // the toolbar scrolls away with the content.
        if(mMovie != null) {
            mPagerProgress.setVisibility(VISIBLE);
            ((AppBarLayout.LayoutParams) mAppLayoutToolbar.getLayoutParams()).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        }

        mMovieToolbarView = root.findViewById(R.id.movieToolbarView);

        mTabLayout.setVisibility(VISIBLE);
        // Display size is read once here to size the carousel and the header toolbar.
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        mAppBar = root.findViewById(R.id.appbar);
        mAppBar.setLayoutDirection(getResources().getConfiguration().getLayoutDirection());

        mPartToolbarWrapper = root.findViewById(R.id.part_toolbar_wrapper);
        mPartToolbarTitle = root.findViewById(R.id.part_toolbar_title);
        mPartToolbarMenuBtn = root.findViewById(R.id.part_toolbar_menu);

        mDrawer = root.findViewById(R.id.drawer_layout);
        mNavigationView = root.findViewById(R.id.nav_view);
        mExpandableLv = mNavigationView.findViewById(R.id.nav_expandable_lv);
        mViewPagerWrapper = root.findViewById(R.id.view_pager_wrapper);

        mAppLayoutContainer = root.findViewById(R.id.appLayoutContainer);

        mSwipeListener = new OnSwipeListener();

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Half the shorter screen side: on a 1080 x 1920 screen both views get 540 px, in either
        // orientation. setCarousel and setToolbar may later replace these heights with the
        // content's featured height.
        int mCarouselHeight = width > height ? height / 2 : width / 2;

        mCarousel.getLayoutParams().height = mCarouselHeight;
        mTabLayoutToolbar.getLayoutParams().height = mCarouselHeight;

        optimizeSwipes();

        ShopThumbView mShopThumbView = root.findViewById(R.id.shop_thumbView);
        mShopThumbView.init(getContext());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Each tab change is passed to AppLayoutNavigator before the header is
                // reconfigured.
                AppLayoutNavigator.getInstance().changeTab();

                // The screen-open analytics and selectedTabName use the tab's text, so a tab
                // without text sends nothing and keeps the old name.
                if (tab.getText() != null) {
                    selectedTabName = tab.getText().toString();
                    String layoutName = mTabLayoutContent != null ? mTabLayoutContent.getName() : "";
                    new FirebaseAnalyticsBundleBuilder()
                            .appendUserId(SharedPreferencesHelper.getUserId())
                            .appendScreen("MainLayout", layoutName + " - " + tab.getText().toString())
                            .buildAndSend("OpenScreen");

                    new FirebaseAnalyticsBundleBuilder()
                            .sendSegmentScreenVisitedEvent("Main");
                }

                if (mTabLayoutContent.getLayouts() == null) {
                    return;
                }

                // Tab positions index the layout list directly, so the tabs must be built from
                // that same list.
                final AppLayout appLayout = mTabLayoutContent.getLayouts().get(tab.getPosition());

                int orientation = requireActivity().getResources().getConfiguration().orientation;
                // Header mode: movie mode shows the movie view. A layout with featured content for
                // the current orientation shows the featured header and restores its remembered
                // expanded state, which is true the first time. Anything else collapses and hides
                // the app bar.
                if (mMovie != null) {
                    setToolbar(false, orientation);
                    setCarousel(orientation);
                } else if(mTabLayoutContent.getHasFeaturedContent() && mTabLayoutContent.doesLayoutHaveFc(tab.getPosition(), orientation)) {
                    setToolbar(true, orientation);
                    setOrientation();
                    // A layout's expanded state is null until it is first shown. After that, the
                    // app bar listener from setAppStateChangedListener keeps it in step.
                    if (appLayout.isFcExpendedX() == null) {
                        appLayout.setFcExpendedX(true);
                    }
                    mAppBar.setExpanded(appLayout.isFcExpendedX(), false);
                    setToolbarForLayoutWithFeaturedContent(appLayout.isFcExpendedX());
                    mAppBar.setVisibility(VISIBLE);

                } else {
                    if (mTabLayoutToolbar != null) {
                        mTabLayoutToolbar.setVisibility(View.GONE);
                    }

                    if (mAppLayoutToolbar != null) {
                        mAppBar.setExpanded(false, false);
                        setToolbarForLayoutWithoutFc(false);
                        mAppBar.setVisibility(View.GONE);
                    }
                }
                mViewPager.setCurrentItem(tab.getPosition());

                // Saved globally so that reload can return to this tab after the content is
                // rebuilt.
                AppController.lastSelectedTabPosition = tab.getPosition();

                // Layouts with dropdown categories ask for refresh off, and others ask for on.
                // setSwipeRefreshEnabled makes the final decision.
                if (mTabLayoutContent.getLayouts().get(tab.getPosition()).getDropdownCategories() != null &&
                        mTabLayoutContent.getLayouts().get(tab.getPosition()).getDropdownCategories().size() > 0) {
                    setSwipeRefreshEnabled(false);
                } else {
                    setSwipeRefreshEnabled(true);
                }

                // The shop button follows the layout's flag and is changed only when its
                // visibility would differ.
                if (mTabLayoutContent.getLayouts().get(tab.getPosition()).getShowShopButton() &&
                        mShopThumbView.getVisibility() != VISIBLE) {
                    mShopThumbView.setVisibility(VISIBLE);

                } else if (!mTabLayoutContent.getLayouts().get(tab.getPosition()).getShowShopButton() &&
                        mShopThumbView.getVisibility() != GONE) {
                    mShopThumbView.setVisibility(GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Only regular TabLayoutX content with at least one layout tracks the featured app bar's
        // expanded state per layout.
        if (mMovie == null) {
            if (mTabLayoutContent != null && mTabLayoutContent.isFromTabLayoutX()) {
                if (mTabLayout != null)
                    if (mTabLayoutContent.getLayouts() == null || mTabLayoutContent.getLayouts().size() == 0)
                        ;
                    else {
                        setAppStateChangedListener(mTabLayoutContent.getLayouts());
                    }
            }
        }
        // The vertical side carousel is hidden unless the screen is not in portrait and the device
        // kind is "stb". setToolbar can still hide it when there is no side content.
        if (getContext() != null) if ((getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) || !Helper.getDeviceKind(getContext()).equals("stb"))
            if (mCarousel2 != null)
                mCarousel2.setVisibility(GONE);

        // Order matters: tabs are built first, then the orientation is requested for the selected
        // tab, then colours are applied to the views just set up.
        setTabLayoutContent();

        setOrientation();

        setTabLayoutColors();

        mNavigationView.setNavigationItemSelectedListener(menuItem -> {

            // Drawer menu ids are 1-based. A top item with id 3 opens page 2. A sub-item with
            // group id 3 and item id 2 opens page 2 and sets sub tab 2 on its wrapper fragment.
            int position = menuItem.getItemId() - 1;

            if (menuItem.getGroupId() > 0) {

                mViewPager.setCurrentItem(menuItem.getGroupId() - 1);

                if (mTabLayout.getFragmentAtPosition(menuItem.getGroupId() - 1) instanceof AppLayoutContentWrapperFragment) {
                    ((AppLayoutContentWrapperFragment) mTabLayout.getFragmentAtPosition(menuItem.getGroupId() - 1)).setSubTabPosition(menuItem.getItemId());
                }
            } else {

                mViewPager.setCurrentItem(position);
            }

            mDrawer.closeDrawer(Gravity.END);

            return false;
        });

        // Closes the drawer when it is open at the end edge; otherwise opens the start-edge
        // drawer.
        mPartToolbarMenuBtn.setOnClickListener((v) -> {
            if (mDrawer.isDrawerOpen(Gravity.END)) {
                mDrawer.closeDrawer(Gravity.END);
            } else {
                mDrawer.openDrawer(Gravity.START);
            }
        });

        // Sets the initial app bar and pager-wrapper behaviour for the starting page.
        setDefaultToolbarScroll(canShowToolbar());

        // Pull-to-refresh stays off in movie mode.
        if(mMovie != null){
            mSwipeRefresh.setEnabled(false);
        } else {
            mSwipeRefresh.setEnabled(true);
        }
    }

    private void setAppStateChangedListener(List<AppLayout> appLayouts) {
        // Each expand or collapse is stored on the layout of the current page, so switching back
        // to a tab restores its header state. onExpand also makes the toolbar visible.
        mAppBar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            protected void onExpand() {
                isFcAppBarExpanded = true;
                appLayouts.get(mViewPager.getCurrentItem()).setFcExpendedX(true);
                mAppLayoutToolbar.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onCollapse() {
                isFcAppBarExpanded = false;
                appLayouts.get(mViewPager.getCurrentItem()).setFcExpendedX(false);
            }

            @Override
            protected void onIdle() {
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
            }
        });
    }

    // find the category to be opened - from the correct tab
    private void findCategory() {
        // try to find the category for video that was passed
        Integer tabNumber = Util.findCategoryTabNumber(mTabLayoutContent, mCategoryId);
        // A null tab number opens nothing and leaves mCategoryId set until the next reload.
        if (tabNumber != null) {
            setCategory(tabNumber);
        }
    }

    private void setCategory(int position) {
        // Runs 200 ms later, matching the delayed page switch in setTabLayoutContent. After the
        // page is selected, a mixed-content fragment either populates a profile category from a
        // DTO built from the matching category, or opens mVod in mCategoryId. Both values are
        // cleared afterwards in every case, so a later reload lands on the remembered tab.
        mViewPager.postDelayed(() -> {
            mViewPager.setCurrentItem(position);
            Fragment f = mTabLayout.getFragmentAtPosition(position);
            if (f instanceof AppLayoutMixedContentFragment) {
                if (openProfileCategory) {
                    for (Category category : mTabLayoutContent.getLayouts().get(position).getProfileCategories()) {
                        if (category.getId().equals(mCategoryId)) {
                            FeaturedContentDTO dto = new FeaturedContentDTO();
                            dto.setId(category.getId());
                            dto.setName(CategoryUtil.getTitle(getContext(), category));
                            dto.setImage(category.getImage());
                            dto.setType(category.getType());
                            dto.setDetailScreenImage(category.getDetailScreenImage());

                            ((AppLayoutMixedContentFragment) f).populateCategory(dto);
                        }
                    }
                } else {
                    ((AppLayoutMixedContentFragment) f).openVodInCategory(mCategoryId, mVod);
                }

            }
            mCategoryId = null;
            mVod = null;
        }, 200);
    }

    private void setTabLayoutColors() {
        // Each colour group below sits in its own try block, so a missing or malformed colour
        // string only skips or defaults that group.
        if (mTabLayoutContent == null) return;

        // set selected indicator color
        try {
            Log.d(TAG, "setTabLayoutColors: " + mTabLayoutContent.getMainSelectorColor());
            if (!TextUtils.isEmpty(mTabLayoutContent.getMainSelectorColor())) {
                // An empty selector colour keeps the current indicator. A malformed one falls back
                // to the theme's selector colour.
                mTabLayout.setSelectedTabIndicatorColor(Color.parseColor(mTabLayoutContent.getMainSelectorColor()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (getContext() != null) {
                mTabLayout.setSelectedTabIndicatorColor(getContext().getResources().getColor(R.color.default_theme_selector_color));
            }
        }

        // set title color
        try {
            // The font colour paints the drawer toolbar title, the drawer header title, the menu
            // icon and the selected tab text; inactive tabs use their own colour. If any of these
            // fails, tabs fall back to gray and white, and whatever was already set stays.
            mPartToolbarTitle.setTextColor(Color.parseColor(mTabLayoutContent.getFontTabColor()));
            TextView mNavigationViewTitle = mNavigationView.findViewById(R.id.nav_header_title);
            mNavigationViewTitle.setTextColor(Color.parseColor(mTabLayoutContent.getFontTabColor()));

            mTabLayout.setTabTextColors(Color.parseColor(mTabLayoutContent.getInactiveTabFontColor()), Color.parseColor(mTabLayoutContent.getFontTabColor()));
            mPartToolbarMenuBtn.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mTabLayoutContent.getFontTabColor()), PorterDuff.Mode.SRC_IN));
        } catch (Exception e) {
            // to set default gray color for tabs
            mTabLayout.setTabTextColors(Color.GRAY, Color.WHITE);
        }

        // set toolbar color
        try {
            // The featured colour goes to the app layout toolbar when it exists, and otherwise to
            // the header toolbar and the carousel.
            if (mAppLayoutToolbar != null) {
                mAppLayoutToolbar.setBackgroundColor(Color.parseColor(mTabLayoutContent.getFeaturedContentColor()));
            } else {
                mTabLayoutToolbar.setBackgroundColor(Color.parseColor(mTabLayoutContent.getFeaturedContentColor()));
                mCarousel.setBackgroundColor(Color.parseColor(mTabLayoutContent.getFeaturedContentColor()));
            }
        } catch (Exception e) {
            // do notging just omit this setting
        }

        try {
            mTabLayout.setBackgroundColor(Color.parseColor(mTabLayoutContent.getTabBackgroundColor()));
            mPartToolbarWrapper.setBackgroundColor(Color.parseColor(mTabLayoutContent.getTabBackgroundColor()));
        } catch (Exception e) {

        }

        try {
            // The background comes from the stored detail colour source. Any failure leaves it
            // unchanged.
            int color = AppDatabaseProvider.provideDetailColorSource().getBackgroundColor().getVal();
            mAppLayoutBackground.setBackgroundColor(color);
        } catch (Exception e) {
        }

        int mainColor = Color.GRAY;
        try {
            mainColor = Color.parseColor(mTabLayoutContent.getFeaturedContentColor());
        } catch (Exception e) {

        }

        int backColor = Color.DKGRAY;
        try {
            backColor = Color.parseColor(mTabLayoutContent.getTabBackgroundColor());
        } catch (Exception e) {

        }

        // The drawer background is a diagonal gradient from the featured colour at the top left to
        // the tab background colour at the bottom right, with a middle stop that Util derives from
        // both. Unparsable colours become gray and dark gray.
        int[] colors = {mainColor, Util.interpolateColor(mainColor, backColor), backColor};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);

        mNavigationView.setBackground(gradientDrawable);
    }

    public void setOrientation() {
        int orientation;

        // Uses the selected tab's layout orientation: 0 locks portrait and 1 locks landscape. -1,
        // any other value, no selected tab or missing layouts leave the orientation unlocked.
        // Example: a tab whose layout orientation is 1 turns the activity to landscape.
        if (mTabLayoutContent != null &&
                mTabLayoutContent.getLayouts() != null &&
                mTabLayout.getSelectedTabPosition() >= 0 &&
                mTabLayoutContent.getLayouts().get(mTabLayout.getSelectedTabPosition()) != null &&
                mTabLayoutContent.getLayouts().get(mTabLayout.getSelectedTabPosition()).getOrientation() != -1) {

            int orientationTemp = mTabLayoutContent.getLayouts().get(mTabLayout.getSelectedTabPosition()).getOrientation();
            switch (orientationTemp) {

                case 0:
                    orientation = SCREEN_ORIENTATION_PORTRAIT;
                    break;

                case 1:
                    orientation = SCREEN_ORIENTATION_LANDSCAPE;
                    break;

                default:
                    orientation = SCREEN_ORIENTATION_UNSPECIFIED;
                    break;
            }
        } else {

            orientation = SCREEN_ORIENTATION_UNSPECIFIED;
        }

        if (getActivity() != null) {
            getActivity().setRequestedOrientation(orientation);
        }
    }

    private void setToolbar(boolean usePicasso, int orientation) {
        // Chooses one of four header modes. Movie mode shows the movie view and returns before the
        // side carousel and timer are set up. With usePicasso true it also loads the movie data
        // into the view and attaches the max devices hook.
        if (mMovie != null) {
            // hide tab layout and carousel and show "toolbar_movie"
            if (mTabLayoutToolbar != null) {
                mTabLayoutToolbar.setVisibility(View.GONE);
            }

            if (mAppLayoutToolbar != null) {
                mAppLayoutToolbar.setVisibility(View.VISIBLE);
            }

            if (mCarousel != null) {
                mCarousel.setVisibility(View.GONE);
            }

            if (mMovieToolbarView != null) {
                mMovieToolbarView.setVisibility(View.VISIBLE);

                if (usePicasso) {
                    setMovieToolbarMaxDevicesListener();
                    mMovieToolbarView.showView(mMovie, getFragmentManager(), hasAccess, accessCode, loadMovieFromLayout, loadMovieFromCategory, hasInWishlist, prerollAd);
                }
            }
            return;
        } else if (mTabLayoutContent != null &&
                mTabLayoutContent.getFeaturedContentType() != null &&
                mTabLayoutContent.getHasFeaturedContent() &&
                mTabLayoutContent.getFeaturedContentType().toLowerCase().equals("3d")) {

            // Featured content of type "3d", in any letter case, fills the horizontal carousel and
            // keeps the header toolbar invisible but still laid out.
            setCarousel(orientation);
            if (mMovieToolbarView != null) {
                mMovieToolbarView.setVisibility(View.INVISIBLE);
            }
            if (mTabLayoutToolbar != null) {
                mTabLayoutToolbar.setVisibility(View.INVISIBLE);
            }
            if (mAppLayoutToolbar != null) {
                mAppLayoutToolbar.setVisibility(View.VISIBLE);
            }
            if (mCarousel != null) {
                mCarousel.setVisibility(View.VISIBLE);
            }

        } else if (mTabLayoutContent != null &&
                mTabLayoutContent.getFeaturedContentType() != null &&
                mTabLayoutContent.getHasFeaturedContent()) {

            // Other featured content types hand the content, orientation, callbacks and current
            // page to the header toolbar and size it to the featured content height. The carousel
            // is removed from layout.
            mCarousel.setVisibility(GONE);
            if (mAppLayoutToolbar != null) {
                mAppLayoutToolbar.setVisibility(View.VISIBLE);
                mAppLayoutToolbar.requestLayout();
            }
            if (mTabLayoutToolbar != null) {
                mTabLayoutToolbar.setVisibility(View.VISIBLE);
                mTabLayoutToolbar.setFeaturedContent(mTabLayoutContent, getResources().getConfiguration().orientation, mFeaturedContentCallback, mOnItemClickListener, mViewPager.getCurrentItem());
                mTabLayoutToolbar.requestLayout();
                ViewGroup.LayoutParams layoutParams = mTabLayoutToolbar.getLayoutParams();
                layoutParams.height = mTabLayoutContent.getFeaturedContentHeightX();
                mTabLayoutToolbar.setLayoutParams(layoutParams);
            }
            if (mMovieToolbarView != null) {
                mMovieToolbarView.setVisibility(View.INVISIBLE);
            }

        } else {
            // Without featured content, every header view is removed from layout.
            if (mCarousel != null) {
                mCarousel.setVisibility(View.GONE);
            }
            if (mTabLayoutToolbar != null) {
                mTabLayoutToolbar.setVisibility(View.GONE);
            }
            if (mAppLayoutToolbar != null) {
                mAppLayoutToolbar.setVisibility(View.GONE);
            }
            if (mMovieToolbarView != null) {
                mMovieToolbarView.setVisibility(View.GONE);
            }
        }

        // AppLayoutFragment Carousel2 (left carousel) available only for stb and only if has content to be shown
        if (!Helper.checkIfSTB(getContext()) || mTabLayoutContent == null ||
                !mTabLayoutContent.getHasSideFeaturedContent() ||
                mTabLayoutContent.getSideFeaturedContent() == null ||
                mTabLayoutContent.getSideFeaturedContent().size() <= 0) {
            if (mCarousel2 != null) {
                mCarousel2.setVisibility(GONE);
            }
        } else {
            setCarousel2();
        }

        if (mTabLayoutContent == null) {
            return;
        }

        // Whenever any featured content exists, each call restarts the timer. The old timer is
        // cancelled so only one runs, and the new one first fires after 1 s and then every
        // switchDuration ms. The period is fixed when scheduled, so a later change of
        // switchDuration only affects CarouselTimer's quiet-time check until setToolbar runs
        // again.
        if ((mTabLayoutContent.getHasSideFeaturedContent() || mTabLayoutContent.getHasFeaturedContent())) {
            if (mTimer != null) {
                try {
                    mTimer.cancel();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            CarouselTimer switchTask = new CarouselTimer();
            mTimer = new Timer();
            mTimer.scheduleAtFixedRate(switchTask, 1000, switchDuration);
        }
    }

    private void setCarousel2() {
        // Touches on the side carousel update mCarouselSwiping, so the timer pauses during a drag.
        mCarousel2.setOnTouchListener(mSwipeListener);

        CarouselInfoAdapter carouselPagerAdapter = new CarouselInfoAdapter(getContext(), mTabLayoutContent.getSideFeaturedContent(), mOnItemClickListener);

        // notify the pager when it already had an adapter
        boolean needUpdate = mCarousel2.getAdapter() != null;

        mCarousel2.setAdapter(carouselPagerAdapter);

        if (needUpdate) {
            mCarousel2.notifyDataSetChanged();
        }

        // Scale settings keep the centre page at full size and shrink the others down to 75 %.
        mCarousel2.setScrollDuration(SCROLL2_TIME);
        mCarousel2.setMaxPageScale(1);
        mCarousel2.setMinPageScale(.75F);
        mCarousel2.setCenterPageScaleOffset(60.0F);
        mCarousel2.setMinPageScaleOffset(20.0F);
        mCarousel2.setMediumScaled(false);

        // The reseller's banner time is in seconds, so 5 gives 5000 ms. No reseller, or 0, gives
        // the 3500 ms default.
        if (mResellerDTO == null || mResellerDTO.getBannerScrollTimeBetweenItems() == 0) {
            switchDuration = SWITCH_DURATION_DEFAULT;
        } else {
            switchDuration = mResellerDTO.getBannerScrollTimeBetweenItems() * 1000;
        }
    }

    private void setCarousel(int orientation) {

        if (mTabLayoutContent != null) {

            // Featured items come from the current page's layout for the given orientation. With
            // none, the carousel keeps its previous adapter and sizes.
            List<FeaturedContentDTO> list = mTabLayoutContent.getOrientedFeaturedContentForLayout(mViewPager.getCurrentItem(), orientation);
            if (list == null || list.size() == 0) {
                return;
            }
            DisplayMetrics metrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int width = metrics.widthPixels;

            // Each item's image is replaced in place by the resolved featured image and, when one
            // exists, by its URL standardised for the screen width.
            for (FeaturedContentDTO featuredContentDTO : list) {
                String image = featuredContentDTO.findFeaturedContentImage();
                featuredContentDTO.setImage(image);

                if (!TextUtils.isEmpty(image)) {
                    String standardImageUrl = ImageUtil.getStandardImageUrlWidth(image, width);
                    featuredContentDTO.setImage(standardImageUrl);
                }
            }

            mCarousel.setOnTouchListener(mSwipeListener);

            // This fragment is the adapter's listener, and its callbacks drive the banner
            // analytics below.
            CarouselAdapter carouselPagerAdapter = new CarouselAdapter(getContext(), list, mTabLayoutContent.getFeaturedContentHeightX(), this, mOnItemClickListener);

            // notify the pager when it already had an adapter
            boolean needUpdate = mCarousel.getAdapter() != null;

            mCarousel.setAdapter(carouselPagerAdapter);

            if (needUpdate) {
                mCarousel.notifyDataSetChanged();
            }

            // Side pages shrink to between 70 % and 90 %, and each scroll animation takes
            // SCROLL_TIME ms.
            mCarousel.setScrollDuration(SCROLL_TIME);
            mCarousel.setMaxPageScale(0.9F);
            mCarousel.setMinPageScale(0.7F);
            mCarousel.setCenterPageScaleOffset(60.0F);
            mCarousel.setMinPageScaleOffset(20.0F);
            mCarousel.setMediumScaled(false);

            // The carousel and the whole app bar both take the content's featured height, so the
            // header fits the carousel.
            ViewGroup.LayoutParams layoutParams = mCarousel.getLayoutParams();
            layoutParams.height = mTabLayoutContent.getFeaturedContentHeightX();
            mCarousel.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = mAppBar.getLayoutParams();
            layoutParams2.height = mTabLayoutContent.getFeaturedContentHeightX();
            mAppBar.setLayoutParams(layoutParams2);

            // Same seconds-to-ms rule as setCarousel2.
            if (mResellerDTO != null && mResellerDTO.getBannerScrollTimeBetweenItems() != 0) {
                switchDuration = mResellerDTO.getBannerScrollTimeBetweenItems() * 1000;
            } else {
                switchDuration = SWITCH_DURATION_DEFAULT;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        context = Helper.changeLocale(context, SharedPreferencesHelper.getSelectedLanguage(context));
        super.onAttach(context);

        // The host activity must implement OnItemClickListener and OnFragmentLoadedListener, or
        // these casts throw ClassCastException.
        mOnItemClickListener = (OnItemClickListener) getActivity();
        mOnFragmentLoadedListener = (OnFragmentLoadedListener) getActivity();
        mFeaturedContentCallback = this;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mTimer != null) {
            try {
                // Stops automatic carousel steps once the fragment leaves its activity.
                mTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when a D-pad key moved a carousel. The focused view's tag tells which carousel
     * has focus. Up and down step the vertical carousel in opposite directions, left and right step
     * the horizontal one.
     */
    public boolean keyPressed(int keyCode) {

        FragmentActivity fragmentActivity = getActivity();

        if (fragmentActivity == null) {
            return false;
        }

        boolean keyConsumed = false;

        View current = getActivity().getCurrentFocus();

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (current != null && current.getTag() != null
                        && current.getTag().equals("CarouselInfoAdapter")) {
                    carousel2SetScroll(keyCode == KeyEvent.KEYCODE_DPAD_DOWN);
                    keyConsumed = true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (current != null && current.getTag() != null
                        && current.getTag().equals("PagerAdapter")) {
                    carouselSetScroll(true);
                    keyConsumed = true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (current != null && current.getTag() != null
                        && current.getTag().equals("PagerAdapter")) {
                    carouselSetScroll(false);
                    keyConsumed = true;
                }
                break;
        }

        return keyConsumed;
    }

    private void carousel2SetScroll(boolean isRight) {
        if (mCarousel2 == null) {
            return;
        }

        // Recording the time makes the timer wait a full switchDuration after a manual step.
        // Auto-scroll is stopped after SCROLL2_TIME, the carousel's own scroll duration, so it
        // runs for one scroll animation.
        mLastChange = System.currentTimeMillis();
        mCarousel2.startAutoScroll(isRight);
        mCarousel2.postDelayed(() -> mCarousel2.stopAutoScroll(), SCROLL2_TIME);

    }

    private void carouselSetScroll(boolean isRight) {
        // Same as carousel2SetScroll, with SCROLL_TIME of 600 ms. CarouselTimer also calls it from
        // the timer's thread.
        mLastChange = System.currentTimeMillis();
        mCarousel.startAutoScroll(isRight);
        mCarousel.postDelayed(() -> mCarousel.stopAutoScroll(), SCROLL_TIME);
    }

    public void loadEventDetails(@NonNull EventDetailsViewBundle bundle) {
        // Each of the three load methods shows the sub container and replaces its content, adding
        // the transaction to the back stack under the fragment's tag. hasBackStack and
        // popBackStack rely on these tags.
        mAppSubLayoutContainer.setVisibility(View.VISIBLE);

        EventsDetailsFragment fragment = EventsDetailsFragment.newInstance(bundle);

        getChildFragmentManager().beginTransaction().replace(mAppSubLayoutContainer.getId(), fragment, EventsDetailsFragment.TAG)
                .addToBackStack(EventsDetailsFragment.TAG)
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .commitAllowingStateLoss();
    }

    public void loadViewAllCategory(@NonNull CategoryViewBundle bundle) {
        mAppSubLayoutContainer.setVisibility(View.VISIBLE);

        AppLayoutViewAllFragment fragment = AppLayoutViewAllFragment.newInstance(bundle);

        getChildFragmentManager().beginTransaction().replace(mAppSubLayoutContainer.getId(), fragment, AppLayoutViewAllFragment.TAG)
                .addToBackStack(AppLayoutViewAllFragment.TAG)
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .commitAllowingStateLoss();
    }

    public void loadSubLayout(@NonNull AppLayout appLayout) {
        mAppSubLayoutContainer.setVisibility(View.VISIBLE);

        AppLayoutSubFragment fragment = AppLayoutSubFragment.newInstance(appLayout);

        getChildFragmentManager().beginTransaction().replace(mAppSubLayoutContainer.getId(), fragment, AppLayoutSubFragment.TAG_SUB_FRAGMENT)
                .addToBackStack(AppLayoutSubFragment.TAG_SUB_FRAGMENT)
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .commitAllowingStateLoss();
    }

    public void closeSubLayout() {
        // Removes only the sub layout fragment, without popping the back stack, and hides the
        // container even when nothing is found.
        mAppSubLayoutContainer.setVisibility(View.GONE);

        Fragment fragment = getChildFragmentManager().findFragmentByTag(AppLayoutSubFragment.TAG_SUB_FRAGMENT);

        if (fragment == null) {
            return;
        }

        getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    public int popBackStack() {
        // popBackStack is queued rather than immediate, so the count read next still includes the
        // entry being popped. With one sub screen open the count is 1, so the container is hidden
        // and 1 is returned.
        getChildFragmentManager().popBackStack();

        if (getChildFragmentManager().getBackStackEntryCount() == 1) {
            mAppSubLayoutContainer.setVisibility(GONE);
        }

        return getChildFragmentManager().getBackStackEntryCount();
    }

    public boolean hasBackStack() {
        // Checks by tag whether any sub screen fragment exists, whatever the back stack count is.
        return getChildFragmentManager().findFragmentByTag(AppLayoutSubFragment.TAG_SUB_FRAGMENT) != null
                || getChildFragmentManager().findFragmentByTag(AppLayoutViewAllFragment.TAG) != null
                || getChildFragmentManager().findFragmentByTag(EventsDetailsFragment.TAG) != null;
    }

    public void loadMovie(TabLayoutContent mTabLayoutContent, VideoOnDemand videoOnDemand, boolean hasAccess, int accessCode, String loadFromLayout, String loadFromCategory, boolean navigatedFromSeven, boolean hasInWishlist, InsideAd prerollAd) {

        // Writes the static movie field, so this instance and all others are in movie mode from
        // here on.
        mMovie = videoOnDemand;

        loadMovieFromLayout = loadFromLayout;
        loadMovieFromCategory = loadFromCategory;
        this.prerollAd = prerollAd;

        mAppLayoutContainer.setVisibility(View.VISIBLE);

        // A new child AppLayoutFragment in movie mode shows the movie inside mAppLayoutContainer.
        // Its own onCreate decodes the same values from its arguments.
        mMovieFragment = AppLayoutFragment.newInstance(mTabLayoutContent, mMovie, hasAccess, accessCode, loadMovieFromLayout, loadMovieFromCategory, navigatedFromSeven, hasInWishlist, prerollAd);
        if (!mMovieFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().replace(mAppLayoutContainer.getId(), mMovieFragment)
                    .setTransition(FragmentTransaction.TRANSIT_NONE)
                    .commitAllowingStateLoss();
        }

        String profileId = null;
        // The profile id stays null when no profile is logged in.
        if (SharedPreferencesHelper.getLastLoggedInAccountProfile() != null)
            profileId = SharedPreferencesHelper.getLastLoggedInAccountProfile().getId();

        Device device = SharedPreferencesHelper.getDevice();

        // A CompositeDisposable disposed by closeMovie or onDestroy would dispose a newly added
        // request at once, as RxJava does, so a fresh one is made.
        if (mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(AppController.getInstance().getApiInterface()
                .getMovieTabLayout(SharedPreferencesHelper.getFullAccessToken(), mMovie.getId(), device.getKind(), DeviceUtil.getDeviceId(), profileId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // For a body with a layout, the child's toolbar scrolls away and its
                            // progress hides. Every layout is marked as not extracted, the content
                            // is flagged as a details layout and the child reloads with it. A 204
                            // reloads the child with null, keeping its tabs but refreshing its
                            // header and colours. Any other response, or an error, closes the
                            // movie.
                            if (mMovieFragment != null && response != null && response.body() != null && response.body().getVodInTabLayout() != null) {
                                ((AppBarLayout.LayoutParams) mMovieFragment.mAppLayoutToolbar.getLayoutParams()).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                                mMovieFragment.mPagerProgress.setVisibility(GONE);
                                if (response.body().getVodInTabLayout().getLayouts() != null) {
                                    for (int counter = 0; counter < response.body().getVodInTabLayout().getLayouts().size(); counter++) {
                                        response.body().getVodInTabLayout().getLayouts().get(counter).setFromTabLayoutExtracted(false);
                                    }
                                }
                                response.body().getVodInTabLayout().setDetailsTabLayoutX(true);
                                mMovieFragment.reload(response.body().getVodInTabLayout());
                            } else if (response != null && response.code() == 204) {
                                mMovieFragment.reload(null);
                                mMovieFragment.mPagerProgress.setVisibility(GONE);
                            } else {
                                closeMovie();
                                return;
                            }
                            // These listeners are attached on the child's toolbar after the
                            // response is handled, while the movie stays open. They must come
                            // after the child has its views.
                            setMovieToolbarStreamOptionListener();
                            setMovieToolbarPurchaseLinksListener();
                        }, throwable -> closeMovie()

                )
        );

    }

    private void setMovieToolbarStreamOptionListener() {
        // Playing goes through the play picker with the action and its source. Downloading goes
        // through the download picker marked as coming from the player, so the choice returns to
        // the child's toolbar.
        mMovieFragment.mMovieToolbarView.setPlayStreamInteractor(new VodLanguagePickerDetector() {
            @Override
            public void showLanguagePicker(VideoOnDemand vodToDownload, String action, String actionFrom, InsideAd prerollAd) {
                openPlayVodLanguagePickerFragment(vodToDownload, action, actionFrom, prerollAd);
            }

            @Override
            public void showLanguagePicker(VideoOnDemand vodToDownload) {
                openDownloadVodLanguagePickerFragment(vodToDownload, true);
            }
        });
    }

    private void setMovieToolbarMaxDevicesListener(){
        // Attached to this instance's own movie toolbar by setToolbar. The tag check skips showing
        // the dialog while one is already present.
        mMovieToolbarView.setMaxDevicesDetector(() -> {

            if (getChildFragmentManager().findFragmentByTag(MaxUsersDialog.TAG) == null) {
                new MaxUsersDialog().show(getChildFragmentManager(), MaxUsersDialog.TAG);
            }
        });
    }

    private void setMovieToolbarPurchaseLinksListener() {
        // Purchase links chosen in the movie view go through the shared view model. Setting show
        // to true makes the observer from setupViewModels add the links fragment.
        mMovieFragment.mMovieToolbarView.setPurchaseLinksDetector(purchaseLinks -> {
            purchaseLinksViewModel.setPurchaseLinks(purchaseLinks);
            purchaseLinksViewModel.setShowLinks(true);
        });
    }

    public void openDownloadVodLanguagePickerFragment(VideoOnDemand vodToDownload, boolean fromPlayer) {

        VodLanguagePickerFragment fragment = VodLanguagePickerFragment.newInstance(vodToDownload.getStreams(), "downloadLangPacker");

        getChildFragmentManager()
                .beginTransaction()
                .add(mAppLayoutContainer.getId(), fragment, VodLanguagePickerFragment.TAG)
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .commitAllowingStateLoss();

        // The chosen stream's language code is written on the passed video itself. From the
        // player, the code goes to the child's movie toolbar; otherwise the view model receives
        // the video. The picker then closes if it is still present.
        fragment.setStreamLanguageCallback(streamLanguageOption -> {
            VideoOnDemand tempMovie = vodToDownload;
            tempMovie.setLangCodeX(streamLanguageOption.getStream().getLanguageCode());

            if (fromPlayer) {
                mMovieFragment.mMovieToolbarView.onPickedVodDownload(streamLanguageOption.getStream().getLanguageCode());
            } else {
                viewModel.onPickedLanguageStreamForVod(tempMovie);
            }
            if (hasVodLanguagePicker()) {
                closeVodLanguagePickerFragment();
            }
        });
    }

    public void openPlayVodLanguagePickerFragment(final VideoOnDemand vodToPlay, String action, String actionFrom, InsideAd prerollAd) {

        VodLanguagePickerFragment fragment = VodLanguagePickerFragment.newInstance(vodToPlay.getStreams(), "playPlangPicker");

        getChildFragmentManager()
                .beginTransaction()
                .add(mAppLayoutContainer.getId(), fragment, VodLanguagePickerFragment.TAG)
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .commitAllowingStateLoss();

        // On a pick, the video's language code is set and a content-viewed analytics event is
        // sent. The player activity then starts with the action, its source and the preroll ad,
        // and the picker closes.
        fragment.setStreamLanguageCallback(streamLanguageOption -> {

            VideoOnDemand movie = vodToPlay;

            movie.setLangCodeX(streamLanguageOption.getStream().getLanguageCode());

            new FirebaseAnalyticsBundleBuilder()
                    .sendSegmentContentViewed(
                            vodToPlay.getId(),
                            action,
                            AppController.lastPlayedFromCategory,
                            vodToPlay.getAnalyticsX().getSeriesName(),
                            vodToPlay.getAnalyticsX().getSeriesId(),
                            vodToPlay.getAnalyticsX().getSeasonName(),
                            vodToPlay.getAnalyticsX().getSeasonId(),
                            vodToPlay.getAnalyticsX().getTitle(), "vod", 0);
            requireActivity().startActivity(LivePlayerWithAdsActivity.getIntent(requireContext(), movie, action, actionFrom, prerollAd));
            if (hasVodLanguagePicker()) {
                closeVodLanguagePickerFragment();
            }
        });
    }

    public boolean hasVodLanguagePicker() {
        return getChildFragmentManager().findFragmentByTag(VodLanguagePickerFragment.TAG) != null;
    }

    public void closeVodLanguagePickerFragment() {
        // Callers check hasVodLanguagePicker before calling. Closing also makes the menu icon
        // visible through the view model.
        getChildFragmentManager()
                .beginTransaction()
                .remove(getChildFragmentManager().findFragmentByTag(VodLanguagePickerFragment.TAG))
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .commitAllowingStateLoss();

        viewModel.updateMenuIconVisibility(true);
    }

    public void closeMovie() {
        // Leaves movie mode for every instance: shows the search icon, resets the sub tab and last
        // tab to 0, clears the static movie and disposes the pending request.
        viewModel.updateSearchIconVisibility(true);
        AppLayoutContentWrapperFragment.resetSubTabPosition();
        AppController.lastSelectedTabPosition = 0;
        mMovie = null;
        mCompositeDisposable.dispose();

        // The action bar is set to show its custom view only when no sub screen is open.
        if (!hasBackStack()) {
            try {
                AppCompatActivity appCompatActivity = (AppCompatActivity) requireActivity();
                ActionBar actionBar = appCompatActivity.getSupportActionBar();

                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowTitleEnabled(false);
                    actionBar.setDisplayShowCustomEnabled(true);
                    actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                    actionBar.setDisplayShowCustomEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Any failure while removing the child, for example when no movie is open, is ignored.
        try {
            getChildFragmentManager().beginTransaction().remove(mMovieFragment).commitAllowingStateLoss();
        } catch (Exception e) {
        }
        mMovieFragment = null;
        if (mAppLayoutContainer != null) {
            mAppLayoutContainer.setVisibility(View.GONE);
        }
        if (mPagerProgress != null) {
            mPagerProgress.setVisibility(View.GONE);
        }

        // A BaseActivity host is asked to show its widget.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showWhatsAppWidget();
        }
    }

    /**
     * Reloads the layout with the given content and restores the last selected tab and sub tab.
     */
    public void reload(TabLayoutContent tabLayoutContent) {
        if (getArguments() != null) {
            getArguments().remove(ARG_PARAM1);
            getArguments().remove(ARG_PARAM2);
            getArguments().remove(ARG_PARAM3);
        }

        // Clearing the category id makes setTabLayoutContent restore the remembered tab instead of
        // opening a category.
        mCategoryId = null;

        int position = 0;
        int sub = 0;
        // The tab comes from AppController.lastSelectedTabPosition, which each tab selection
        // writes and closeMovie resets to 0. It is copied to lastSelectedTabPosition for
        // setTabLayoutContent. The sub tab comes from the wrapper fragment's static position. Any
        // failure keeps 0 for both.
        try {
            if (mViewPager != null) {
                position = AppController.lastSelectedTabPosition;
                lastSelectedTabPosition = position;
                Fragment fragment = mTabLayout.getFragmentAtPosition(position);
                if (mTabLayout != null)
                    sub = AppLayoutContentWrapperFragment.getSubTabPosition();
            }
        } catch (Exception e) {

        }

        // Null content keeps the current tabs; only the header, orientation and colours are
        // refreshed.
        if (tabLayoutContent != null) {
            mTabLayoutContent = tabLayoutContent;
            setTabLayoutContent();
        }
        // usePicasso true makes a movie-mode instance reload its movie view.
        setToolbar(true, requireActivity().getResources().getConfiguration().orientation);
        setOrientation();
        setTabLayoutColors();
        // reset swipe to normal state (turn off swipe loading indicator)
        mSwipeRefresh.setRefreshing(false);


        // ViewPager clamps an index past the end, so a position equal to the page count selects
        // the last page. The sub tab is restored 500 ms later on a wrapper fragment at that
        // position.
        if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() >= position) {

            mViewPager.setCurrentItem(position);

            mViewPager.canScrollHorizontally(1);

            int finalSub = sub;
            int finalPosition = position;
            mViewPager.postDelayed(() -> {
                try {
                    Fragment f1 = mTabLayout.getFragmentAtPosition(finalPosition);
                    if (mTabLayout != null && f1 instanceof AppLayoutContentWrapperFragment) {
                        ((AppLayoutContentWrapperFragment) f1).setSubTabPosition(finalSub);
                    }
                } catch (Exception ex) {

                }
            }, 500);
        }
    }

    public void onPositionReturned(int position, String layoutId) {
        // Every mixed-content child receives the position and the layout id.
        List<Fragment> list = getChildFragmentManager().getFragments();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof AppLayoutMixedContentFragment) {
                AppLayoutMixedContentFragment f = (AppLayoutMixedContentFragment) list.get(i);
                f.setPosition(position, layoutId);
            }
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isAdded()) {
            // Only the first mixed-content child found handles the key, and its result is
            // returned. The result is false when there is none or the fragment is not attached.
            List<Fragment> list = getChildFragmentManager().getFragments();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof AppLayoutMixedContentFragment) {
                    AppLayoutMixedContentFragment f = (AppLayoutMixedContentFragment) list.get(i);
                    return f.onKeyDown(keyCode, event);
                }
            }
        }
        return false;
    }

    // disable swipe refresh depending on the fragment shown in the current tab
    private void setSwipeRefreshEnabled(boolean isEnabled) {
        // A category open in a mixed-content tab forces refresh off. A wrapper tab asks for off
        // without forcing, and EPG and schedule tabs turn it off directly. Every other tab passes
        // isEnabled on.
        if (mSwipeRefresh != null) {
            if(mTabLayout.getFragmentAtPosition(mViewPager.getCurrentItem()) != null) {
                Fragment f = mTabLayout.getFragmentAtPosition(mViewPager.getCurrentItem());
                if (f instanceof AppLayoutMixedContentFragment && AppLayoutMixedContentFragment.isCategoryOpen()) {
                    enableSwipeRefresh(false, true);
                    return;
                } else if (f instanceof AppLayoutContentWrapperFragment){
                    enableSwipeRefresh(false, false);
                    return;
                } else if (f instanceof EpgFragment || f instanceof ScheduleFragment) {
                    mSwipeRefresh.setEnabled(false);
                    return;
                }
            }
            enableSwipeRefresh(isEnabled, false);
        }
    }

    public void enableSwipeRefresh(boolean isEnabled, boolean forceSet) {
        // Outside movie mode, a call without forceSet changes nothing, so only forced calls or
        // movie mode change the refresh state.
        if (mMovie != null || forceSet) {
            mSwipeRefresh.setEnabled(isEnabled);
        }
    }

    public void closePlayer() {
        // Uses commit, which throws if called after the activity has saved its state.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(PartAppLayoutPlayerFragment.TAG);
        if (fragment == null) {
            return;
        }

        getChildFragmentManager().beginTransaction().remove(fragment).commit();
    }

    /**
     * Marks a carousel as swiping on every touch event except ACTION_UP. Returning false leaves
     * the touch for the carousel to handle.
     */
    class OnSwipeListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mCarouselSwiping = !(event.getAction() == MotionEvent.ACTION_UP);

            return false;
        }
    }

    /**
     * Each tick is skipped while swiping. Otherwise it steps both carousels forward once
     * switchDuration ms have passed since the last step. Example: with 3500 ms, a D-pad step at
     * 10.0 s leaves a tick at 12.0 s idle, since 13.5 s is still ahead. Exceptions are printed, so
     * the timer thread keeps running.
     */
    class CarouselTimer extends TimerTask {

        @Override
        public void run() {
            if (mCarouselSwiping) {
                return;
            }

            try {
                if (mLastChange + switchDuration < System.currentTimeMillis()) {
                    carouselSetScroll(true);
                    if (mCarousel2 != null) {
                        carousel2SetScroll(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expands the app bar with animation only when status is true and the page may show the
     * toolbar. The rest is posted 1 ms later: the toolbar's visibility, and the pager wrapper's
     * scrolling behaviour, which lays the pager below the app bar and links their scrolling. A
     * null behaviour unlinks them.
     */
    public void setDefaultToolbarScroll(boolean status) {
        if (mAppBar == null) {
            return;
        }

        mAppBar.setExpanded(status && canShowToolbar(), true);

        mAppBar.postDelayed(() -> {
            mAppLayoutToolbar.setVisibility(status && canShowToolbar() ? View.VISIBLE : View.GONE);

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mViewPagerWrapper.getLayoutParams();
            layoutParams.setBehavior(
                    status && canShowToolbar() ? new AppBarLayout.ScrollingViewBehavior(mAppBar.getContext(), null) : null);

            mViewPagerWrapper.setLayoutParams(layoutParams);

        }, 1);
    }

    /**
     * Same as setDefaultToolbarScroll, but leaves the app bar's expansion alone.
     */
    public void setToolbarForLayoutWithoutFc(boolean status) {
        if (mAppBar == null) {
            return;
        }

        mAppBar.postDelayed(() -> {
            mAppLayoutToolbar.setVisibility(status && canShowToolbar() ? View.VISIBLE : View.GONE);

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mViewPagerWrapper.getLayoutParams();
            layoutParams.setBehavior(
                    status && canShowToolbar() ? new AppBarLayout.ScrollingViewBehavior(mAppBar.getContext(), null) : null);
            mViewPagerWrapper.setLayoutParams(layoutParams);

        }, 1);
    }

    /**
     * For featured-content layouts the pager always keeps the scrolling behaviour; status only
     * decides whether the toolbar is visible.
     */
    public void setToolbarForLayoutWithFeaturedContent(boolean status) {
        if (mAppBar == null) {
            return;
        }

        mAppBar.postDelayed(() -> {
            mAppLayoutToolbar.setVisibility(status ? View.VISIBLE : View.GONE);

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mViewPagerWrapper.getLayoutParams();
            layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior(mAppBar.getContext(), null));

            mViewPagerWrapper.setLayoutParams(layoutParams);

        }, 1);
    }

    private boolean canShowToolbar() {
        // Movie mode always shows the toolbar. Otherwise the current page needs featured content
        // for this orientation, and a mixed-content page with an open category hides it. No
        // content gives false.
        if (mTabLayoutContent != null) {
            if (mMovie != null) {

                return true;
            }

            boolean canShow = mTabLayoutContent.getLayouts() != null && mTabLayoutContent.getLayouts().size() > 0 && mTabLayoutContent.doesLayoutHaveFc(mViewPager.getCurrentItem(), requireActivity().getResources().getConfiguration().orientation);

            if (canShow && mTabLayout.getFragmentAtPosition(mViewPager.getCurrentItem()) != null && mTabLayout.getFragmentAtPosition(mViewPager.getCurrentItem()) instanceof AppLayoutMixedContentFragment) {
                canShow = !AppLayoutMixedContentFragment.isCategoryOpen();
            }

            return canShow;
        }

        return false;
    }

    public String getMovieId() {
        // Valid only in movie mode, since mMovie is null otherwise.
        return mMovie.getId();
    }

    public String getLayoutName() {
        return selectedTabName;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume tells the host that the fragment has loaded. Every resume after the first
        // one following onCreate also refreshes access on the movie view.
        mOnFragmentLoadedListener.loaded();

        if(mMovieToolbarView != null && !mFromCreate){
            mMovieToolbarView.updateAccess();
        } else if(mFromCreate){
            mFromCreate = false;
        }
    }

    @Override
    public void onItemShown(FeaturedContentDTO featuredContent) {
        // Banner analytics are sent only while the app is in the foreground, outside movie mode,
        // with no sub screen open and with the featured header expanded.
        if (!AppController.isAppInBackground && mMovie == null && !hasBackStack() && isFcAppBarExpanded) {
            new FirebaseAnalyticsBundleBuilder()
                    .sendSegmentBannerDisplayed(featuredContent.getId(), featuredContent.getName());
        }
    }

    @Override
    public void onCreateCarouselItem(List<FeaturedContentDTO> featuredContent) {
        if (!AppController.isAppInBackground && mMovie == null && !hasBackStack() && isFcAppBarExpanded) {
            // The carousel's real item indexes the adapter's list. An index past its end sends
            // nothing.
            int position = mCarousel.getRealItem();

            if (mCarousel == null || position >= featuredContent.size()) {
                return;
            }

            FeaturedContentDTO dto = featuredContent.get(position);
            new FirebaseAnalyticsBundleBuilder()
                        .sendSegmentBannerDisplayed(dto.getId(), dto.getName());
        }
    }
}
