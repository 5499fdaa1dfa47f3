/*
 * Binds search results into a RecyclerView grid; each cell shows a title, a poster sized to one
 * column of the screen width, and, for VOD items, a bar of how far the item was watched. The
 * adapter keeps the list passed to the constructor, reads items from it by position, and may write
 * a fallback name into them while binding. Each tap hands the bound item back through the
 * Listener. The context must be an Activity, because poster sizing casts it to read the window's
 * display metrics.
 */
package com.garrilin.streannott.adapter.normal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.garrilin.streannott.R;
import com.garrilin.streannott.databinding.ItemSearchBinding;
import com.garrilin.streannott.model.content.Info;
import com.garrilin.streannott.model.misc.ColorVal;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.ImageUtil;
import com.garrilin.streannott.util.VodUitls;

import java.util.List;

public class SearchContentAdapter extends RecyclerView.Adapter<SearchContentAdapter.ViewHolder> {

    /**
     * Holds only the most recently inflated binding; each ViewHolder keeps its own binding, and
     * binding works only through that one.
     */
    private ItemSearchBinding binding;
    private final Listener mCallback;
    private Context mContext;
    private final List<FeaturedContentDTO> mData;
    /**
     * Divides the screen width to size posters, so it must be positive; zero would throw
     * ArithmeticException at the division.
     */
    private int columns;
    private ColorVal foreground;

    public SearchContentAdapter(Context context, List<FeaturedContentDTO> data, Listener callback, int columns, ColorVal foreground) {
        mContext = context;
        mData = data;
        mCallback = callback;
        this.columns = columns;
        this.foreground = foreground;
    }

    @NonNull
    @Override
    public SearchContentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = ItemSearchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchContentAdapter.ViewHolder holder, final int position) {

        FeaturedContentDTO itemContent = mData.get(position);
        Info info = VodUitls.findFeatureContentInfo(itemContent.getInfos());

        // An empty name is replaced with the app name in the data item itself. The fallback
        // therefore stays for later binds and reaches the click callback.
        if (TextUtils.isEmpty(itemContent.getName())) {
            itemContent.setName(mContext.getResources().getString(R.string.app_name));
        }

        if (holder.binding.itemMainLayoutTv != null) {
            // Prefers the name from the matching Info when that Info exists and its name is
            // non-empty, and otherwise uses the item's own name.
            holder.binding.itemMainLayoutTv.setText(info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : itemContent.getName());
        }

        if (holder.binding.itemMainLayoutImage != null) {
            if (itemContent.getImage() != null && !itemContent.getImage().trim().equals("")) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) mContext).getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                // Example: a display 1080 pixels wide with 3 columns gives 360, which ImageUtil
                // uses to build the URL that Picasso loads for this cell.
                int widthToMatch = displayMetrics.widthPixels / columns;
                String finalImge = ImageUtil.getStandardImageUrlWidth(itemContent.getImage(), widthToMatch);
                Picasso.get().load(finalImge)
                        .placeholder(R.drawable.channel_transparent_placeholder)
                        .into(holder.binding.itemMainLayoutImage);
            } else {
                // Items without an image URL show the bundled default logo, decoded from
                // resources.
                Bitmap missingImgBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.default_channel_logo);
                holder.binding.itemMainLayoutImage.setImageBitmap(missingImgBitmap);
            }
        }

        // The bar is hidden first so a recycled cell never keeps one from an earlier item. It
        // reappears only for "vod" items whose last watched index is above zero.
        holder.binding.itemProgressBar.setVisibility(View.GONE);
        if (itemContent.getType() != null && (itemContent.getType().equals("vod"))) {
            if (itemContent.getLastWatchedIndex() > 0L) {
                holder.binding.itemProgressBar.setVisibility(View.VISIBLE);
                // Max is the duration, and progress is the last watched index cut to an int; a
                // duration of 3600 with an index of 900 fills a quarter of the bar.
                holder.binding.itemProgressBar.setMax(itemContent.getDuration());
                holder.binding.itemProgressBar.setProgress(itemContent.getLastWatchedIndex().intValue());

            }
        }

        holder.binding.itemMainLayoutTv.setTextColor(foreground.getVal());


        // The lambda captures this position's item, so rebinding a recycled cell replaces the
        // listener with one for the new item.
        holder.itemView.setOnClickListener(view -> mCallback.onItemClick(itemContent));
        // The animation is attached on every bind, so a cell replays it each time it is bound
        // again while scrolling.
        setAnimation(holder.itemView);

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Applies the fall-down animation to an item view.
     *
     * @param viewToAnimate the item's root view
     */
    private void setAnimation(View viewToAnimate) {

        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.item_fall_down);
        viewToAnimate.setAnimation(animation);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemSearchBinding binding;

        public ViewHolder(ItemSearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Receives the tapped cell's data item, including any fallback name written during binding.
     */
    public interface Listener {
        void onItemClick(FeaturedContentDTO item);
    }
}
