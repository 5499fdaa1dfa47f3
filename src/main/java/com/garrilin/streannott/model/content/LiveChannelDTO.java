/*
 * Pairs a channel id with the ProgramDTO held as its current TV program. It has plain accessors
 * and no logic.
 */
package com.garrilin.streannott.model.content;

public class LiveChannelDTO {

    private String channelId;
    private ProgramDTO currentTvProgram;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public ProgramDTO getCurrentTvProgram() {
        return currentTvProgram;
    }

    public void setCurrentTvProgram(ProgramDTO currentTvProgram) {
        this.currentTvProgram = currentTvProgram;
    }

}
