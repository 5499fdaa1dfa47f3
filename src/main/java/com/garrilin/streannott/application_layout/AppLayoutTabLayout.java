/*
 * A TabLayout that builds a tab strip and a pager of section fragments from a list of AppLayout
 * entries. load clears the given FragmentManager, attaches a PagerAdapter to the ViewPager and
 * links the tabs to it, then sets the tab mode, clickability and text size. With no manager it
 * restarts the app at the splash screen instead. The inner adapter picks a fragment for each
 * position from the entry's dropdown categories, type and category type, and caches it so
 * getFragmentAtPosition and destroyFragments can reach it later. Page titles come from the device
 * language. onMeasure applies a category font and even minimum widths, and isDetailsTabs switches
 * between main-section and detail styling throughout.
 */
package com.garrilin.streannott.application_layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.SplashscreenActivity;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.application_layout.scroll_layout.ScrollLayoutFragment;
import com.garrilin.streannott.epg.EpgUtil;
import com.garrilin.streannott.epg.model.EpgViewBundle;
import com.garrilin.streannott.epg.ui.EpgFragment;
import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.schedule.ScheduleFragment;
import com.garrilin.streannott.schedule.model.ScheduleViewBundle;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.app.FontConfig;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.workbook.WorkbookFragment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class AppLayoutTabLayout extends TabLayout {
    /**
     * getItem compares these against the lowercased entry type, so matching there ignores case.
     */
    public static final String TYPE_SCROLL = "scroll";
    public static final String TYPE_SPAN = "span";
    public static final String TYPE_EPG = "epg";
    public static final String TYPE_EXTERNAL = "external_url";
    public static final String CATEGORY_TYPE_WORKBOOK = "workbook";

    private PagerAdapter pagerAdapter;
    /**
     * setMode casts this to Activity, so the view must be inflated with an Activity context.
     */
    private final Context context;

    private boolean isDetailsTabs;
    private String name;
    /**
     * Read later by the runnable setMode posts, so it must be non-null whenever load runs with a
     * manager.
     */
    List<AppLayout> list;

    public AppLayoutTabLayout(Context context) {
        super(context);
        this.context = context;
    }

    public AppLayoutTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AppLayoutTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Does nothing before load has created an adapter.
     */
    public void destroyFragments() {
        if (pagerAdapter != null) {
            pagerAdapter.destroyFragments();
        }
    }

    public void load(FragmentManager fragmentManager, List<AppLayout> tabTitles, ViewPager viewPager, String name, boolean isDetailsTabs) {
        this.isDetailsTabs = isDetailsTabs;
        this.name = name;
        this.list = tabTitles;
        if (fragmentManager != null) {
            // Every fragment already in the manager is removed, each in its own transaction with
            // state loss allowed, so pages from an earlier load do not linger beside the new
            // adapter's fragments.
            List<Fragment> fragments = fragmentManager.getFragments();
            for (Fragment fragment : fragments) {
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
            // The adapter keeps a reference to the same list, so getCount and the titles follow
            // later changes to it.
            pagerAdapter = new PagerAdapter(fragmentManager, tabTitles);
            viewPager.setAdapter(pagerAdapter);
            // setupWithViewPager creates one tab per page, titled by getPageTitle.
            setupWithViewPager(viewPager);
            setMode();
        } else {
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the application context.
            // The rest of load still runs afterwards.
            Intent intent = new Intent(AppController.getInstance(), SplashscreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppController.getInstance().startActivity(intent);
        }
        if (tabTitles != null) {
            // With one entry or none, isShow is false and every tab is disabled; with two or more,
            // nothing is changed.
            boolean isShow = tabTitles.size() > 1;
            setClickability(isShow);
        }
        if (!this.isDetailsTabs) {
            // getDimensionPixelSize returns pixels, and updateTabLayoutFontSize writes that value
            // unchanged.
            updateTabLayoutFontSize(this, getContext().getResources().getDimensionPixelSize(R.dimen.text_default_heading_1));
        } else {
            updateTabLayoutFontSize(this, getContext().getResources().getDimensionPixelSize(R.dimen.text_default_title));
        }
    }

    private void setClickability(boolean show) {
        if (!show) {
            // The first child is the strip that holds one view per tab. Tabs are only ever
            // disabled here, never re-enabled.
            ViewGroup vg = (ViewGroup) getChildAt(0);
            int tabsCount = vg.getChildCount();
            for (int j = 0; j < tabsCount; j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                vgTab.setEnabled(false);
            }
        }
    }

    private void setMode() {
        // Posted so it runs on the UI thread after the current pass, once the tabs from
        // setupWithViewPager exist.
        this.post(() -> {
            WindowManager wm = ((Activity) context).getWindowManager();
            Display d = wm.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            d.getMetrics(dm);

            if (!isDetailsTabs) {
                setTabGravity(TabLayout.GRAVITY_CENTER);
                // Main tabs are centred; a single entry is fixed, and two or more scroll, so long
                // tab rows can overflow the width.
                if (list.size() == 1) {
                    setTabMode(TabLayout.MODE_FIXED);
                } else {
                    setTabMode(TabLayout.MODE_SCROLLABLE);
                }
            } else {
                // Detail tabs are always fixed, sharing the width.
                setTabMode(TabLayout.MODE_FIXED);
            }
        });
    }

    @Override
    public void addTab(Tab tab) {
        super.addTab(tab);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position) {
        super.addTab(tab, position);
    }

    @Override
    public void addTab(@NonNull Tab tab, boolean setSelected) {
        super.addTab(tab, setSelected);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs before every measure pass of main tabs, once the tab strip exists, so font and
        // widths take effect in that pass.
        if (getChildCount() != 0 && !isDetailsTabs) {
            Typeface font = FontConfig.getCategoryFont();
            ViewGroup vg = (ViewGroup) getChildAt(0);
            int tabsCount = vg.getChildCount();
            // A null category font leaves the default typeface; otherwise every TextView inside
            // each tab gets it.
            if (font != null) {
                int tabsCountFont = vg.getChildCount();
                for (int j = 0; j < tabsCountFont; j++) {
                    ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                    int tabChildsCount = vgTab.getChildCount();
                    for (int i = 0; i < tabChildsCount; i++) {
                        View tabViewChild = vgTab.getChildAt(i);
                        if (tabViewChild instanceof TextView) {
                            ((TextView) tabViewChild).setTypeface(font);
                        }
                    }
                }
            }
            if (tabsCount > 1) {
                int widthResolution = (getContext().getResources().getDisplayMetrics()).widthPixels;
                // Width is taken from the whole display, not this view. For example, 1080 px and 3
                // tabs gives each tab a minimum width of 360 px; with a single tab no minimum is
                // set.
                int tabWidth = widthResolution / tabsCount;
                for (int i = 0; i < tabsCount; i++) {
                    View tabView = vg.getChildAt(i);
                    tabView.setMinimumWidth(tabWidth);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public Fragment getFragmentAtPosition(int position) {
        if (pagerAdapter != null) {
            // Returns the cached fragment, or null when there is no adapter, the position was
            // never built, or the lookup throws.
            try {
                return pagerAdapter.getItemAtPosition(position);
            } catch (Exception e) {

            }
        }
        return null;

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Resume-only-current behaviour lets only the visible page reach RESUMED. The map caches each
     * created fragment by position in insertion order.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {
        private HashMap<Integer, Fragment> map = new LinkedHashMap<>();
        /**
         * Captured the first time the pager calls destroyItem, and reused by destroyFragments.
         */
        private ViewGroup mContainer;

        private List<AppLayout> tabTitles;

        PagerAdapter(FragmentManager fm, List<AppLayout> tabTitles) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.tabTitles = tabTitles;
        }

        public Fragment getItemAtPosition(int position) {
            return map.containsKey(position) ? map.get(position) : null;
        }

        public void destroyFragments() {
            // Each cached fragment is passed to the superclass's destroyItem, and a failure for
            // one entry, such as a container still null, is ignored. The cache is cleared
            // afterwards.
            for (Integer key : map.keySet()) {

                try {
                    super.destroyItem(mContainer, key, map.get(key));
                } catch (Exception e) {

                }
            }
            map.clear();
        }

        /**
         * Super is not called, so pages the pager discards stay alive in the map until
         * destroyFragments runs.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (mContainer == null) {
                mContainer = container;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Cached positions return the same instance every time.
            if (map.containsKey(position))
                return map.get(position);

            AppLayout itemAtLevel = tabTitles.get(position);
            // A non-empty dropdown category list takes precedence over the type, giving a wrapper
            // that also receives the tab-set name.
            boolean showView = itemAtLevel.getDropdownCategories() != null && itemAtLevel.getDropdownCategories().size() > 0;

            if (showView) {
                AppLayoutContentWrapperFragment wrapper = AppLayoutContentWrapperFragment.newInstance(itemAtLevel, name);
                map.put(position, wrapper);
                return wrapper;
            }

            // The shared AppLayout object itself is changed so toLowerCase is safe; "" falls
            // through to the default branch.
            if (itemAtLevel.getType() == null) {
                itemAtLevel.setType("");
            }

            // Matching ignores case, so "SCROLL" and "Scroll" both give a scroll fragment.
            switch (itemAtLevel.getType().toLowerCase()) {
                case TYPE_EXTERNAL:
                    AppLayoutExternalUrlFragment appLayoutExternalUrlFragment = AppLayoutExternalUrlFragment.newInstance(itemAtLevel);
                    map.put(position, appLayoutExternalUrlFragment);
                    return appLayoutExternalUrlFragment;
                case TYPE_SCROLL:
                    ScrollLayoutFragment scrollLayoutFragment = ScrollLayoutFragment.newInstance(itemAtLevel.getId());
                    map.put(position, scrollLayoutFragment);
                    return scrollLayoutFragment;
                case TYPE_SPAN:
                    AppLayoutMixedContentFragment appLayoutMixedContentFragment = AppLayoutMixedContentFragment.newInstance(itemAtLevel, true);
                    map.put(position, appLayoutMixedContentFragment);
                    return appLayoutMixedContentFragment;
                case TYPE_EPG:

                    // When the reseller setting is on, the epg tab shows a schedule styled with
                    // the entry's background and dropdown colours instead of the EPG grid.
                    if (ResellerProvider.showEventsInEpgTab()) {

                        ScheduleFragment scheduleFragment =
                                ScheduleFragment.newInstance(new ScheduleViewBundle.Builder()
                                        .setBackgroundColor(itemAtLevel.getMainBackgroundColor())
                                        .setFontActiveColor(itemAtLevel.getDropdownActiveFontTabColor())
                                        .setFontStandardColor(itemAtLevel.getDropdownInactiveFontTabColor())
                                        .setSelectorColor(itemAtLevel.getDropdownSelectorColor())
                                        .setTabColor(itemAtLevel.getDropdownBackgroundColor())
                                        .build());

                        map.put(position, scheduleFragment);
                        return scheduleFragment;
                    }

                    // The reseller's EPG type is mapped by EpgUtil to the type used on the home
                    // layout.
                    String epgType = AppDatabaseProvider.provideBasicResellerDataSource().getEpgType();
                    EpgFragment epgFragment = EpgFragment.newInstance(new EpgViewBundle.Builder().setOpenedFrom(EpgFragment.FROM_STANDARD)
                            .setBackgroundColor(itemAtLevel.getMainBackgroundColor())
                            .setType(EpgUtil.getEpgTypeForHomeLayout(epgType))
                            .build());
                    map.put(position, epgFragment);
                    return epgFragment;
                default:
                    // Only a category type exactly equal to "workbook" (case-sensitive) gives a
                    // workbook; everything else becomes mixed content with the flag false.
                    if (!TextUtils.isEmpty(itemAtLevel.getCategoryType())) {
                        if (itemAtLevel.getCategoryType().equals(CATEGORY_TYPE_WORKBOOK)) {
                            WorkbookFragment workbookFragment = WorkbookFragment.newInstance(itemAtLevel);
                            map.put(position, workbookFragment);
                            return workbookFragment;
                        }
                    }
                    AppLayoutMixedContentFragment fragment = AppLayoutMixedContentFragment.newInstance(itemAtLevel, false);
                    map.put(position, fragment);
                    return fragment;
            }
        }

        @Override
        public int getCount() {
            // Needs a non-null list whenever the adapter is attached.
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // From Android N the first locale in the configuration's list is used; older versions
            // read the single locale field.
            Locale currentLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? context.getResources().getConfiguration().getLocales().get(0)
                    : context.getResources().getConfiguration().locale;
            String nameEn;
            String nameRes = "";
            // A null list or an out-of-range position yields an empty title. Without an English
            // name the position number is used, for example "2" for position 2.
            if (tabTitles != null && tabTitles.size() > position) {
                AppLayout item = tabTitles.get(position);
                nameEn = position + "";
                if (!TextUtils.isEmpty(item.getNameEn())) {
                    nameEn = item.getNameEn();
                }
                // Matches on the language code only, so "es" and "es_ES" both get the Spanish name.
                switch (currentLocale.getLanguage().toLowerCase()) {
                    case "es":
                        // Each language falls back to the English name (or the position) when its
                        // own name is empty.
                        nameRes = !TextUtils.isEmpty(item.getNameEs()) ? item.getNameEs() : nameEn;
                        break;
                    case "it":
                        nameRes = !TextUtils.isEmpty(item.getNameIt()) ? item.getNameIt() : nameEn;
                        break;
                    case "pt":
                        nameRes = !TextUtils.isEmpty(item.getNamePt()) ? item.getNamePt() : nameEn;
                        break;
                    case "ar":
                        nameRes = !TextUtils.isEmpty(item.getNameAr()) ? item.getNameAr() : nameEn;
                        break;
                    default:
                        nameRes = nameEn;
                        break;
                }
            }

            return nameRes;
        }
    }

    /**
     * Writes TabLayout's private tabTextSize and tabTextMultiLineSize fields through reflection,
     * using the value exactly as passed. Any failure, such as a missing field, is logged and
     * ignored, and the tabs keep their current size.
     */
    public static void updateTabLayoutFontSize(TabLayout tabLayout, int newSizeInSp) {
        try {
            Class tabLayoutClass = TabLayout.class;
            Field tabTextSize = tabLayoutClass.getDeclaredField("tabTextSize");
            tabTextSize.setAccessible(true);
            tabTextSize.set(tabLayout, newSizeInSp);

            Field tabTextMultiLineSize = tabLayoutClass.getDeclaredField("tabTextMultiLineSize");
            tabTextMultiLineSize.setAccessible(true);
            tabTextMultiLineSize.set(tabLayout, newSizeInSp);
        } catch (Exception e) {
            Log.d("TAG1", "Failed to update tablayout font using reflection");
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
}
