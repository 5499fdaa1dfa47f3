/*
 * Shows a two-tab schedule screen: a ViewPager of child fragments built by
 * ScheduleViewPagerAdapter, with a TabLayout bound to it. Colours come from an optional
 * ScheduleViewBundle passed as a serialized argument. onCreateView inflates the layout and caches
 * the views. onViewCreated then reads the argument and applies the background, the pager, the tab
 * text colours and the indicator colour, in that order. The background colour string is kept in a
 * field so that the tabs and any event-details screen reuse it. When an event's details are
 * requested through EventsInteractor, an EventsDetailsFragment is placed into the root container
 * by this fragment's child fragment manager.
 */
package com.garrilin.streannott.schedule;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garrilin.streannott.R;
import com.garrilin.streannott.epg.EpgUtil;
import com.garrilin.streannott.events.interfaces.EventsInteractor;
import com.garrilin.streannott.events.model.EventDetailsViewBundle;
import com.garrilin.streannott.events.model.ScheduledEvent;
import com.garrilin.streannott.events.ui.EventsDetailsFragment;
import com.garrilin.streannott.schedule.model.ScheduleTabs;
import com.garrilin.streannott.schedule.model.ScheduleViewBundle;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;

import java.util.ArrayList;
import java.util.List;

public class ScheduleFragment extends Fragment implements EventsInteractor
{
    /**
     * Argument key under which newInstance stores the serialized ScheduleViewBundle and
     * setupIntentParams reads it back.
     */
    public static final String ARG_SCHEDULE_VIEW_BUNDLE = "scheduleViewBundleArg";

    ViewPager viewPagerSchedule;
    TabLayout tlSchedule;
    ConstraintLayout container;

    /**
     * Stays null when the fragment was made with the no-argument newInstance; the colour setup
     * steps then leave the layout's own colours.
     */
    ScheduleViewBundle scheduleViewBundle;

    /**
     * Raw colour string copied by setupBackground; null when none was given, and handed unchanged
     * to the tabs and to the event-details bundle.
     */
    private String backgroundColor;

    public static ScheduleFragment newInstance()
    {
        ScheduleFragment fragment = new ScheduleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static ScheduleFragment newInstance(ScheduleViewBundle scheduleViewBundle)
    {
        ScheduleFragment fragment = new ScheduleFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SCHEDULE_VIEW_BUNDLE, scheduleViewBundle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_schedule, container, false);

        findViews(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The bundle must be read before the setup steps use it. setupBackground must run before
        // setupViewPager because it fills backgroundColor, which the tabs capture when they are
        // built.
        setupIntentParams();
        setupBackground(scheduleViewBundle);
        setupViewPager(scheduleViewBundle);
        setupTabsColors(scheduleViewBundle);
        setupSelectorColor(scheduleViewBundle);
    }

    private void findViews(View view)
    {
        tlSchedule = view.findViewById(R.id.schedule_tabs);
        viewPagerSchedule = view.findViewById(R.id.schedule_viewpager);
        container = view.findViewById(R.id.container);
    }

    private void setupIntentParams()
    {
        if(getArguments() != null)
        {
            Bundle arguments = getArguments();
            if(arguments.getSerializable(ARG_SCHEDULE_VIEW_BUNDLE) != null)
            {
                scheduleViewBundle = (ScheduleViewBundle) arguments.getSerializable(ARG_SCHEDULE_VIEW_BUNDLE);
            }
        }
    }

    private void setupViewPager(ScheduleViewBundle scheduleViewBundle)
    {
        List<ScheduleTabs> tabs = new ArrayList<>();
        // The tag strings are what ScheduleViewPagerAdapter.getItem switches on to pick each
        // page's fragment.
        tabs.add(new ScheduleTabs(getString(R.string.live_streaming), "epgSchedule", backgroundColor));
        tabs.add(new ScheduleTabs(getString(R.string.events_during_year), "scheduleTableSchedule", backgroundColor));
        String epgType = EpgUtil.getEpgTypeForHomeLayout(AppDatabaseProvider.provideBasicResellerDataSource().getEpgType());
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        ScheduleViewPagerAdapter adapter = new ScheduleViewPagerAdapter(getChildFragmentManager(), tabs, epgType);
        viewPagerSchedule.setAdapter(adapter);
        tlSchedule.setupWithViewPager(viewPagerSchedule);

    }

    private void setupTabsColors(ScheduleViewBundle scheduleViewBundle)
    {
        if(scheduleViewBundle != null)
        {
            // An unparseable string makes Color.parseColor throw IllegalArgumentException, which
            // is caught so the tab strip keeps its layout colour.
            if(!TextUtils.isEmpty(scheduleViewBundle.getTabColor()))
            {
                try
                {
                    tlSchedule.setBackgroundColor(Color.parseColor(scheduleViewBundle.getTabColor()));
                }
                catch (IllegalArgumentException e)
                {

                }
            }

            // Text colours are applied only when both are present, because setTabTextColors takes
            // the normal and selected colour together; a bad value in either leaves both
            // unchanged.
            if(!TextUtils.isEmpty(scheduleViewBundle.getFontActiveColor()) && !TextUtils.isEmpty(scheduleViewBundle.getFontStandardColor()))
            {
                try
                {
                    int active = Color.parseColor(scheduleViewBundle.getFontActiveColor());
                    int standard = Color.parseColor(scheduleViewBundle.getFontStandardColor());
                    tlSchedule.setTabTextColors(standard, active);
                }
                catch (IllegalArgumentException e)
                {

                }
            }
        }

    }

    private void setupBackground(ScheduleViewBundle scheduleViewBundle)
    {
        if (scheduleViewBundle != null && !TextUtils.isEmpty(scheduleViewBundle.getBackgroundColor()))
        {
            try
            {
                // The string is stored before parsing, so a value that Color.parseColor rejects is
                // still kept in backgroundColor and passed on to the tabs.
                backgroundColor = scheduleViewBundle.getBackgroundColor();
                container.setBackgroundColor(Color.parseColor(scheduleViewBundle.getBackgroundColor()));
            }
            catch (IllegalArgumentException e)
            {

            }
        }
    }

    private void setupSelectorColor(ScheduleViewBundle scheduleViewBundle)
    {
        // Unlike the other steps, this one catches any Exception and falls back to the app's
        // default selector colour. A missing or empty value leaves the indicator as the layout set
        // it.
        try
        {
            if(scheduleViewBundle != null && !TextUtils.isEmpty(scheduleViewBundle.getSelectorColor()))
            {
                tlSchedule.setSelectedTabIndicatorColor(Color.parseColor(scheduleViewBundle.getSelectorColor()));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            tlSchedule.setSelectedTabIndicatorColor(getContext().getResources().getColor(R.color.default_theme_selector_color));
        }
    }

    private void loadEventDetailsFragment(ScheduledEvent event)
    {
        EventDetailsViewBundle bundle = new EventDetailsViewBundle.Builder(event)
                .setBackgroundColor(backgroundColor)
                .build();

        EventsDetailsFragment fragment = EventsDetailsFragment.newInstance(bundle);
        // commitAllowingStateLoss lets the swap go through even after the fragment's state has
        // been saved, at the cost of the change not being restored.
        getChildFragmentManager().beginTransaction()
                .replace(container.getId(), fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commitAllowingStateLoss();
    }

    @Override
    public void onViewEventDetailsClick(ScheduledEvent event)
    {
        loadEventDetailsFragment(event);
    }
}
