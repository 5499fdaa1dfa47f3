/*
 * Holds and binds one content tile in a category row: an image with an optional title, play icon,
 * active-user count, like count with heart icon, and a watch-progress bar. The factory inflates
 * item_app_layout_content. The constructor looks up the views and installs a click handler that
 * reports the category to analytics and passes the item, its current position, the whole list and
 * the layout to the listener. bind first sizes the tile. In non-scrollable categories the screen
 * width is split among all items; in scrollable ones the fixed widthImage is used. bind then loads
 * the image with Glide and shows or hides each overlay from the AppLayout flags and item fields,
 * and ends by starting a slide-in animation.
 */
package com.garrilin.streannott.application_layout.adapter.category_content;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.garrilin.lotame.LotameAnalytics;
import com.garrilin.streannott.R;
import com.garrilin.streannott.listener.OnItemClickListener;
import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.ImageUtil;
import com.garrilin.streannott.util.VodUitls;

import java.util.List;

public class ContentItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Chooses the animation in setAnimation: 0 slides in from the right, any other value from the
     * left.
     */
    private int scrollDirection = 0;
    private int heightImage;
    private int widthImage;
    private final TextView contentTv;
    public final TextView item_main_views;
    public final TextView item_main_likes;
    public final LinearLayout item_like_wrapper;
    private final ImageView playIcon;
    private final ImageView contentIv;
    private final ProgressBar progressBar;
    private final FrameLayout frame;
    private final RelativeLayout itemImgWrapper;
    /**
     * Taken from the list size when the holder is created, and left at 0 when the list is null.
     * The margin and width rules for non-scrollable rows depend on it.
     */
    private int itemCount;
    private Category category;
    private AppLayout appLayout;

    private ContentItemViewHolder(
            Category category, final List<FeaturedContentDTO> data, final AppLayout appLayout,
            boolean redirectToLastWatched, int heightImage, int widthImage,
            OnItemClickListener listener, View view) {
        super(view);
        view.setClickable(true);

        this.category = category;
        this.appLayout = appLayout;

        if (data != null) {
            this.itemCount = data.size();
        }

        this.heightImage = heightImage;
        this.widthImage = widthImage;

        contentIv = view.findViewById(R.id.item_app_layout_content_iv);
        contentTv = view.findViewById(R.id.item_app_layout_mixed_content_tv);
        item_main_views = view.findViewById(R.id.item_main_views);
        item_main_likes = view.findViewById(R.id.item_main_likes);
        item_like_wrapper = view.findViewById(R.id.item_like_wrapper);
        playIcon = view.findViewById(R.id.item_app_layout_mixed_content_play_icon);
        progressBar = view.findViewById(R.id.item_progress_bar);
        frame = view.findViewById(R.id.item_app_layout_content_frame);
        itemImgWrapper = view.findViewById(R.id.item_app_layout_content_iv_wrapper);

        contentIv.setFocusable(true);
        // Focusable only outside touch mode, so D-pad users can land on the image while taps go to
        // the root click handler.
        contentIv.setFocusableInTouchMode(false);

        // getAdapterPosition is read when the click happens, so the item and position match the
        // holder's current place in the list.
        view.setOnClickListener((rootView) -> {
            // The English category name is used both for the analytics event and as the name
            // passed to the listener.
            String categoryName = VodUitls.findCategoryNameEnglish(category);
            LotameAnalytics.getInstance().sendClickCategory(categoryName);
            listener.onItemClick(data.get(getAdapterPosition()), getAdapterPosition(), data, appLayout, categoryName, false, false, redirectToLastWatched);
        });
    }


    public static ContentItemViewHolder create(
            Category category,
            final List<FeaturedContentDTO> data, final AppLayout appLayout,
            boolean redirectToLastWatched, int heightImage, int widthImage,
            OnItemClickListener listener,
            ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_app_layout_content, parent, false);
        return new ContentItemViewHolder(category, data, appLayout,
                redirectToLastWatched,
                heightImage, widthImage, listener, view);
    }


    public void bind(final FeaturedContentDTO item, int position) {
        Context context = contentIv.getContext();
        contentIv.invalidate();
        ViewGroup.LayoutParams lp = contentIv.getLayoutParams();
        // Starts from a copy of the image's current width and height; the branches below overwrite
        // fields before the copy is applied.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(lp.width, lp.height);

        // Non-scrollable rows fit every tile on screen at once; scrollable rows use the fixed size
        // given to the adapter.
        if (!category.isScrollable()) {
            ViewGroup.LayoutParams frame_lp = frame.getLayoutParams();
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(frame_lp.width, frame_lp.height);
            frameParams.height = heightImage;
            // The first tile gets the small margin on both sides and every later tile only at its
            // end. The row is therefore edged by one margin on each side, with one margin between
            // neighbouring tiles.
            if (position == 0) {
                frameParams.setMarginEnd(contentIv.getContext().getResources().getDimensionPixelSize(R.dimen.default_extra_small_margin));
                frameParams.setMarginStart(contentIv.getContext().getResources().getDimensionPixelSize(R.dimen.default_extra_small_margin));
            } else if (position == itemCount - 1) {
                frameParams.setMarginStart(0);
                frameParams.setMarginEnd(contentIv.getContext().getResources().getDimensionPixelSize(R.dimen.default_extra_small_margin));
            } else {
                frameParams.setMarginStart(0);
                frameParams.setMarginEnd(contentIv.getContext().getResources().getDimensionPixelSize(R.dimen.default_extra_small_margin));
            }
            // A single tile spans the whole row width.
            if (itemCount == 1) {
                frameParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            frame.setLayoutParams(frameParams);
            int screenWidth = contentIv.getContext().getResources().getDisplayMetrics().widthPixels;
            int defaultMargin = contentIv.getContext().getResources().getDimensionPixelSize(R.dimen.default_extra_small_margin);
            contentIv.setAdjustViewBounds(true);

            if (itemCount > 1) {
                // Example: screen width 1080, margin 8 and 3 items give 1080 - 24 = 1056, and 1056
                // / 3 = 352 pixels per image. The progress bar is given the same width so it spans
                // the tile.
                int fakeWidth = screenWidth - (defaultMargin * itemCount);
                int imageWidth = fakeWidth / itemCount;
                params.width = imageWidth;
                ViewGroup.LayoutParams progressBarLp = progressBar.getLayoutParams();
                progressBarLp.width = imageWidth;
                progressBar.setLayoutParams(progressBarLp);

            } else {
                params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                ViewGroup.LayoutParams progressBarLp = progressBar.getLayoutParams();
                progressBarLp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                progressBar.setLayoutParams(progressBarLp);
            }

            params.height = heightImage;

            // Items with a sub app layout are stretched to fill the box exactly; the others are
            // cropped to fill it.
            if (item.getSubAppLayoutX() != null) {
                contentIv.setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (!category.isScrollable()) {
                contentIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

        } else {

            params.height = heightImage;

            // A widthImage of 0 keeps the width copied from the current layout params.
            if (widthImage != 0) {
                params.width = widthImage;
                ViewGroup.LayoutParams progressBarLayoutParam = progressBar.getLayoutParams();
                progressBarLayoutParam.width = widthImage;
                progressBar.setLayoutParams(progressBarLayoutParam);
            }
        }

        contentIv.setLayoutParams(params);


        // The image is chosen by the category's image type, so one item can show different artwork
        // in different categories.
        String imageURL = item.findImage(category.getCategoryImageType());

        if (TextUtils.isEmpty(imageURL)) {
            // Clearing cancels any Glide load still pending for this recycled view, so an earlier
            // request cannot replace the default logo afterwards.
            Glide.with(context).clear(contentIv);
            contentIv.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.default_channel_logo));
        } else {
            // The row's image height is passed along with the URL to build the request path.
            String imagePath = ImageUtil.getImageUrl(imageURL, heightImage);

            Glide.with(context)
                    .load(imagePath)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(contentIv);
        }
        //add padding to the right of items if app layout is scrollable
        if (category.isScrollable() && appLayout.getDynamicSpaceBetweenImages() != 0) {
            contentIv.setPadding(0, 0, appLayout.getDynamicSpaceBetweenImages(), 0);
        }

        // Counters are shown only when at least one flag is on and the type is one of these five.
        // getType() must not be null on this path, because equals is called on it.
        if (appLayout.getShowInfoForActiveUsers() || appLayout.getShowInfoForLikes()) {
            if (item.getType().equals("channel") ||
                    item.getType().equals("radio") ||
                    item.getType().equals("vod") ||
                    item.getType().equals("show") ||
                    item.getType().equals("news")) {

                // Zero or negative counts hide the views indicator even when the flag is on.
                if (appLayout.getShowInfoForActiveUsers() && item.getActiveUsers() > 0) {

                    item_main_views.setVisibility(View.VISIBLE);
                    item_main_views.setText(String.valueOf(item.getActiveUsers()));
                } else {
                    item_main_views.setVisibility(View.GONE);
                }

                if (appLayout.getShowInfoForLikes() && item.getLikes() > 0) {

                    item_like_wrapper.setVisibility(View.VISIBLE);
                    item_main_likes.setText(String.valueOf(item.getLikes()));

                    // The heart is drawn below the like count, filled when the user liked the item
                    // and outlined otherwise.
                    if (item.isLikedByUser()) {
                        item_main_likes.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(context, R.drawable.ic_heart_full_24dp));
                    } else {
                        item_main_likes.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ContextCompat.getDrawable(context, R.drawable.ic_heart_24dp));
                    }
                } else {
                    item_like_wrapper.setVisibility(View.GONE);
                }
            } else {
                item_like_wrapper.setVisibility(View.GONE);
                item_main_views.setVisibility(View.GONE);
            }
        } else {
            item_like_wrapper.setVisibility(View.GONE);
            item_main_views.setVisibility(View.GONE);
        }

        if (category != null && category.isShowTitles()) {
            contentTv.setText(item.getName());
            // A missing or unparsable colour is ignored, so the title keeps whatever background it
            // already had.
            try {
                contentTv.setBackgroundColor(Color.parseColor(appLayout.getTitleBackgroundColor()));
            } catch (Exception e) {
            }

            try {
                contentTv.setTextColor(Color.parseColor(appLayout.getTitleColor()));
            } catch (Exception e) {
            }
            contentTv.setVisibility(View.VISIBLE);
        } else {
            contentTv.setVisibility(View.GONE);
        }

        if (item.isShowPlayerIcon()) {
            playIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.GONE);
        }

        // the progress bar is shown only for partly watched vods
        if (item.getType() != null && item.getType().equals("vod") && item.getLastWatchedIndex() != null && item.getLastWatchedIndex() > 0) {
            progressBar.setVisibility(View.VISIBLE);
            // Example: a duration of 3600 with a last-watched index of 900 fills a quarter of the
            // bar. The index is truncated to int.
            progressBar.setMax(item.getDuration());
            progressBar.setProgress(item.getLastWatchedIndex().intValue());
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // Runs on every bind, so recycled tiles animate again as they scroll back into view.
        setAnimation(itemView);
    }

    private void setAnimation(View viewToAnimate) {
        // Slide the item in from the side matching the scroll direction
        viewToAnimate.setAnimation(AnimationUtils
                .loadAnimation(viewToAnimate.getContext(),
                        scrollDirection == 0 ?
                                R.anim.slide_in_from_right_alpha :
                                R.anim.slide_in_from_left_alpha));
    }
}
