package com.garrilin.streannott.epg.interfaces;

import com.garrilin.streannott.epg.model.EpgProgram;
import com.garrilin.streannott.model.content.Channel;

/**
 * Host callbacks from the EPG screen. A click passes the program together with its channel.
 */
public interface EpgFragmentInteractor {

    /**
     * Callback to be notified when a EPG program is clicked
     * @param program The EPG program
     */
    void onProgramClicked(Channel channel, EpgProgram program);

    /**
     * Will be called when EPG starts loading
     */
    void onLoadingStarted();

    /**
     * Will be called when EPG loading is completed
     */
    void onLoadingCompleted();

}
