/*
 * Renders one row of programmes in the guide, each cell as wide as the programme's duration. The
 * constructor fixes text colours from the stored reseller settings and picks a background from the
 * row's parity. onBindData then styles each cell as a gap, a live programme or an ordinary one,
 * judged against the reference time start. For a long programme already under way, it also shows a
 * second copy of the title and description, placed at the horizontal offset of start.
 */
package com.garrilin.streannott.epg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.epg.EpgUtil;
import com.garrilin.streannott.epg.interfaces.ProgramsListener;
import com.garrilin.streannott.epg.model.EpgProgram;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import genericepg.duna.project.adapter.GenericProgramsAdapter;
import genericepg.duna.project.model.BaseProgramModel;
import genericepg.duna.project.observable.Subject;
import genericepg.duna.project.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class EpgProgramsAdapter extends GenericProgramsAdapter {
    private ArrayList<EpgProgram> programs;
    private List<EpgProgram> programsWithoutFiller;
    private ProgramsListener listener;
    private Subject subject;
    private boolean hasPastProgram;
    /**
     * Reference time in milliseconds, fixed for each adapter, used both for the live test and for
     * placing the shifted copy.
     */
    long start = 0;
    /**
     * Row index handed in by EpgMainAdapter; only its parity is used.
     */
    private int row;
    /**
     * If no reseller is stored, both text colors fall back to white.
     */
    private int activeProgramTextColor, inactiveProgramTextColor, activeProgramBg, inactiveProgramBg;

    public EpgProgramsAdapter(ArrayList<EpgProgram> eventsList, Subject subject, ProgramsListener listener, Context context, long startTime, int row, boolean hasPastProgram) {
        super(eventsList);

        programs = eventsList;
        this.subject = subject;
        this.listener = listener;
        this.start = startTime;
        this.hasPastProgram = hasPastProgram;
        this.row = row;

        ResellerDTO reseller = SharedPreferencesHelper.getFullReseller();
        activeProgramTextColor = ContextCompat.getColor(context, R.color.white);
        inactiveProgramTextColor = ContextCompat.getColor(context, R.color.white);
        if (reseller != null) {
            // Colour strings go through Color.parseColor, which throws IllegalArgumentException on
            // a value it can't parse. An empty string keeps white.
            if (!TextUtils.isEmpty(reseller.getEpgActiveFontColor())) {
                activeProgramTextColor = Color.parseColor(reseller.getEpgActiveFontColor());
            } else {
                activeProgramTextColor = ContextCompat.getColor(context, R.color.white);
            }

            if (!TextUtils.isEmpty(reseller.getEpgInactiveFontColor())) {
                inactiveProgramTextColor = Color.parseColor(reseller.getEpgInactiveFontColor());
            } else {
                inactiveProgramTextColor = ContextCompat.getColor(context, R.color.white);
            }
        }

        // Even rows (0, 2, ...) use the regular programme background and odd rows use the
        // alternate one, which stripes the grid. Live cells replace this with their own drawable.
        if (this.row % 2 == 0) {
            activeProgramBg = R.drawable.epg_active_program_bg;
        } else {
            activeProgramBg = R.drawable.epg_active_program_alternate_bg;
        }

        inactiveProgramBg = R.drawable.epg_gap_program_bg;
    }

    @Override
    public BaseProgramModel getItem(int position) {
        return programs.get(position);
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.program_custom_item, parent, false);
        return new ProgramsViewHolder(view);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position) {
        EpgProgram program = (EpgProgram) getItem(position);
        ProgramsViewHolder programsViewHolder = (ProgramsViewHolder) holder;
        Context context = programsViewHolder.wrapper.getContext();
        // Every view state below is set on each bind because holders are recycled between
        // programmes.
        programsViewHolder.channelPosTv.setText(String.valueOf(program.getChannelIndex()));

        // Computed once per bind from the fixed start, so the live look changes only when the cell
        // is bound again.
        boolean isLive = EpgUtil.isProgramCurrentlyRunning(program, start);

        // A gap cell shows the gap image and the gap background, has no text and can't be clicked.
        if (program.isGap()) {
            programsViewHolder.gapIv.setVisibility(View.VISIBLE);
            programsViewHolder.wrapper.setBackground(ContextCompat.getDrawable(context, inactiveProgramBg));
            programsViewHolder.wrapper.setClickable(false);

            programsViewHolder.title.setText("");
            programsViewHolder.description.setText("");
            programsViewHolder.title.setVisibility(View.GONE);
            programsViewHolder.description.setVisibility(View.GONE);
            programsViewHolder.liveIndicator.setVisibility(View.GONE);
        } else {
            programsViewHolder.gapIv.setVisibility(View.GONE);

            programsViewHolder.title.setText(program.getTitle());
            programsViewHolder.duplicatedTitle.setText(program.getTitle());
            programsViewHolder.description.setText(program.getDescription());
            programsViewHolder.duplicatedDescription.setText(program.getDescription());
            programsViewHolder.title.setVisibility(View.VISIBLE);
            programsViewHolder.description.setVisibility(View.VISIBLE);

            // Only live cells are clickable and get the live background. The active colour goes to
            // the main views and the shifted copies alike.
            if (isLive) {
                programsViewHolder.title.setTextColor(activeProgramTextColor);
                programsViewHolder.description.setTextColor(activeProgramTextColor);
                programsViewHolder.duplicatedTitle.setTextColor(activeProgramTextColor);
                programsViewHolder.duplicatedDescription.setTextColor(activeProgramTextColor);
                programsViewHolder.wrapper.setClickable(true);
                programsViewHolder.wrapper.setBackground(ContextCompat.getDrawable(context, R.drawable.epg_live_program_bg));
            } else {
                programsViewHolder.wrapper.setBackground(ContextCompat.getDrawable(context, activeProgramBg));
                programsViewHolder.title.setTextColor(inactiveProgramTextColor);
                programsViewHolder.description.setTextColor(inactiveProgramTextColor);
                programsViewHolder.wrapper.setClickable(false);
            }

            // The live badge needs both the time test and the programme's own live flag, so a
            // running programme without that flag shows no badge.
            if (isLive && program.isLive()) {
                programsViewHolder.liveIndicator.setVisibility(View.VISIBLE);
                programsViewHolder.duplicatedLiveIndicator.setVisibility(View.VISIBLE);
            } else {
                programsViewHolder.liveIndicator.setVisibility(View.GONE);
                programsViewHolder.duplicatedLiveIndicator.setVisibility(View.GONE);
            }

            // This setting comes after the visibility set above, so it overrides that for both
            // copies of the description.
            if (program.isShowDescription()) {
                programsViewHolder.duplicatedDescription.setVisibility(View.VISIBLE);
                programsViewHolder.description.setVisibility(View.VISIBLE);
            } else {
                programsViewHolder.duplicatedDescription.setVisibility(View.GONE);
                programsViewHolder.description.setVisibility(View.GONE);
            }
        }

        // Cell width follows the duration through Utils.convertMillisecondsToPx, so every row uses
        // the same time-to-pixel scale.
        programsViewHolder.itemView.getLayoutParams().width = (int) Utils.convertMillisecondsToPx(program.getEndTime() - program.getStartTime(), context);

        // The shifted copy appears only for a non-gap programme longer than 30 minutes (1,800,000
        // ms) that began more than 30 minutes before start and ends after it. Example: a programme
        // from 20:00 to 22:00 with start at 21:00 passes every test, and the copy is indented by
        // the pixel width of one hour. With start at 20:20 it fails, because 20:30 is not before
        // 20:20.
        if (hasPastProgram && (program.getEndTime() - program.getStartTime()) > 30 * 60 * 1000
                && (program.getStartTime() + 30 * 60 * 1000) < start
                && (program.getEndTime()) > start
                && !program.isGap()) {

            programsViewHolder.duplicatedWrapper.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) programsViewHolder.duplicatedWrapper.getLayoutParams();
            params.setMarginStart((int) Utils.convertMillisecondsToPx(start - program.getStartTime(), context));
            params.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.text_default));
            programsViewHolder.duplicatedWrapper.setLayoutParams(params);
        } else {
            // Resets a recycled holder: the main wrapper shows and the shifted copy hides.
            programsViewHolder.wrapper.setVisibility(View.VISIBLE);
            programsViewHolder.duplicatedWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the main views and the shifted-copy (duplicated) views once, when the holder is
     * created.
     */
    public static class ProgramsViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView description;
        public FrameLayout wrapper;
        public TextView liveIndicator;
        private LinearLayout duplicatedWrapper;
        private TextView duplicatedDescription, duplicatedTitle;
        private TextView duplicatedLiveIndicator;
        private ImageView gapIv;
        private TextView channelPosTv;

        public ProgramsViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.program_title);
            description = itemView.findViewById(R.id.program_description);
            wrapper = itemView.findViewById(R.id.program_wrapper);
            liveIndicator = itemView.findViewById(R.id.program_live);

            duplicatedWrapper = itemView.findViewById(R.id.program_duplicated_layout);
            duplicatedDescription = itemView.findViewById(R.id.program_desc_duplicated);
            duplicatedTitle = itemView.findViewById(R.id.progrm_title_duplicated);
            duplicatedLiveIndicator = itemView.findViewById(R.id.program_live_duplicated);
            gapIv = itemView.findViewById(R.id.program_gap_image);
            channelPosTv = itemView.findViewById(R.id.program_channel_pos);
        }
    }
}
