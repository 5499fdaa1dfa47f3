/*
 * Holds which still-watching prompt applies: none, a time-based one, or an episode-based one that
 * carries the next video. The constructor is private and fields are set only in the static
 * factories, so callers cannot change an instance afterwards.
 */
package com.garrilin.streannott.stillwatching;

import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.util.Logger;

//this class is used to help decide what message (and maybe other UI components) to show to the user based on the available data
public class StillWatchingState {
    private Description state;
    private VideoOnDemand nextVod;

    private StillWatchingState(){
        this.state = Description.NONE;
        this.nextVod = null;
    }

    public static StillWatchingState createClearedStillWatchingState() {
        return new StillWatchingState();
    }

    public static StillWatchingState createStillWatchingTimeState() {
        StillWatchingState state= new StillWatchingState();
        state.state = Description.TIME;
        state.nextVod = null;
        return state;
    }

    /**
     * A null nextVod is logged and falls back to NONE, so an EPISODES state always has a non-null
     * nextVod.
     */
    public static StillWatchingState createStillWatchingEpisodesState(VideoOnDemand nextVod) {
        StillWatchingState state = new StillWatchingState();
        if(nextVod != null) {
            state.state = Description.EPISODES;
            state.nextVod = nextVod;
        }
        else{
            Logger.log("Failed to create episodes related still watching state");
            state.state=Description.NONE;
            state.nextVod=null;
        }
        return state;
    }

    public Description getState() {
        return state;
    }

    public VideoOnDemand getNextVod() {
        return nextVod;
    }

    /**
     * NONE is used both for the initial state and for the cleared state sent to dismiss a prompt.
     */
    public enum Description{
        NONE,
        TIME,
        EPISODES
    }
}
