/*
 * Each row is a RecyclerView created here. Its program adapter is cached by row position in
 * rowAdapters, so a recycled row view gets the same adapter back when it is rebound. Rows follow
 * the timeline only if the Subject was set before they attach. Horizontal movement comes from
 * onScrolled alone, which opens the layout manager's scroll flag for one scrollBy call.
 */
package com.garrilin.streannott.epg.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.R;

import genericepg.duna.project.adapter.GenericProgramsAdapter;
import genericepg.duna.project.listener.RecyclerItemClickListener;
import genericepg.duna.project.observable.Subject;
import genericepg.duna.project.utils.Utils;

import java.util.ArrayList;

/**
 * Vertical program grid: one horizontal row per channel, each row backed by the adapter that
 * programsCreator builds for it (built once per row). Rows cannot be dragged themselves; while
 * attached they follow the timeline through the Subject, and a tap on a cell is reported to the
 * item click listener with the cell's position in its row.
 */
public abstract class EpgGeneralCustomAdapter extends RecyclerView.Adapter<EpgGeneralCustomAdapter.RowViewHolder> {

    /**
     * Entry i is the program list handed to programsCreator for row i; a null list counts as zero
     * rows.
     */
    private final ArrayList<? extends ArrayList<?>> rows;
    private final RecyclerItemClickListener.OnItemClickListener itemClickListener;
    /**
     * Entries live as long as this adapter, so a row's adapter is built once even after its view
     * is recycled.
     */
    private final SparseArray<GenericProgramsAdapter> rowAdapters = new SparseArray<>();
    /**
     * Read when a row adapter is built and when a row attaches, so a later setSubject reaches a
     * row only once it attaches again.
     */
    private Subject subject;

    public EpgGeneralCustomAdapter(ArrayList<? extends ArrayList<?>> rows, RecyclerItemClickListener.OnItemClickListener itemClickListener) {
        this.rows = rows;
        this.itemClickListener = itemClickListener;
    }

    public abstract GenericProgramsAdapter programsCreator(ArrayList data, Subject subject);

    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView row = new RecyclerView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.epg_item_custom_height)));
        row.setItemAnimator(null);
        // One click listener per row view, so a reported position is the cell's index within this
        // row.
        row.addOnItemTouchListener(new RecyclerItemClickListener(context, itemClickListener));
        return new RowViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        GenericProgramsAdapter adapter = rowAdapters.get(position);
        if (adapter == null) {
            // Built on first bind, with whatever subject is set at that moment.
            adapter = programsCreator(rows.get(position), subject);
            rowAdapters.put(position, adapter);
        }
        holder.row.setAdapter(adapter);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RowViewHolder holder) {
        if (subject != null) {
            // The reset comes before attach, so the row sits at the current time before it
            // receives any scroll deltas.
            holder.onReset(subject);
            subject.attach(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RowViewHolder holder) {
        if (subject != null) {
            // Notifications to this holder stop until it attaches again, and onReset then realigns
            // it.
            subject.detach(holder);
        }
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder implements Subject.Observer {
        final RecyclerView row;
        private final RowLayoutManager layoutManager;

        RowViewHolder(RecyclerView row) {
            super(row);
            this.row = row;
            layoutManager = new RowLayoutManager(row.getContext());
            row.setLayoutManager(layoutManager);
        }

        @Override
        public void onScrolled(int dx) {
            // canScrollHorizontally is false outside this window, so scrollBy can move the row
            // only here. Clearing the flag right after keeps a drag from moving it.
            layoutManager.scrollable = true;
            row.scrollBy(dx, 0);
            layoutManager.scrollable = false;
        }

        /** Puts the subject's current time at the start edge of the row. */
        @Override
        public void onReset(Subject subject) {
            GenericProgramsAdapter adapter = (GenericProgramsAdapter) row.getAdapter();
            // A row with no adapter or no programs has nothing to align.
            if (adapter == null || adapter.getItemCount() == 0) {
                return;
            }
            double time = subject.getCurrentTime();
            // First find the program that covers the time, then the pixels from that program's
            // start to the time. The negative offset pulls the program left by that amount, so
            // with an offset of 200 px the program's start sits 200 px before the edge and the
            // time lands on it.
            int position = Utils.getInitialPositionInProgramList(time, adapter.getList());
            int offset = Utils.getInitialProgramOffsetPx(adapter.getItem(position).getStartTime(), time, row.getContext());
            layoutManager.scrollToPositionWithOffset(position, -offset);
        }
    }

    /** Horizontal manager that scrolls only when the timeline moves the row, never by a drag. */
    private static class RowLayoutManager extends LinearLayoutManager {
        boolean scrollable;

        RowLayoutManager(Context context) {
            super(context, HORIZONTAL, false);
        }

        @Override
        public boolean canScrollHorizontally() {
            return scrollable;
        }
    }
}
