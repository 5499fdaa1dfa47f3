/*
 * Adds the schedule fragment over a signed-in demo screen and checks its EPG tab with the EPG
 * test's own check. It then clicks a dated event row and expects that event's description to
 * become visible. EpgTest's helpers are reused both for the assertion and for finding a view by
 * its text.
 */
package com.garrilin.streannott.schedule;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.epg.EpgTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Job 23: the schedule's EPG and events tabs; an event opens its details. */
public class ScheduleTest extends HostedTest {

    @Test
    public void scheduleShowsTheEpgAndTheEventsWithTheirDetails() {
        Activity screen = SignedIn.demo(null);
        ((AppCompatActivity) screen).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ScheduleFragment.newInstance()).commitNow();
        AppHost.follow(screen, null, 1500);
        com.garrilin.streannott.epg.EpgTest.runningNewsProgram(AppHost.visibleTexts(screen));

        // The label has two spaces between the date and the title, exactly as the row shows it.
        EpgTest.find(screen.getWindow().getDecorView(), "Jun 26, 2027  Summer Festival").performClick();
        AppHost.follow(screen, null, 300);
        assertTrue(AppHost.visibleTexts(screen).contains("Music on the main square all day."));
    }
}
