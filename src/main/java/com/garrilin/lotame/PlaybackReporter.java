/*
 * Decides whether a channel's playback should be reported, once per distinct hour value per
 * channel, by keeping the last reported hour in a caller-owned map.
 */
package com.garrilin.lotame;

import com.garrilin.streannott.model.content.Channel;

import java.util.HashMap;

public class PlaybackReporter {

    public synchronized static boolean shouldReportPlayback(HashMap<String,Integer> channelsReportedMap,TimeMoment timeMoment, Channel channel) {
        boolean shouldReport = false;
        try{
            if(channel == null || channel.getId() == null){
                return false;
            }
            final String channelId = channel.getId();
            Integer report = channelsReportedMap.get(channelId);
            int hours = timeMoment.getHours();
            // Example: with an empty map and hour 3, it reports and stores 3; again at 3 it
            // returns false; at 4 it reports and stores 4.
            if (report == null) {
                shouldReport = true;
                channelsReportedMap.put(channelId, hours);
            } else if (report != hours) {
                channelsReportedMap.put(channelId, hours);
                shouldReport = true;
            }
        }catch (Exception e){
            // Any exception, such as from a null map or timeMoment, yields false.
            shouldReport = false;
        }
        return shouldReport;
    }
}
