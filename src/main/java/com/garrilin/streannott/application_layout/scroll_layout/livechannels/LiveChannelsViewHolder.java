/*
 * Binds one LiveChannelScrollItem into a grid cell. bind sets margins, click handling, image, text
 * and border colour in turn, while bindWithPayload repaints only the border when the adapter sends
 * LIVE_CHANNEL_UPDATE_SELECTED. Selection shows as a colour on the wrapper around the image: the
 * selected colour comes from resources, and otherwise the wrapper is fully transparent. Clicks
 * reach the interactor only if the holder was built with supportsSelection true.
 */
package com.garrilin.streannott.application_layout.scroll_layout.livechannels;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilin.streannott.R;
import com.garrilin.streannott.application_layout.scroll_layout.ScrollLayoutAdapter;
import com.garrilin.streannott.databinding.ItemLiveChannelBinding;

public class LiveChannelsViewHolder extends RecyclerView.ViewHolder {
    ItemLiveChannelBinding binding;
    private LiveChannelScrollItemInteractor interactor;
    private int unselectedBorderColor;
    private int selectedBorderColor;
    private boolean supportsSelection = false;
    private int position;

    public LiveChannelsViewHolder(ItemLiveChannelBinding binding, LiveChannelScrollItemInteractor interactor, boolean supportsSelection) {
        super(binding.getRoot());
        this.binding = binding;
        this.selectedBorderColor = ContextCompat.getColor(binding.getRoot().getContext(), R.color.default_live_channel_selected_color);
        // Alpha 00 makes this white fully transparent, so an unselected item shows no visible
        // border.
        this.unselectedBorderColor = Color.parseColor("#00FFFFFF");
        this.interactor = interactor;
        this.supportsSelection = supportsSelection;
    }

    /**
     * Each step sets its part in every branch, so a recycled holder carries no state over from the
     * item it showed before.
     */
    public void bind(LiveChannelScrollItem scrollItem, int position) {
        setMargins(scrollItem);
        setClickListener(scrollItem);
        setImage(scrollItem.getImage());
        setTitle(scrollItem);
        setSelected(scrollItem.isSelected());
    }

    private void setMargins(LiveChannelScrollItem scrollItem) {
        // Even relative positions get the mid margin at the start and half of default_margins_half
        // at the end, and odd positions get the reverse; e.g. position 0 has a wide start and
        // narrow end, position 1 a narrow start and wide end.
        if (scrollItem.getRelativePosition() % 2 == 0) {
            // The cast requires the container's layout params to be
            // GridLayoutManager.LayoutParams; any other type throws ClassCastException.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) binding.itemLiveChannelContainer.getLayoutParams();

            layoutParams.setMarginEnd(binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.default_margins_half) / 2);
            layoutParams.setMarginStart(binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.default_margins_mid));

            binding.itemLiveChannelContainer.setLayoutParams(layoutParams);
        } else {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) binding.itemLiveChannelContainer.getLayoutParams();

            layoutParams.setMarginEnd(binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.default_margins_mid));
            layoutParams.setMarginStart(binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.default_margins_half) / 2);

            binding.itemLiveChannelContainer.setLayoutParams(layoutParams);
        }
    }

    /* Clicking the channel image notifies the interactor when selection is supported */
    private void setClickListener(LiveChannelScrollItem scrollItem) {
        binding.itemLiveChannelImg.setOnClickListener(view -> {
            // The listener is always installed, but while supportsSelection is false clicks are
            // swallowed here.
            if (supportsSelection)
                interactor.onItemClick(scrollItem);
        });
    }

    /* Update the icon border color */
    public void bindWithPayload(LiveChannelScrollItem scrollItem, ScrollLayoutAdapter.Payloads payload) {
        // Any other payload leaves the view untouched; a full refresh has to go through bind.
        if (payload == ScrollLayoutAdapter.Payloads.LIVE_CHANNEL_UPDATE_SELECTED) {
            setSelected(scrollItem.isSelected());
        }
    }

    private void setSelected(boolean selected) {
        if (selected) {
            binding.itemLiveChannelImgWrapper.setBackgroundColor(selectedBorderColor);
        } else {
            binding.itemLiveChannelImgWrapper.setBackgroundColor(unselectedBorderColor);
        }
    }

    private void setSubtitle(String programDescription) {
        if (!TextUtils.isEmpty(programDescription)) {
            binding.itemLiveChannelDescriptionTv.setText(programDescription);
        } else {
            binding.itemLiveChannelDescriptionTv.setVisibility(View.GONE);
        }
    }

    private void setTitle(LiveChannelScrollItem scrollItem) {
        String programDescription = scrollItem.getDescription();
        String programTitle = scrollItem.getTitle();

        // The description is preferred over the title. The text view is hidden only when both are
        // empty, and it is made visible again otherwise because a recycled view may have been
        // hidden.
        if (!TextUtils.isEmpty(programDescription)) {
            binding.itemLiveChannelTv.setText(programDescription);
            binding.itemLiveChannelTv.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(programTitle)) {
            binding.itemLiveChannelTv.setText(programTitle);
            binding.itemLiveChannelTv.setVisibility(View.VISIBLE);
        } else {
            binding.itemLiveChannelTv.setVisibility(View.GONE);
        }
    }

    private void setImage(String image) {
        // An empty or null URL loads the bundled default channel logo with fitCenter instead of
        // the remote image with centerInside.
        if (!TextUtils.isEmpty(image)) {
            Glide.with(binding.itemLiveChannelImg)
                    .load(image)
                    .centerInside()
                    .into(binding.itemLiveChannelImg);
        } else {
            Glide.with(binding.itemLiveChannelImg)
                    .load(ContextCompat.getDrawable(binding.getRoot().getContext(), R.mipmap.default_channel_logo))
                    .fitCenter()
                    .into(binding.itemLiveChannelImg);
        }
    }
}
