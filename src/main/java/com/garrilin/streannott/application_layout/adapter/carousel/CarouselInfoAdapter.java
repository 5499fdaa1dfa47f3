/*
 * Builds each carousel page in code rather than from a layout: a vertical LinearLayout with a
 * weighted image above a name line. The page is added to the ViewPager container and returned as
 * its own page key. The pager calls instantiateItem for the pages it keeps and destroyItem to
 * remove them, and isViewFromObject matches a view to its key by identity. A click forwards the
 * page's item and position, with fixed flags, to the shared OnItemClickListener.
 */
package com.garrilin.streannott.application_layout.adapter.carousel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.garrilin.streannott.listener.OnItemClickListener;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.ImageUtil;

import java.util.List;

/**
 * Pages of the side (vertical) carousel of set-top boxes: image and name of each side featured
 * item. Pages are tagged with TAG, which AppLayoutFragment.keyPressed looks for on the focused view.
 */
public class CarouselInfoAdapter extends PagerAdapter {

    public static final String TAG = "CarouselInfoAdapter";

    private final Context context;
    private final List<FeaturedContentDTO> data;
    private final OnItemClickListener listener;

    public CarouselInfoAdapter(Context context, List<FeaturedContentDTO> data, OnItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        FeaturedContentDTO item = data.get(position);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setTag(TAG);
        // Focusable so that remote-control focus can land on the page; without it, a check on the
        // focused view would never find a page.
        page.setFocusable(true);

        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A height of 0 with weight 1 gives the image all the vertical space that the wrap-content
        // name below does not take.
        page.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        ImageUtil.setImage(image, item.findFeaturedContentImage());

        TextView name = new TextView(context);
        name.setText(item.getName());
        page.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        page.setOnClickListener(v -> listener.onItemClick(item, position, null, null, null, true, false, false));
        container.addView(page);
        return page;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return data == null ? 0 : data.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
