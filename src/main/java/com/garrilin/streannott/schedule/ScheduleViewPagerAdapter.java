/*
 * Supplies the schedule pager's pages from a list of ScheduleTabs. Each tab's tag picks the
 * fragment to build, its title labels the tab, and its background colour is passed to the page.
 * The EPG page also gets an EPG type, which is limited to two accepted values.
 */
package com.garrilin.streannott.schedule;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garrilin.streannott.epg.model.EpgViewBundle;
import com.garrilin.streannott.epg.ui.EpgFragment;
import com.garrilin.streannott.events.ui.EventsFragment;
import com.garrilin.streannott.schedule.model.ScheduleTabs;

import java.util.ArrayList;
import java.util.List;

public class ScheduleViewPagerAdapter extends FragmentPagerAdapter
{
    List<ScheduleTabs> tabs = new ArrayList<>();

    /**
     * This default is kept when the constructor gets any other value. The epgType passed in must
     * be non-null, because equals is called on it.
     */
    String epgType = "horizontalFuture";

    public ScheduleViewPagerAdapter(FragmentManager fm, List<ScheduleTabs> tabs, String epgType)
    {
        super(fm);
        this.tabs = tabs;
        if(epgType.equals("horizontalPast") || epgType.equals("horizontalFuture"))
        {
            this.epgType = epgType;
        }
    }

    @Override
    public Fragment getItem(int position)
    {
        ScheduleTabs tab = tabs.get(position);

        // Tags other than the two known ones fall through to an EPG page, so a list with an
        // unknown tag still yields a page.
        switch (tab.getTag())
        {
            case "epgSchedule":
                return EpgFragment.newInstance(new EpgViewBundle.Builder()
                        .setOpenedFrom(EpgFragment.FROM_STANDARD)
                        .setBackgroundColor(tab.getBackgroundColor())
                        .setType(epgType).build());
            case "scheduleTableSchedule":
                return EventsFragment.newInstance(tab.getBackgroundColor());
        }

        return EpgFragment.newInstance(new EpgViewBundle.Builder()
                .setOpenedFrom(EpgFragment.FROM_STANDARD)
                .setBackgroundColor(tab.getBackgroundColor())
                .setType(epgType).build());
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position)
    {
        return tabs.get(position).getTitle();
    }

    @Override
    public int getCount()
    {
        return tabs.size();
    }
}
