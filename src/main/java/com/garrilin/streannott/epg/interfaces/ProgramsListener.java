package com.garrilin.streannott.epg.interfaces;

import com.garrilin.streannott.epg.model.EpgProgram;

import java.util.List;

/**
 * Click on a program of the EPG grid, with the row (channel) it belongs to.
 */
public interface ProgramsListener {

    void onEpgProgramClick(EpgProgram program, List<EpgProgram> clickedRow);
}
