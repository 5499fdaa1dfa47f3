/*
 * A frame that shows a tab layout's featured banners as an auto-scrolling carousel.
 * setFeaturedContent stores its arguments and picks the featured items for the given position and
 * orientation. It turns each item into a sized image URL and replaces any child view with a new
 * carousel. Taps go to the item click listener and shown items to the featured-content callback.
 * The layout's featured content type picks the carousel kind, the reseller or a default sets the
 * scroll interval, and onConfigurationChanged reuses the stored arguments to rebuild for the new
 * orientation.
 */
package com.garrilin.streannott.application_layout;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvomex.carousel.HorizontalCarousel;
import com.zalvomex.carousel.SimpleCarouselAdapter;
import com.zalvomex.infiniterecyclerview.InfiniteRecyclerView;
import com.zalvomex.infiniterecyclerview.SimpleInfiniteAdapter;
import com.garrilin.lotame.LotameAnalytics;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.interfaces.FeaturedContentCallback;
import com.garrilin.streannott.listener.OnItemClickListener;
import com.garrilin.streannott.model.content.TabLayoutContent;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.util.ImageUtil;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.LinkedList;
import java.util.List;

public class TabLayoutToolbar extends FrameLayout {

    private static final String INFINITE = "infinite";
    private static final String FIT = "fit";
    /**
     * Default number of seconds between banner moves, used when the reseller sets no positive
     * interval.
     */
    public static final int BANNER_SCROLL_DURATION = 3;
    public static final String _3D = "3d";

    private Context context;

    private OnItemClickListener onItemClickListener;
    private FeaturedContentCallback featuredContentCallback;

    /**
     * Full width and content height. Applied to the fit carousel and recreated on each
     * configuration change.
     */
    private FrameLayout.LayoutParams layoutParams;
    private TabLayoutContent tabLayoutContent;
    private int pos;

    public TabLayoutToolbar(Context context) {
        super(context);
        init(context);
    }

    public TabLayoutToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabLayoutToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * The arguments are stored before any early return so that a later configuration change can
     * retry with them.
     */
    public void setFeaturedContent(TabLayoutContent tabLayoutContent,
                                   int orientation,
                                   FeaturedContentCallback featuredContentCallback,
                                   OnItemClickListener onItemClickListener,
                                   int pos) {
        this.pos = pos;
        this.featuredContentCallback = featuredContentCallback;
        this.tabLayoutContent = tabLayoutContent;
        this.onItemClickListener = onItemClickListener;

        // With no featured content, or none for this position and orientation, the method returns
        // before removeAllViews, so any banner already shown stays.
        if (tabLayoutContent == null || !tabLayoutContent.getHasFeaturedContent()) {
            return;
        }

        List<String> imageUrls = new LinkedList<>();

        List<FeaturedContentDTO> finalFeaturedContentDTOS = tabLayoutContent.getOrientedFeaturedContentForLayout(pos, orientation);

        Logger.log("FC", "f");

        if (finalFeaturedContentDTOS == null || finalFeaturedContentDTOS.size() == 0) {
            return;
        }

        // Each item adds exactly one entry, empty URLs included, so index i in the click and shown
        // callbacks points to the same item in finalFeaturedContentDTOS.
        for (FeaturedContentDTO c : finalFeaturedContentDTOS) {
            String url = c.findFeaturedContentImage();
            if (!TextUtils.isEmpty(url)) {
                // Only non-empty URLs are resized for the featured content height.
                url = ImageUtil.getImageUrl(url, tabLayoutContent.getFeaturedContentHeightX());
            }
            imageUrls.add(url);
        }

        removeAllViews();

        int scrollTime = BANNER_SCROLL_DURATION * 1000;

        ResellerDTO resellerDTO = SharedPreferencesHelper.getFullReseller();
        // The reseller interval is in seconds, so 5 gives 5000 ms. Zero or a negative value keeps
        // the 3000 ms default.
        if (resellerDTO != null && resellerDTO.getBannerScrollTimeBetweenItems() > 0) {
            scrollTime = resellerDTO.getBannerScrollTimeBetweenItems() * 1000;
        }

        // A type of "fit" in any letter case uses HorizontalCarousel; any other or empty type uses
        // the infinite recycler.
        if (!TextUtils.isEmpty(tabLayoutContent.getFeaturedContentType()) && tabLayoutContent.getFeaturedContentType().toLowerCase().equals(FIT)) {
            HorizontalCarousel carousel = new HorizontalCarousel(context);
            carousel.setLayoutParams(layoutParams);
            SimpleCarouselAdapter adapter = new SimpleCarouselAdapter(context, imageUrls, new SimpleCarouselAdapter.OnItemClickListener() {
                @Override
                public void itemClicked(View view, String item, int i) {
                    LotameAnalytics.getInstance().sendClickOnBanner();
                    onItemClickListener.onItemClick(finalFeaturedContentDTOS.get(i), i, null, null, null, true, false, false);
                }

                @Override
                public void itemSimpleCarouselItemCreated() {
                    // The current position is checked against the list size before the shown item
                    // is reported. No impressions are reported while the app is in the background.
                    int currentPos = carousel.getCurrentPosition();
                    if (!AppController.isAppInBackground) {
                        if (finalFeaturedContentDTOS.size() > currentPos) {
                            featuredContentCallback.onItemShown(finalFeaturedContentDTOS.get(currentPos));
                        }
                    }
                }
            });
            carousel.setAdapter(adapter);
            carousel.startTimer(scrollTime);
            addView(carousel);
        } else {
            InfiniteRecyclerView infiniteRv = new InfiniteRecyclerView(context);

            // Unlike the fit branch, taps here send no Lotame banner event.
            SimpleInfiniteAdapter adapter = new SimpleInfiniteAdapter(context, imageUrls, new com.zalvomex.infiniterecyclerview.OnItemClickListener() {
                @Override
                public void onItemClicked(int i, Object item) {
                    onItemClickListener.onItemClick(finalFeaturedContentDTOS.get(i), i, null, null, null, true, false, false);
                }

                @Override
                public void onItemShown(int i) {
                    if (!AppController.isAppInBackground) {
                        featuredContentCallback.onItemShown(finalFeaturedContentDTOS.get(i));
                    }
                }
            });
            infiniteRv.setAdapter(adapter);
            infiniteRv.startTimer(scrollTime);
            addView(infiniteRv);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setFeaturedContent(tabLayoutContent, newConfig.orientation, featuredContentCallback, onItemClickListener, pos);
    }
}
