package com.garrilin.streannott.epg;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.garrilin.streannott.epg.model.EpgChannel;
import com.garrilin.streannott.epg.model.EpgDay;
import com.garrilin.streannott.epg.model.EpgProgram;
import com.garrilin.streannott.epg.model.EpgRange;
import com.garrilin.streannott.epg.model.EpgTimeline;
import com.garrilin.streannott.model.content.Channel;
import com.garrilin.streannott.util.DateTimeParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers that build the EPG grid: visible range, half-hour timeline, and one program row
 * per channel with gap fillers.
 */
public class EpgUtil {

    /**
     * True only for a real program (not duplicate, not gap) whose actual interval contains
     * theTime; the end is exclusive, so a program ending exactly at theTime is not running.
     */
    public static boolean isProgramCurrentlyRunning(EpgProgram program, long theTime) {
        if (!program.isDupl() && !program.isGap() && program.getActualStartTime() <= theTime && program.getActualEndTime() > theTime) {
            return true;
        }

        return false;
    }

    /**
     * Keeps only channels with a non-empty program list, in their original order, so indices here
     * match every per-channel list built later.
     */
    public static List<Channel> filterEpgChannel(List<Channel> allChannels) {
        List<Channel> filteredChannelsEpg = new ArrayList<>();
        for (Channel channel : allChannels) {
            if (channel.getPrograms() == null || channel.getPrograms().size() == 0) {
                continue;
            } else {
                filteredChannelsEpg.add(channel);
            }
        }
        return filteredChannelsEpg;
    }

    /**
     * Returns one row per channel, in channel order, so row i belongs to channel i. Programs
     * ending before rangeStart are dropped; each row then goes through fillGaps.
     */
    public static ArrayList<ArrayList<EpgProgram>> createProgramsTable(List<Channel> channels, long rangeStart, long rangeEnd, long fillEndTimeF) {
        ArrayList<ArrayList<EpgProgram>> res = new ArrayList<ArrayList<EpgProgram>>();
        // for each channel
        for (int channelIndex = 0; channelIndex < channels.size(); channelIndex++) {

            ArrayList<EpgProgram> singleChannelPrograms = new ArrayList<>();

            // get programs for only 1 channel
            // check if returned list is null
            if (channels.get(channelIndex).getPrograms() != null) {
                // for each program within specific channel
                for (int programIndex = 0; programIndex < channels.get(channelIndex).getPrograms().size(); programIndex++) {
                    // A program ending exactly at rangeStart is still kept (>=).
                    if (channels.get(channelIndex).getPrograms().get(programIndex).getEndDateTime() >= rangeStart) {
                        EpgProgram prog = channels.get(channelIndex).getPrograms().get(programIndex).convertToEpgProgram();
                        prog.setChannelIndex(channelIndex);
                        // The actual start is captured before clamping, so it keeps the real
                        // broadcast start while the display start may move to rangeStart.
                        prog.setActualStartTime(prog.getStartTime());
                        if (prog.getStartTime() < rangeStart) {
                            // Just set startTime to rangeStart so the fill gaps may work
                            prog.setStartTime(rangeStart);
                        }
                        prog.setActualEndTime(prog.getEndTime());

                        singleChannelPrograms.add(prog);
                    }
                }
            }

            // fill gaps in the programs
            ArrayList<EpgProgram> singleChannelProgramsWithGaps = fillGaps(singleChannelPrograms, rangeStart, rangeEnd, fillEndTimeF);

            res.add(singleChannelProgramsWithGaps);
        }

        return res;
    }

    /**
     * Function to generate filler program items which contain empty
     * programs in place of real programs
     */
    private static ArrayList<EpgProgram> fillGaps(ArrayList<EpgProgram> programs, long rangeStart, long rangeEnd, long fillEndTimeF) {

        ArrayList<EpgProgram> retProgs = new ArrayList<EpgProgram>();
        // Programs are expected in ascending start order; a filler is only inserted where the next
        // program starts after the previous one ends, so overlaps get no filler.
        if (programs == null || programs.size() == 0) {
            // if no programs for this channel, just add one
            EpgProgram prog = new EpgProgram(rangeStart, rangeEnd);
            prog.setGap(true);
            retProgs.add(prog);
        } else if (programs.size() == 1) {
            // if there is only one, just fill the start and end
            EpgProgram realProg = programs.get(0);
            // If the program was clamped to rangeStart, this leading filler has zero length.
            EpgProgram prog1 = new EpgProgram(rangeStart, realProg.getStartTime());
            prog1.setGap(true);

            EpgProgram prog2 = new EpgProgram(realProg.getEndTime(), rangeEnd);
            prog2.setGap(true);

            retProgs.add(prog1);
            retProgs.add(realProg);
            retProgs.add(prog2);
        } else {
            // normal loop for two fillers
            EpgProgram first = new EpgProgram(rangeStart, programs.get(0).getStartTime());
            first.setGap(true);

            retProgs.add(first);

            // The loop stops one short, so each pass adds program i plus any gap before i+1, and
            // the final pass (i == size-2) also adds the last program. Example: 3 programs give
            // passes i=0 and i=1, and pass 1 adds program 2.
            for (int i = 0; i < (programs.size() - 1); i++) {
                EpgProgram firstProg = programs.get(i);
                EpgProgram nextProg = programs.get(i + 1);

                retProgs.add(firstProg);

                if (firstProg.getEndTime() < nextProg.getStartTime()) {
                    EpgProgram gapProgram = new EpgProgram(firstProg.getEndTime(), nextProg.getStartTime());
                    gapProgram.setGap(true);
                    retProgs.add(gapProgram);
                }

                if (i == programs.size() - 2) {
                    retProgs.add(nextProg);
                }

                if (firstProg.getStartTime() < fillEndTimeF && firstProg.getEndTime() > fillEndTimeF) {
                    if (!firstProg.isGap()) {
                    }
                }
            }

            // Starts at the end of the last added item, which is always the last real program
            // here.
            EpgProgram last = new EpgProgram(retProgs.get(retProgs.size() - 1).getEndTime(), rangeEnd);
            last.setGap(true);
            retProgs.add(last);
        }

        return retProgs;
    }

    /**
     * Changes and returns the same list. The first item goes only if its actual end time is 0 (the
     * leading filler) and at least two remain; the last item goes whenever at least two remain. A
     * one-item list comes back unchanged.
     */
    public static List<EpgProgram> getProgramsWithoutFiller(List<EpgProgram> programList) {
        if (programList.size() >= 2) {
            if (programList.get(0).getActualEndTime() == 0) {
                programList.remove(0);
            }
        }
        if (programList.size() >= 2) {
            programList.remove(programList.size() - 1);
        }

        return programList;
    }

    public static List<Long> extractEndDatesFromPrograms(List<EpgProgram> data) {
        List<Long> res = new ArrayList<Long>();

        for (int i = 0; i < data.size(); i++) {
            res.add(data.get(i).getActualEndTime());
        }

        return res;
    }

    /**
     * Reads the first N actual end times; N above the list size returns all of them, N of zero or
     * less returns an empty list.
     */
    public static List<Long> extractNEndDatesFromPrograms(List<EpgProgram> programList, int numberOfProgramsToMarkViewed) {
        List<Long> res = new ArrayList<Long>();

        int maxIndex = Math.min(programList.size(), numberOfProgramsToMarkViewed);
        for (int i = 0; i < maxIndex; i++) {
            res.add(programList.get(i).getActualEndTime());
        }

        return res;
    }

    /**
     * Function to create the range for Epg Screen. The current time is
     * rounded down to the half hour. startTime - rounded current time
     * endTime - 8 days after startTime currentTime - rounded current time
     */
    public static EpgRange createEpgRangeFuture(Calendar calendar) {
        EpgRange res = null;
        long currentTime = System.currentTimeMillis();

        Date currentDate = new Date(currentTime);
        calendar.setTime(currentDate);

        // Minutes round down to the half hour and seconds/milliseconds are cleared, e.g.
        // 14:47:12.345 becomes 14:30:00.000.
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        if (calendar.get(Calendar.MINUTE) < 30) {
            calendar.set(Calendar.MINUTE, 0);
        } else {
            calendar.set(Calendar.MINUTE, 30);
        }
        long roundedTime = calendar.getTimeInMillis();
        // 691200000 ms = 8 × 24 × 3600 × 1000, i.e. 8 days after roundedTime; roundedTime is also
        // the current time.
        res = new EpgRange(roundedTime, 691200000L + roundedTime, roundedTime);

        return res;
    }

    /**
     * Function to create the range for Epg Screen. startTime - 01:00 of the
     * day two days before the current date endTime - end of the current day
     * currentTime - current time rounded down to the half hour
     */
    public static EpgRange createEpgRangePast(Calendar calendar) {
        EpgRange res = null;
        long currentTime = System.currentTimeMillis();

        // 24*60*60*1000*2 = 172,800,000, within int range, so the int product is exact: two days
        // before now.
        Date dateStart = new Date(currentTime - 24 * 60 * 60 * 1000 * 2);
        calendar.setTime(dateStart);

        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        // Start becomes 01:00 of that day.
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        long startTime = calendar.getTimeInMillis();


        Date dateEnd = new Date(currentTime);
        calendar.setTime(dateEnd);

        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        // Calendar is lenient by default, so hour 24 rolls over to 00:00 of the next day, the end
        // of today.
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        long endTime = calendar.getTimeInMillis();

        Date rounded = new Date(currentTime);
        calendar.setTime(rounded);
        // Same half-hour rounding as createEpgRangeFuture.
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        if (calendar.get(Calendar.MINUTE) < 30) {
            calendar.set(Calendar.MINUTE, 0);
        } else {
            calendar.set(Calendar.MINUTE, 30);
        }
        res = new EpgRange(startTime, endTime, calendar.getTimeInMillis());


        return res;
    }


    /**
     * Function to create list of EpgDays for the given dates. Each day holds
     * its date, a title, its position in the list and whether it is today.
     */
    public static List<EpgDay> createEpgDays(List<Date> datesForNextDays) {
        List<EpgDay> epgDays = new ArrayList<EpgDay>();
        EpgDay epgDay;

        for (int i = 0; i < datesForNextDays.size(); i++) {
            Date dt = datesForNextDays.get(i);
            epgDay = new EpgDay();
            epgDay.setDate(dt);
            epgDay.setTitle(DateTimeParser.parseStartTimeEEEd(dt));
            epgDay.setPosition(i);
            epgDays.add(epgDay);
            // Selected is set only for dates that fall on today in the device time zone.
            if (DateUtils.isToday(dt.getTime())) {
                epgDay.setSelected(true);
            } else {
                epgDay.setSelected(false);
            }
        }

        return epgDays;
    }

    /**
     * Function to create list of EpgDays for the given dates. Each day holds
     * its date, a title, its position in the list and whether it is today.
     */
    public static List<EpgDay> createEpgDaysForPast(List<Date> datesForNextDays) {
        List<EpgDay> epgDays = new ArrayList<EpgDay>();
        EpgDay epgDay;

        for (int i = 0; i < datesForNextDays.size(); i++) {
            Date dt = datesForNextDays.get(i);
            epgDay = new EpgDay();
            epgDay.setDate(dt);
            epgDay.setTitle(DateTimeParser.parseStartTimeEEEd(dt));
            epgDay.setPosition(i);
            epgDays.add(epgDay);

            if (DateUtils.isToday(dt.getTime())) {
                epgDay.setSelected(true);
            } else {
                epgDay.setSelected(false);
            }
        }

        return epgDays;
    }

    /**
     * Function to create timelines for the Epg, one item every 30 minutes
     * from the start to the end of the range.
     */
    public static ArrayList<EpgTimeline> createTimeline(Calendar calendar, long startRange, long endRange) {
        // The step is one hour / 2 = 1,800,000 ms (actualRoundedTimeMilli).
        long halfHourMilli = TimeUnit.HOURS.toMillis(1);
        long actualRoundedTimeMilli = halfHourMilli / 2;
        long quarterHourMilli = TimeUnit.HOURS.toMillis(1);
        quarterHourMilli = quarterHourMilli / 4;


        Date currentDate = new Date(startRange);
        calendar.setTime(currentDate);

        int minutes = calendar.get(Calendar.MINUTE);

        ArrayList<EpgTimeline> timelines = new ArrayList<EpgTimeline>();
        ArrayList<EpgTimeline> timelines2 = new ArrayList<EpgTimeline>();

        EpgTimeline epgTimeSlotItem = null;
        // create empty timeline items every 30 minutes for the interface
        while (startRange <= endRange) {
            epgTimeSlotItem = new EpgTimeline();
            epgTimeSlotItem.setTime(startRange);
            timelines.add(epgTimeSlotItem);
            startRange += actualRoundedTimeMilli;
        }

        return timelines;
    }

    /**
     * Function to convert the channels to EpgChannel items, each with its
     * index in the list.
     */
    public static ArrayList<EpgChannel> extractEpgChannelData(List<Channel> channels, long startTime) {
        // Index i is the position in channels; pass the same filtered list as createProgramsTable
        // so program rows line up.
        ArrayList<EpgChannel> epgChannelItems = new ArrayList<EpgChannel>();

        for (int i = 0; i < channels.size(); i++) {
            EpgChannel epgChannelItem = channels.get(i).convertToEpg(startTime);
            epgChannelItem.setIndex(i);

            epgChannelItems.add(epgChannelItem);
        }

        return epgChannelItems;
    }

    /**
     * Null or empty input, vertical, or any unknown value yields horizontalFuture.
     */
    public static String getEpgTypeForHomeLayout(String epgType) {
        String result = EpgConstants.TYPE_HORIZONTAL_FUTURE;
        if (!TextUtils.isEmpty(epgType)) {
            if (!epgType.equals(EpgConstants.TYPE_HORIZONTAL_FUTURE) && !epgType.equals(EpgConstants.TYPE_HORIZONTAL_PAST)) {
                result = EpgConstants.TYPE_HORIZONTAL_FUTURE;
            } else {
                result = epgType;
            }
        }
        return result;
    }
}
