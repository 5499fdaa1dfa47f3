/*
 * Pairs a tab layout category with a channel id and a program. Each setter returns this, so all
 * three can be set in one chained call. Every field stays null until it is set, because no
 * constructor assigns them.
 */
package com.garrilin.streannott.application_layout.tab_layout;

import com.garrilin.streannott.model.content.ProgramDTO;

public class LivePlayerCategory {

    private TabLayoutCategory tabLayoutInfo;
    private String channelId;
    private ProgramDTO programDTO;

    public TabLayoutCategory getTabLayoutInfo() {
        return tabLayoutInfo;
    }

    public LivePlayerCategory setTabLayoutInfo(TabLayoutCategory tabLayoutInfo) {
        this.tabLayoutInfo = tabLayoutInfo;
        return this;
    }

    public String getChannelId() {
        return channelId;
    }

    public LivePlayerCategory setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public ProgramDTO getProgramDTO() {
        return programDTO;
    }

    public LivePlayerCategory setProgramDTO(ProgramDTO programDTO) {
        this.programDTO = programDTO;
        return this;
    }
}
