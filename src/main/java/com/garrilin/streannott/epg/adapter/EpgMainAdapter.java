/*
 * Creates one EpgProgramsAdapter for each row of the programme grid. Each one shares the listener,
 * context, reference time and past-programme flag held here.
 */
package com.garrilin.streannott.epg.adapter;

import android.content.Context;

import com.garrilin.streannott.epg.interfaces.ProgramsListener;
import com.garrilin.streannott.epg.model.EpgProgram;

import genericepg.duna.project.adapter.GenericProgramsAdapter;
import genericepg.duna.project.listener.RecyclerItemClickListener;
import genericepg.duna.project.observable.Subject;

import java.util.ArrayList;

public class EpgMainAdapter extends EpgGeneralCustomAdapter {

    private ArrayList<ArrayList<EpgProgram>> programs;
    ProgramsListener listener;
    long startTime;
    Context context;
    /**
     * Counts calls to programsCreator. The n-th call, counting from zero, gets row n, so row
     * numbers follow the order of creation, and their parity picks the row background in
     * EpgProgramsAdapter.
     */
    int programRow = 0;
    boolean hasPastPrograms;

    public EpgMainAdapter(ArrayList<ArrayList<EpgProgram>> programs, RecyclerItemClickListener.OnItemClickListener itemClickListener,
                          ProgramsListener listener, long startTime, boolean hasPastPrograms, Context context) {
        super(programs, itemClickListener);
        this.programs = programs;
        this.listener = listener;
        this.context = context;
        this.hasPastPrograms = hasPastPrograms;
        this.startTime = startTime;
    }


    @Override
    public GenericProgramsAdapter programsCreator(ArrayList data, Subject subject) {
        // programRow is incremented after the adapter is built, so the first row gets 0.
        final EpgProgramsAdapter epgProgramsAdapter = new EpgProgramsAdapter(data, subject, listener, context, startTime, programRow, hasPastPrograms);
        programRow++;
        return epgProgramsAdapter;
    }
}
