package com.garrilin.streannott.epg.interfaces;

import com.garrilin.streannott.epg.model.EpgDay;

/**
 * Click on a day of the EPG day strip: the day selected until now and the clicked one.
 */
public interface DaysListener {

    void onDayClicked(EpgDay oldDay, EpgDay newDay);
}
