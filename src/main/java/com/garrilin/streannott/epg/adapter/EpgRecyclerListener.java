/*
 * Detects short, still taps on RecyclerView children and reports each one with the child view and
 * its adapter position. onInterceptTouchEvent records the time and point on a down event. On the
 * up event it fires the click if the press lasted under 500 ms and stayed within the touch slop.
 * It never claims the gesture, so scrolling and the children's own touch handling carry on as
 * usual.
 */
package com.garrilin.streannott.epg.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class EpgRecyclerListener implements RecyclerView.OnItemTouchListener {

    private OnItemClickListener mListener;
    private GestureDetector mGestureDetector;
    boolean onDown;
    long startClickTime = 0;
    private float startX;
    private float startY;
    /**
     * The system touch slop in pixels for this context. Moving past it on either axis cancels the
     * click.
     */
    private final int mTouchSlop;


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public EpgRecyclerListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onDown = false;
                return true;
            }

            @Override
            public boolean onContextClick(MotionEvent e) {
                onDown = false;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onDown = false;
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onDown = false;
                return true;
            }
        });

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && mListener != null) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Asks the parents above the RecyclerView not to intercept this gesture, so an
                    // enclosing scroller does not take the touch before the up event.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    startClickTime = SystemClock.elapsedRealtime();
                    startX = e.getX();
                    startY = e.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // startClickTime starts at 0, so an up event with no recorded down gives a
                    // very large elapsed time and no click.
                    long clickTime = SystemClock.elapsedRealtime() - startClickTime;
                    Log.e("EPG_", "d " + clickTime);
                    // only short presses count as a click
                    boolean moved = Math.abs(e.getX() - startX) > mTouchSlop
                            || Math.abs(e.getY() - startY) > mTouchSlop;
                    // Example: an up event 300 ms after the down, with 3 px of drift under the
                    // slop, fires the click. At 600 ms, or with drift past the slop, no click
                    // fires.
                    if(clickTime < 500 && !moved){
                      // The position comes from getChildAdapterPosition and can be
                      // RecyclerView.NO_POSITION while the adapter is changing.
                      mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
                    }
                    return false;

                case MotionEvent.ACTION_CANCEL:
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
            }

        }

        // Returning false leaves every event with the RecyclerView and its children; the listener
        // only adds the click callback.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
