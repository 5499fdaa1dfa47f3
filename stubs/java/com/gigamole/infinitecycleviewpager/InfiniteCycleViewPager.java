// Stand-in for the InfiniteCycleViewPager library (com.gigamole.infinitecycleviewpager), not the real one:
// no registry here serves it. A plain ViewPager that wraps around at its ends, scales the side pages
// between the min and max page scale, and steps a page at a time while auto-scroll is on.
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class InfiniteCycleViewPager extends ViewPager {
    private int mScrollDuration = 500;
    private float mMinPageScale = 1F;
    private float mMaxPageScale = 1F;
    private boolean mAutoScrollRight;
    private final Runnable mAutoScrollStep = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                setCurrentItem((getCurrentItem() + (mAutoScrollRight ? 1 : -1) + count) % count, true);
            }
            postDelayed(this, mScrollDuration);
        }
    };

    public InfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, (page, position) -> {
            float scale = mMaxPageScale - (mMaxPageScale - mMinPageScale) * Math.min(1F, Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        });
    }

    /** The adapter position of the page shown. */
    public int getRealItem() {
        return getCurrentItem();
    }

    public void notifyDataSetChanged() {
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    public void setScrollDuration(int scrollDuration) {
        mScrollDuration = scrollDuration;
    }

    public void setMinPageScale(float minPageScale) {
        mMinPageScale = minPageScale;
    }

    public void setMaxPageScale(float maxPageScale) {
        mMaxPageScale = maxPageScale;
    }

    /** Page offsets are not modelled: pages sit side by side as in a ViewPager. */
    public void setCenterPageScaleOffset(float centerPageScaleOffset) {
    }

    public void setMinPageScaleOffset(float minPageScaleOffset) {
    }

    public void setMediumScaled(boolean mediumScaled) {
    }

    /** Steps one page towards the given side now, and one more every scroll duration until stopped. */
    public void startAutoScroll(boolean isRight) {
        stopAutoScroll();
        mAutoScrollRight = isRight;
        post(mAutoScrollStep);
    }

    public void stopAutoScroll() {
        removeCallbacks(mAutoScrollStep);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
