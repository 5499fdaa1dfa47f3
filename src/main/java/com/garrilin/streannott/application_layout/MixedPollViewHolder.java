package com.garrilin.streannott.application_layout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.campaign.inside_poll.PollView;

/**
 * Row of a mixed layout that shows an inline poll.
 */
public class MixedPollViewHolder extends RecyclerView.ViewHolder {

    public final PollView pollView;

    private MixedPollViewHolder(@NonNull PollView pollView) {
        super(pollView);
        this.pollView = pollView;
    }

    public static MixedPollViewHolder inflate(ViewGroup parent) {
        PollView pollView = new PollView(parent.getContext());
        pollView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MixedPollViewHolder(pollView);
    }
}
