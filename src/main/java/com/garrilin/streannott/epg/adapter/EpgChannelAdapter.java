/*
 * Loads channel logos into the channel column of the programme guide, one row per channel in the
 * list given to the constructor. setViewHolder inflates a row that holds the logo. onBindData
 * picks a loader for each logo: Glide for GIF sources, Picasso for other images, and a bundled
 * default logo when the channel has no image.
 */
package com.garrilin.streannott.epg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.garrilin.streannott.R;
import com.garrilin.streannott.epg.model.EpgChannel;

import genericepg.duna.project.adapter.GenericChannelsAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EpgChannelAdapter extends GenericChannelsAdapter {
    /**
     * Holds the same list reference the constructor receives, so getItem can return typed
     * EpgChannel objects.
     */
    List<EpgChannel> channels = new ArrayList<>();

    public EpgChannelAdapter(ArrayList<EpgChannel> channels) {
        super(channels);

        this.channels = channels;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_epg_channel, parent, false);
        return new EpgChannelViewHolder(view);
    }

    @Override
    public Object getItem(int position) {
        // The position indexes straight into the channel list, so it must lie within the list's
        // bounds.
        return channels.get(position);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position) {
        EpgChannelViewHolder viewHolder = (EpgChannelViewHolder) holder;
        EpgChannel epgChannel = (EpgChannel) getItem(position);
        Context context = viewHolder.itemView.getContext();

        if (!TextUtils.isEmpty(epgChannel.getImage())) {
            int width = context.getResources().getDimensionPixelSize(R.dimen.epg_channel_custom_width);
            int height = context.getResources().getDimensionPixelSize(R.dimen.epg_item_custom_height);

            // The size requested comes from the row dimensions, and the seconds timestamp changes
            // the URL every second. Example: logo.png at 120x60 px and 1000 s gives
            // logo.png?width=120&height=60&cachebuster=1000.
            String imUrl = epgChannel.getImage() + "?width=" + width + "&height=" + height
                    + "&cachebuster="
                    + TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

            // The extension is read from the bare image URL, before the query is added. a/b.gif
            // goes to Glide, which can play animated GIFs, with a cropping scale; any other
            // extension goes to Picasso, fitted inside the view.
            if (MimeTypeMap.getFileExtensionFromUrl(epgChannel.getImage()).equals("gif")) {
                viewHolder.channelLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide
                        .with(viewHolder.channelLogo)
                        .load(imUrl)
                        .into(viewHolder.channelLogo);
            } else {
                viewHolder.channelLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Picasso.get()
                        .load(imUrl)
                        .into(viewHolder.channelLogo);
            }
        } else {
            // Each branch sets the scale type because holders are reused, and a GIF row would
            // otherwise leave CENTER_CROP on a recycled view.
            viewHolder.channelLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Picasso.get()
                        .load(R.mipmap.default_channel_logo)
                        .into(viewHolder.channelLogo);
        }
    }

    public static class EpgChannelViewHolder extends RecyclerView.ViewHolder {
        public ImageView channelLogo;
        public FrameLayout frame;

        public EpgChannelViewHolder(View itemView) {
            super(itemView);
            channelLogo = itemView.findViewById(R.id.channel_logo);
            frame = itemView.findViewById(R.id.channel_logo_frame);
        }
    }
}
