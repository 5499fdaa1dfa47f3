/*
 * Offline checks of EpgUtil. They cover building program rows, telling whether a program is
 * running, the future and past ranges, the timeline, and the layout type. The channel helper
 * splices its argument into a programs array, so an empty string gives a channel with no programs.
 */
package com.garrilin.streannott.epg;

import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.epg.model.EpgProgram;
import com.garrilin.streannott.epg.model.EpgRange;
import com.garrilin.streannott.epg.model.EpgTimeline;
import com.garrilin.streannott.model.content.Channel;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the EPG grid rests on: rows with gap fillers, running programs, ranges, timeline and days. */
public class EpgRulesTest extends HostedTest {

    private static Channel channel(String programs) {
        return new Gson().fromJson("{\"id\":\"c\",\"programs\":[" + programs + "]}", Channel.class);
    }

    @Test
    public void programRowsDropEndedProgramsClampTheStartAndFillTheGaps() {
        // The channel with no programs is dropped, leaving one channel.
        List<Channel> channels = EpgUtil.filterEpgChannel(Arrays.asList(channel(""),
                channel("{\"startDateTime\":0,\"endDateTime\":50},{\"startDateTime\":50,\"endDateTime\":200},"
                        + "{\"startDateTime\":300,\"endDateTime\":400}")));
        assertEquals(1, channels.size());

        // The row is built for the window 100 to 1000. The program 0–50 ended before the window
        // and is dropped. The program 50–200 is clamped to start at 100. A zero-width filler
        // 100–100 leads the row, and fillers cover 200–300 and 400–1000, so gaps and programs
        // alternate.
        ArrayList<EpgProgram> row = EpgUtil.createProgramsTable(channels, 100, 1000, 100).get(0);
        long[][] expected = {{100, 100}, {100, 200}, {200, 300}, {300, 400}, {400, 1000}};
        assertEquals(expected.length, row.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], row.get(i).getStartTime());
            assertEquals(expected[i][1], row.get(i).getEndTime());
            assertEquals(i % 2 == 0, row.get(i).isGap());
        }
        EpgProgram clamped = row.get(1);
        // Clamping keeps the program's real start of 50 as its actual start time.
        assertEquals(50, clamped.getActualStartTime());
        assertTrue(EpgUtil.isProgramCurrentlyRunning(clamped, 199));
        // The running check includes the start but excludes the end: 199 counts as running, 200
        // does not. A gap filler never counts as running.
        assertFalse(EpgUtil.isProgramCurrentlyRunning(clamped, 200));
        assertFalse(EpgUtil.isProgramCurrentlyRunning(row.get(2), 250));

        // Only the leading and trailing fillers go; an inner gap stays (actual end 0).
        assertEquals(Arrays.asList(200L, 0L), EpgUtil.extractNEndDatesFromPrograms(EpgUtil.getProgramsWithoutFiller(row), 2));
    }

    @Test
    public void theFutureRangeStartsAtTheHalfHourAndSpansEightDays() {
        // now is read before the range is built, so the range start can be at most now.
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        EpgRange range = EpgUtil.createEpgRangeFuture(calendar);
        calendar.setTimeInMillis(range.getStartTime());
        // The start is rounded down to the half hour. At 10:47, for example, the range starts at
        // 10:30.
        assertEquals(0, calendar.get(Calendar.MINUTE) % 30);
        assertTrue(range.getStartTime() <= now && now - range.getStartTime() < TimeUnit.MINUTES.toMillis(30));
        assertEquals(TimeUnit.DAYS.toMillis(8), range.getEndTime() - range.getStartTime());
        // Eight days of span give nine day entries, from today through the eighth day, and only
        // the first is selected.
        assertEquals(9, range.getDays().size());
        assertTrue(range.getDays().get(0).isSelected());
        assertFalse(range.getDays().get(1).isSelected());

        List<EpgTimeline> timeline = EpgUtil.createTimeline(calendar, 0, TimeUnit.HOURS.toMillis(2));
        // Half-hour steps from 0 to 2 hours, with both ends included, give 0, 30, 60, 90 and 120
        // minutes.
        assertEquals(5, timeline.size());
        assertEquals(TimeUnit.MINUTES.toMillis(30), timeline.get(1).getTime());
    }

    @Test
    public void thePastRangeRunsFromOneOClockTwoDaysAgoToTheEndOfToday() {
        Calendar calendar = Calendar.getInstance();
        EpgRange range = EpgUtil.createEpgRangePast(calendar);
        calendar.setTimeInMillis(range.getStartTime());
        // The range starts at 01:00 two days ago and ends at the next midnight after today, which
        // is why the end hour is 0.
        assertEquals(1, calendar.get(Calendar.HOUR_OF_DAY));
        calendar.setTimeInMillis(range.getEndTime());
        assertEquals(0, calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(3, range.getDays().size());
        // There are three days, and today, the last entry, is selected.
        assertTrue(range.getDays().get(2).isSelected());

        assertEquals(EpgConstants.TYPE_HORIZONTAL_PAST, EpgUtil.getEpgTypeForHomeLayout(EpgConstants.TYPE_HORIZONTAL_PAST));
        // The past type maps to itself, while the vertical type maps to the horizontal future
        // type.
        assertEquals(EpgConstants.TYPE_HORIZONTAL_FUTURE, EpgUtil.getEpgTypeForHomeLayout(EpgConstants.TYPE_VERTICAL));
    }
}
