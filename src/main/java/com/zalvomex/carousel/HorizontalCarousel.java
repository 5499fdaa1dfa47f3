/*
 * A ViewPager that auto-advances pages on a timer and jumps between the first and last page when
 * the user drags past either end. startTimer posts a runnable that moves currentPosition one step
 * and smooth-scrolls to it. The onPageScrolled callbacks that follow re-post the same runnable
 * after ms, which keeps the cycle going until stopTimer or detachment clears the handler.
 * currentPosition is shared by the scroll listener, the timer and the touch handler.
 * getCurrentPosition folds it back into the real item range when the adapter is a
 * SimpleCarouselAdapter.
 */
package com.zalvomex.carousel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class HorizontalCarousel extends ViewPager {

    private static final String TAG = HorizontalCarousel.class.getSimpleName();

    public HorizontalCarousel(@NonNull Context context) {
        super(context);
        init();
    }

    public HorizontalCarousel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Last page index set by the scroll listener, the timer or the touch wrap; it counts pager
     * pages, not data items.
     */
    private int currentPosition;
    private float mStartDragX;
    private Handler handler;
    private Runnable runnable;
    /**
     * Auto-advance interval in milliseconds; zero or less stops onPageScrolled from rescheduling
     * the tick.
     */
    private int ms;

    private void init() {

        setOverScrollMode(OVER_SCROLL_ALWAYS);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                currentPosition = i;
                // Every scroll callback pushes the next tick ms later, so a drag by the user
                // delays auto-advance instead of racing it, and the timer's own smooth scroll
                // queues the following tick.
                if (handler != null && runnable != null && ms > 0) {
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, ms);
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    public int getCurrentPosition() {
        if (getAdapter() != null && getAdapter() instanceof SimpleCarouselAdapter) {
            int realCount = ((SimpleCarouselAdapter) getAdapter()).getRealCount();
            if (realCount > 0) {
                // With three items, a pager position of 7 maps to item 1.
                return currentPosition % realCount;
            }
        }
        return currentPosition;
    }

    public void stopTimer() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            // Nulling both fields also stops onPageScrolled from rescheduling the tick.
            handler = null;
            runnable = null;
        }
    }

    public void startTimer(int ms) {
        this.ms = ms;
        int delay = ms;
        initTimer(delay);
    }

    private void initTimer(int delay) {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        handler = new Handler();

        runnable = new Runnable() {
            @Override
            public void run() {

                if (getAdapter() != null && getAdapter().getCount() > 0) {
                    currentPosition++;
                    // Past the last pager page (20000 for a looping SimpleCarouselAdapter) the
                    // carousel restarts at page 0.
                    if (currentPosition >= getAdapter().getCount()) {
                        currentPosition = 0;
                    }
                    if (currentPosition < 0) {
                        currentPosition = 0;
                    }
                    setCurrentItem(currentPosition, true);
                }
            }
        };

        handler.postDelayed(runnable, delay);
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
            if (handler != null && runnable != null) {
                // Removing the callback keeps a pending tick from calling setCurrentItem on a
                // detached view.
                handler.removeCallbacks(runnable);
                handler = null;
                runnable = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "onDetachedFromWindow: ", e);
        }

    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        float mCurDragX = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartDragX = mCurDragX;    //获取手指按下瞬间的X坐标
                break;

            case MotionEvent.ACTION_MOVE:
                //向右拖动并且当前位置为第一页时跳到最后一页
                if (mStartDragX < mCurDragX && getCurrentItem() == 0) {
                    // Dragging right on page 0 jumps to the last page, so the swipe carries on
                    // backwards.
                    currentPosition = getAdapter().getCount() - 1;
                    setCurrentItem(currentPosition);
                    return super.onInterceptTouchEvent(ev);
                } else
                //向左拖动并且当前位置为最后一页时跳到第一页
                if (mStartDragX > mCurDragX && getCurrentItem() == getAdapter().getCount() - 1) {
                    // Dragging left on the last page jumps to page 0.
                    currentPosition = 0;
                    setCurrentItem(0);
                    return super.onInterceptTouchEvent(ev);
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }


}
