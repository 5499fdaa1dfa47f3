/*
 * Supplies ImageView pages to the carousel from a list of image URL strings, loading each with
 * Glide and reporting page creation and clicks to an optional listener. getCount reports a large
 * fixed count when there is more than one item. instantiateItem folds each pager position back to
 * a list index with modulo, so the same items repeat across the whole range. getRealCount exposes
 * the true list size, which HorizontalCarousel uses to map its position back to an item.
 */
package com.zalvomex.carousel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

public class SimpleCarouselAdapter extends PagerAdapter {

    public final static String TAG = "SimpleCarouselAdapter";
    private final List<String> data;
    private final Context context;
    private final OnItemClickListener mListener;
    private int previous = -1;

    public interface OnItemClickListener {
        void itemClicked(View view, String type, int position);
        void itemSimpleCarouselItemCreated();
    }

    public SimpleCarouselAdapter(Context context, List<String> data, OnItemClickListener listener) {
        this.data = data;
        this.context = context;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Positions beyond the list wrap: with three items, position 7 becomes index 1.
        if (position >= data.size()) {
            position = position % data.size();
        }
        if (mListener != null) {
            // Called for every page created, including repeats of the same list item.
            mListener.itemSimpleCarouselItemCreated();
        }
        String item = data.get(position);
        ImageView view = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_pager_item, container, false);

        view.setFocusable(true);
        if (!TextUtils.isEmpty(item)) {
            // An empty string gets no image load, leaving the inflated view as it is.
            Glide.with(view).load(item).into(view);
        }

        if (mListener != null) {
            // The click reports the wrapped list index and the item string, not the pager
            // position.
            final int finalPosition = position;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.itemClicked(v, item, finalPosition);
                }
            });
        }
        // The tag marks carousel pages so the focus check below can recognise one.
        view.setTag(TAG);

        Log.i(TAG, "instantiateItem saved to cache: " + position);

        View currentFocusedView = null;
        if (context instanceof Activity) {
            currentFocusedView = ((Activity) context).getCurrentFocus();
            if (currentFocusedView != null) {
                // If focus sits on another carousel page, it moves to the newly created page.
                if (currentFocusedView.getTag() != null &&
                        currentFocusedView.getTag().equals(TAG)) {
                    currentFocusedView.clearFocus();
                    view.requestFocus();
                }
            }
        }

        container.addView(view);
        // Records the last list index instantiated.
        this.previous = position;
        return view;
    }

    @Override
    public int getCount() {
        // A large fixed count lets the pager loop over the items
        return data.size() > 1 ? 20000 : data.size() ;
    }

    public int getRealCount() {
        return data.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key.
        return object == view;
    }
}
