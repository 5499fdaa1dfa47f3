/*
 * Builds one page per featured item for a ViewPager. Each page is a vertical LinearLayout of fixed
 * height holding a single image. The image is loaded by Glide when the URL's extension is "gif"
 * and by ImageUtil otherwise, and a default logo is shown when the item has no image. Clicking a
 * page sends a banner-click analytics event and forwards the item and its position to the
 * OnItemClickListener. Every page carries TAG as its view tag, so when a new page is created while
 * a tagged page has focus, focus moves to the new page.
 */
package com.garrilin.streannott.application_layout.adapter.carousel;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.garrilin.lotame.LotameAnalytics;
import com.garrilin.streannott.R;
import com.garrilin.streannott.listener.OnItemClickListener;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.ImageUtil;

import java.util.List;

public class CarouselAdapter extends PagerAdapter {

    /**
     * Used as the view tag of every page. instantiateItem compares the focused view's tag with it
     * to recognise a carousel page, so changing it here changes which views lose focus.
     */
    public static final String TAG = "PagerAdapter";

    private final Context context;
    private final OnItemClickListener mListener;
    private final List<FeaturedContentDTO> data;
    /**
     * Pixel height applied to each page's layout params, overriding the MATCH_PARENT passed just
     * before.
     */
    private final int height;
    /**
     * May be null; it is checked before each call.
     */
    private final Listener carouselInteractor;

    public CarouselAdapter(Context context, List<FeaturedContentDTO> data,
                           int height, Listener carouselInteractor,
                           OnItemClickListener listener) {
        this.data = data;
        this.context = context;
        this.mListener = listener;
        this.height = height;
        this.carouselInteractor = carouselInteractor;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final FeaturedContentDTO item = data.get(position);
        // Runs once per instantiated page and only while the pager is shown and overlaps the
        // screen, so one data set can trigger several calls or none.
        if (carouselInteractor != null && isVisible(container)) {
            carouselInteractor.onCreateCarouselItem(data);
        }
        LinearLayout linearLayout = new LinearLayout(container.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.height = height;
        linearLayout.setLayoutParams(params);
        // The minimum height keeps a page at least as tall as the action bar, even when the height
        // passed in is smaller.
        linearLayout.setMinimumHeight((int) context.getResources().getDimension(R.dimen.action_bar_height));

        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        if (TextUtils.isEmpty(data.get(position).getImage())) {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.default_channel_logo));
        } else {
            // The comparison with "gif" is exact and case-sensitive. A URL ending in "banner.gif"
            // goes to Glide, while "banner.png" goes to ImageUtil.
            final String ext = MimeTypeMap.getFileExtensionFromUrl(item.getImage());
            if (ext.equals("gif")) {
                Glide.with(imageView)
                        .load(item.getImage())
                        .into(imageView);
            } else {
                ImageUtil.setImage(imageView, item.getImage());
            }
        }

        linearLayout.addView(imageView);
        // Focusable only outside touch mode, so a D-pad can select a page while a tap still clicks
        // it directly.
        linearLayout.setFocusable(true);
        linearLayout.setFocusableInTouchMode(false);

        linearLayout.setOnClickListener(rootView -> {
            LotameAnalytics.getInstance().sendClickOnBanner();
            // The position is captured when the page is created and is not re-read at click time.
            mListener.onItemClick(item, position, null, null, null, true, false, false);
        });

        linearLayout.setPadding(2, 2, 2, 2);
        linearLayout.setTag(TAG);
        linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.default_selector));
        // The view returned below is also the key object that isViewFromObject and destroyItem
        // rely on.
        container.addView(linearLayout, 0);
        // Move focus from a previous carousel page to the new one
        View focusedView = ((Activity) context).getCurrentFocus();
        // Focus is taken only from another carousel page, recognised by TAG. Focus held by any
        // other view is left where it is.
        if (null != focusedView && focusedView.getTag() != null && focusedView.getTag().equals(TAG)) {
            focusedView.clearFocus();
            linearLayout.requestFocus();
        }
        return linearLayout;
    }

    // whether the container is shown and at least partly on screen
    public static boolean isVisible(ViewGroup container) {
        if (container == null)
            return false;

        if (!container.isShown())
            return false;

        Rect actualPosition = new Rect();
        container.getGlobalVisibleRect(actualPosition);

        // The screen rectangle comes from the system display metrics, with its origin at the
        // top-left corner.
        Rect screen = new Rect(0, 0, Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);

        // intersect returns true only when the two rectangles overlap in a non-empty area. A
        // container scrolled fully off screen therefore counts as not visible, even if isShown is
        // true.
        return actualPosition.intersect(screen);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the LinearLayout returned by instantiateItem, so the cast always holds for
        // pages this adapter made.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem uses the page view itself as the key.
        return object == view;
    }

    /**
     * Called with the full item list, not the single page being created.
     */
    public interface Listener {
        void onCreateCarouselItem(List<FeaturedContentDTO> data);
    }
}
