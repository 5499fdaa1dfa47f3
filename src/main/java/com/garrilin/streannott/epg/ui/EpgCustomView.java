/*
 * Builds one scrolling programme-guide screen from four lists: a horizontal timeline, a vertical
 * channel list, a programme grid and a day strip. dispatchTouchEvent takes every touch and sends
 * shifted copies to the lists, so one gesture moves all of them, and vertical channel scrolling is
 * copied into the grid with scrollBy. Each horizontal timeline scroll is turned from pixels into
 * milliseconds and added to the current time in the shared Subject, which drives the clock label
 * and the selected day. setType, setOpenedFrom and setBeginning should be called before
 * setTimelineAdapter, and setTimelineAdapter before setDaysAdapter, because each later call reads
 * what the earlier one set.
 */
package com.garrilin.streannott.epg.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.epg.FastLinearLayoutManager;
import com.garrilin.streannott.epg.adapter.EpgDaysAdapter;
import com.garrilin.streannott.epg.adapter.EpgGeneralCustomAdapter;
import com.garrilin.streannott.epg.adapter.EpgTimelineAdapter;
import com.garrilin.streannott.epg.interfaces.DaysListener;
import com.garrilin.streannott.epg.interfaces.TimelineListener;
import com.garrilin.streannott.epg.model.EpgDay;
import com.garrilin.streannott.epg.model.EpgTimeline;
import com.garrilin.streannott.util.DateTimeParser;

import genericepg.duna.project.adapter.GenericChannelsAdapter;
import genericepg.duna.project.adapter.GenericTimelineAdapter;
import genericepg.duna.project.listener.RecyclerItemClickListener;
import genericepg.duna.project.observable.Subject;
import genericepg.duna.project.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class EpgCustomView extends RelativeLayout {

    /**
     * Shows the time at the timeline's scrolled position as HH:mm, refreshed on every horizontal
     * scroll step.
     */
    private TextView currentTimeTextView;

    /**
     * Created in init on the constructing thread; day-selection changes are posted through it so
     * they run after the scroll callback returns.
     */
    private Handler handler;

    private RecyclerView epgRecyclerView;
    private RecyclerView timelineRecyclerView;
    private RecyclerView channelsRecyclerView;
    private RecyclerView epgDaysRecyclerView;
    /**
     * Layout manager of the timeline list; both the initial scroll and the now-label jump go
     * through it.
     */
    private FastLinearLayoutManager horizontalLayoutManagaer;

    private EpgDaysAdapter epgDaysAdapter;

    /**
     * Holds the system time and the scrolled current time; setEpgAdapter hands the same instance
     * to the programme adapter.
     */
    private Subject subject = new Subject();

    private View nowVerticalLineView;
    private TextView nowTextView;

    /**
     * Read once at construction; nowTime starts as its millis and is replaced only by
     * setBeginning, serving as the reference for the now jump, the initial scroll and past-day
     * checks.
     */
    private Calendar calendar = Calendar.getInstance();
    private double nowTime;

    /**
     * Latest width reported by onSizeChanged.
     */
    private int screenWidth;

    /**
     * Cleared by scrollTimeline before a programmatic smooth scroll and set again when the
     * timeline goes idle, so the day strip is not advanced while a day click scrolls the timeline.
     */
    private boolean trigger = true;

    /**
     * True while the timeline is dragging or settling; while set, only ACTION_MOVE copies reach
     * the channel and programme lists.
     */
    private boolean isManualScrolling = false;

    /**
     * Shared buffer filled by each getLocationInWindow call; hit testing itself uses getHitRect,
     * which is in this view's coordinates.
     */
    private int[] location = new int[2];

    private FrameLayout daysWrapperView;

    /**
     * The code branches only on "horizontalFuture" and "horizontalPast"; the value picks the
     * day-click scroll rule and the day strip width.
     */
    private String type = "horizontalFuture";
    private String from = EpgFragment.FROM_PLAYER;

    private TimelineListener timelineListener;

    public EpgCustomView(Context context) {
        super(context);
        init();
    }

    public EpgCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        screenWidth = w;
    }

    /**
     * Returns the scrolled current time from the subject, not the nowTime field, so it moves as
     * the user scrolls.
     */
    public double getNowTime() {
        return subject.getCurrentTime();
    }

    /**
     * Offset in milliseconds of the default time zone from UTC at the given instant, daylight
     * saving included; a zone two hours ahead returns 7200000.
     */
    public static int getTimeOffset(long unixTime) {
        return TimeZone.getDefault().getOffset(unixTime);
    }

    /**
     * Inflates the layout, looks up the child views, wires layout managers and scroll listeners,
     * and seeds the subject with the construction time.
     */
    private void init() {
        inflate(getContext(), R.layout.view_epg_custom, this);
        handler = new Handler();

        currentTimeTextView = (TextView) findViewById(R.id.current_time);

        epgRecyclerView = (RecyclerView) findViewById(R.id.epg_recycler_view);
        timelineRecyclerView = (RecyclerView) findViewById(R.id.timeline_recycler_view);
        channelsRecyclerView = (RecyclerView) findViewById(R.id.channels_recycler_view);

        nowVerticalLineView = findViewById(R.id.epg_now_line);
        nowTextView = (TextView) findViewById(R.id.epg_now_indicator);

        epgDaysRecyclerView = (RecyclerView) findViewById(R.id.epg_recyler_view_days);

        daysWrapperView = (FrameLayout) findViewById(R.id.epg_days_wrapper);

        nowTime = calendar.getTimeInMillis();
        subject.setSystemTime(nowTime);

        // Jumps back to nowTime: resets the subject, finds the timeline entry holding nowTime and
        // scrolls it left by the pixel offset of nowTime inside that entry, so nowTime sits at the
        // list's start edge; needs a GenericTimelineAdapter already set.
        nowTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                subject.setCurrentTime(nowTime);
                subject.resetAllObservers();
                ArrayList<EpgTimeline> timelineList = (ArrayList<EpgTimeline>) ((GenericTimelineAdapter) timelineRecyclerView.getAdapter()).getList();

                int positionInTimelineList = Utils.getInitialPositionInTimelineList(nowTime, timelineList);
                int offset = Utils.getInitialProgramOffsetPx(timelineList.get(positionInTimelineList).getTime(), nowTime, getContext());

                horizontalLayoutManagaer.scrollToPositionWithOffset(positionInTimelineList, -offset);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager channelsLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        horizontalLayoutManagaer = new FastLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        timelineRecyclerView.setLayoutManager(horizontalLayoutManagaer);
        epgRecyclerView.setLayoutManager(layoutManager);
        channelsRecyclerView.setLayoutManager(channelsLayoutManager);

        // Copies each vertical channel scroll into the programme grid so grid rows stay level with
        // channel names.
        channelsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                epgRecyclerView.scrollBy(0, dy);
            }
        });

        timelineRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Time from the previous scroll step; 0 means none yet, and updateDays ignores that
            // case.
            long prev = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        trigger = true;
                        isManualScrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        isManualScrolling = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        isManualScrolling = true;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                subject.setState(dx);
                double currentTime = subject.getCurrentTime();
                // Works on the absolute distance and applies the sign afterwards; dx = -30
                // converts 30 px to milliseconds and subtracts them from the current time.
                double offset = dx > 0 ? dx : -dx;
                double offsetTime = Utils.convertPxToMilliseconds(offset, getContext());
                if (dx > 0) {
                    currentTime += offsetTime;
                } else {
                    currentTime -= offsetTime;
                }

                subject.setCurrentTime(currentTime);

                long time = (long) currentTime;

                updateCurrentTime(time);

                updateNowIndicator();

                // Skipped while a day click is scrolling the timeline, and until setDaysAdapter
                // has run.
                if (trigger && epgDaysAdapter != null) {
                    updateDays(prev, time);
                }

                prev = time;
            }

            private void updateCurrentTime(long time) {
                Date date = new Date(time);
                // Formats in the default time zone; Locale.US keeps the digits ASCII whatever the
                // device locale.
                DateFormat formatter = new SimpleDateFormat("HH:mm", Locale.US);
                String dateTime = formatter.format(date);

                currentTimeTextView.setText(dateTime);
            }
        });

        // Starts the scrolled time at nowTime so the first scroll delta is applied to it.
        subject.setCurrentTime(nowTime);

        nowVerticalLineView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.default_accent_color));
        nowTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.default_accent_color));
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOpenedFrom(String from) {
        this.from = from;
    }

    /**
     * Replaces the reference time and resets both subject times; it affects the initial scroll
     * only if called before setTimelineAdapter.
     */
    public void setBeginning(long nowTime) {
        this.nowTime = nowTime;
        subject.setSystemTime(nowTime);
        subject.setCurrentTime(nowTime);
    }

    /**
     * Always reports the event as consumed and never calls super, so children receive touches only
     * through the three handlers below; any exception they throw is caught and discarded.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            /* Handle EPG Recycler touch event */
            handleEpgProgramsTouchEvents(ev);

            /* Handle NOW TextView touch event */
            handleTextViewTouchEvent(ev);

            /* Handle EPG days touch event */
            handleEpgDaysTouchEvents(ev);
        } catch (Exception e) {

        }

        return true;
    }

    /**
     * A touch inside any of the three lists is forwarded: Y is shifted up by the timeline plus day
     * strip heights, and the grid copy is also shifted left by the channel width. With a 60 px
     * timeline, 40 px day strip and 120 px channel list, a touch at (400, 300) reaches the
     * timeline and channel list at (400, 200) and the grid at (280, 200).
     */
    private void handleEpgProgramsTouchEvents(MotionEvent ev) {
        epgRecyclerView.requestFocus();
        epgRecyclerView.getLocationInWindow(location);
        Rect epgRect = new Rect();
        epgRecyclerView.getHitRect(epgRect);

        timelineRecyclerView.getLocationInWindow(location);
        Rect timelineRect = new Rect();
        timelineRecyclerView.getHitRect(timelineRect);

        channelsRecyclerView.getLocationInWindow(location);
        Rect channelsRect = new Rect();
        channelsRecyclerView.getHitRect(channelsRect);

        if (epgRect.contains((int) ev.getX(), (int) ev.getY()) || timelineRect.contains((int) ev.getX(), (int) ev.getY())
                || channelsRect.contains((int) ev.getX(), (int) ev.getY())) {

            timelineRecyclerView.getLocationInWindow(location);
            int height = timelineRecyclerView.getHeight() + epgDaysRecyclerView.getHeight();

            MotionEvent timelineRecyclerMotionEvent = MotionEvent.obtain(
                    ev.getDownTime(),
                    ev.getEventTime(),
                    ev.getAction(),
                    ev.getX(),
                    ev.getY() - height,
                    ev.getMetaState()
            );

            timelineRecyclerView.dispatchTouchEvent(timelineRecyclerMotionEvent);

            // While the timeline is dragging or settling, down, up and cancel copies are withheld
            // from the channel list.
            if (!isManualScrolling || timelineRecyclerMotionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                channelsRecyclerView.dispatchTouchEvent(timelineRecyclerMotionEvent);
            }

            MotionEvent epgEvent = MotionEvent.obtain(
                    ev.getDownTime(),
                    ev.getEventTime(),
                    ev.getAction(),
                    ev.getX() - channelsRecyclerView.getWidth(),
                    ev.getY() - height,
                    ev.getMetaState()
            );

            if (!isManualScrolling || timelineRecyclerMotionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                // On ACTION_UP the grid first asks its parents not to intercept, then receives the
                // copy.
                if (timelineRecyclerMotionEvent.getAction() == MotionEvent.ACTION_UP)
                    epgRecyclerView.requestDisallowInterceptTouchEvent(true);
                epgRecyclerView.dispatchTouchEvent(epgEvent);
            }

            // Both obtained copies go back to the pool only after their last dispatch.
            timelineRecyclerMotionEvent.recycle();
            epgEvent.recycle();
        }
    }

    /**
     * The copy is shifted by the label's top-left corner so its coordinates are local to the now
     * label and its click listener can fire.
     */
    private void handleTextViewTouchEvent(MotionEvent ev) {
        nowTextView.getLocationInWindow(location);
        Rect nowIndicatorRect = new Rect();
        nowTextView.getHitRect(nowIndicatorRect);
        if (nowIndicatorRect.contains((int) ev.getX(), (int) ev.getY())) {
            MotionEvent nowEvent = MotionEvent.obtain(ev);
            nowEvent.offsetLocation(-nowIndicatorRect.left, -nowIndicatorRect.top);
            nowTextView.dispatchTouchEvent(nowEvent);
            nowEvent.recycle();
        }
    }

    /**
     * The day wrapper receives the original event unshifted.
     */
    private void handleEpgDaysTouchEvents(MotionEvent ev) {
        daysWrapperView.getLocationInWindow(location);
        Rect epgDaysRect = new Rect();
        daysWrapperView.getHitRect(epgDaysRect);
        if (epgDaysRect.contains((int) ev.getX(), (int) ev.getY())) {
            daysWrapperView.dispatchTouchEvent(ev);
        }
    }

    /**
     * Shifts by the timeline height only, not the day strip, and by the channel width before
     * dispatching to the given view.
     */
    private <T extends View> void dispatchEventForView(MotionEvent ev, T view) {
        view.getLocationInWindow(location);

        int height = timelineRecyclerView.getHeight();
        int channelsWidth = channelsRecyclerView.getWidth();

        MotionEvent motionEvent = MotionEvent.obtain(
                ev.getDownTime(),
                ev.getEventTime(),
                ev.getAction(),
                ev.getX() - channelsWidth,
                ev.getY() - height,
                ev.getMetaState()
        );

        view.dispatchTouchEvent(motionEvent);
    }

    /**
     * For "horizontalFuture", the first day in the adapter (same date object) or the entry at
     * 01:30 on the clicked day gives BEGINNING_DAY. For "horizontalPast", on the day holding
     * nowTime the entry matching nowTime's hour and minute gives CURRENT; on other days the 01:30
     * entry gives BEGINNING_DAY. Exceptions from the first-day check are ignored.
     */
    private ScrollAction shouldScrollTimelineOnDay(EpgDay epgDay, EpgTimeline timeline, Date date) {
        if (type.equals("horizontalFuture")) {
            try {
                if (epgDaysAdapter.getData().get(0).getDate() == epgDay.getDate()) {
                    return ScrollAction.BEGINNING_DAY;
                }
            } catch (Exception e) {

            }

            if (DateTimeParser.isSameDay(epgDay.getDate().getTime(), timeline.getTimeInstance()) && date.getHours() == 1 && date.getMinutes() == 30) {
                return ScrollAction.BEGINNING_DAY;
            }
        } else if (type.equals("horizontalPast")) {
            if (DateTimeParser.isSameDay(epgDay.getDate().getTime(), (long)(this.nowTime))) {
                Date nowDate = new Date((long)(this.nowTime));
                if (DateTimeParser.isSameDay(epgDay.getDate().getTime(), timeline.getTimeInstance()) && date.getHours() == nowDate.getHours() && date.getMinutes() == nowDate.getMinutes()) {
                    return ScrollAction.CURRENT;
                }
            } else if (DateTimeParser.isSameDay(epgDay.getDate().getTime(), timeline.getTimeInstance()) && date.getHours() == 1 && date.getMinutes() == 30) {
                return ScrollAction.BEGINNING_DAY;
            }
        }

        return ScrollAction.NONE;
    }

    /**
     * BEGINNING_DAY scrolls to the matching entry, CURRENT to nowTime's entry, NONE keeps the
     * search going.
     */
    enum ScrollAction {
        BEGINNING_DAY, CURRENT, NONE
    }

    /**
     * The timeline list is read once here, so setTimelineAdapter must already have run. On a day
     * click the listener walks the entries in order, and the first non-NONE result scrolls the
     * timeline, moves the selection and scrolls the day strip; with no match nothing changes, not
     * even the selection.
     */
    public void setDaysAdapter(EpgDaysAdapter epgDaysAdapter) {
        epgDaysRecyclerView.setAdapter(epgDaysAdapter);
        this.epgDaysAdapter = epgDaysAdapter;
        FastLinearLayoutManager fastLinearLayoutManager = new FastLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        epgDaysRecyclerView.setLayoutManager(fastLinearLayoutManager);
        final ArrayList<EpgTimeline> timeline = (ArrayList<EpgTimeline>) ((EpgTimelineAdapter) timelineRecyclerView.getAdapter()).getList();
        epgDaysAdapter.setListener(new DaysListener() {
            @Override
            public void onDayClicked(EpgDay oldDay, EpgDay newDay) {
                if (timeline != null) {
                    for (int i = 0; i < timeline.size(); i++) {
                        EpgTimeline epgTimeline = timeline.get(i);
                        Date date = new Date(epgTimeline.getTimeInstance());
                        ScrollAction scrollAction = shouldScrollTimelineOnDay(newDay, epgTimeline, date);
                        if (scrollAction.equals(ScrollAction.BEGINNING_DAY)) {
                            scrollTimeline(i);
                            epgDaysAdapter.updateSelected(oldDay, newDay);
                            fastLinearLayoutManager.scrollToPosition(newDay.getPosition());
                            break;
                        } else if (scrollAction.equals(ScrollAction.CURRENT)) {
                            // Scrolls to the entry holding nowTime rather than the matched entry
                            // i.
                            ArrayList<EpgTimeline> timelineList = (ArrayList<EpgTimeline>) ((GenericTimelineAdapter) timelineRecyclerView.getAdapter()).getList();
                            int positionInTimelineList = Utils.getInitialPositionInTimelineList(nowTime, timelineList);

                            scrollTimeline(positionInTimelineList);
                            epgDaysAdapter.updateSelected(oldDay, newDay);
                            fastLinearLayoutManager.scrollToPosition(newDay.getPosition());
                            break;
                        }
                    }
                }
            }
        });

        // Runs after layout: the future guide stretches the day strip to full width, the past
        // guide wraps it; other types keep their params but still relayout. The cast needs a
        // FrameLayout parent.
        epgDaysRecyclerView.post(() -> {
            if (type.equals("horizontalFuture")) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) epgDaysRecyclerView.getLayoutParams();
                params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                epgDaysRecyclerView.setLayoutParams(params);
            } else if (type.equals("horizontalPast")) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) epgDaysRecyclerView.getLayoutParams();
                params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                epgDaysRecyclerView.setLayoutParams(params);
            }

            epgDaysRecyclerView.requestLayout();
        });

    }

    public void setEpgAdapter(EpgGeneralCustomAdapter epgAdapter) {
        epgRecyclerView.setAdapter(epgAdapter);
        // Gives the grid adapter the same subject the timeline scroll updates.
        epgAdapter.setSubject(subject);
    }

    public void setChannelsAdapter(GenericChannelsAdapter channelsAdapter) {
        channelsRecyclerView.setAdapter(channelsAdapter);
    }

    public void setChannelItemClickListener(RecyclerItemClickListener recyclerItemClickListener) {
        channelsRecyclerView.addOnItemTouchListener(recyclerItemClickListener);
    }

    /**
     * Initial scroll to the entry holding nowTime. For a past guide opened from the standard
     * screen the entry is aligned at its start; otherwise it is shifted left by nowTime's pixel
     * offset inside it. The list must hold an entry for that position.
     */
    public void setTimelineAdapter(GenericTimelineAdapter timelineAdapter) {
        timelineRecyclerView.setAdapter(timelineAdapter);

        ArrayList<EpgTimeline> timelineList = (ArrayList<EpgTimeline>) ((GenericTimelineAdapter) timelineRecyclerView.getAdapter()).getList();
        int positionInTimelineList = Utils.getInitialPositionInTimelineList(this.nowTime, timelineList);

        if (this.from.equals(EpgFragment.FROM_STANDARD) && this.type.equals("horizontalPast")) {
            horizontalLayoutManagaer.scrollToPosition(positionInTimelineList);
        } else {
            int offset = Utils.getInitialProgramOffsetPx(timelineList.get(positionInTimelineList).getTime(), this.nowTime, getContext());
            horizontalLayoutManagaer.scrollToPositionWithOffset(positionInTimelineList, -offset);
        }
    }

    /**
     * When the scrolled time crosses midnight, moves the selected day one step toward the new
     * time, staying within the list ends; one step per call however many days were crossed.
     * Example: previous time 23:59 on day 3, new time 00:01 on day 4, so selection 3 becomes 4 if
     * it exists.
     */
    public void updateDays(long prevTime, long newTime) {
        if (prevTime != 0) {
            if (!DateTimeParser.isSameDay(prevTime, newTime)) {
                handler.post(() -> {
                    if (newTime > prevTime) {
                        EpgDay newSelectedDay = epgDaysAdapter.getSelected();
                        if (newSelectedDay.getPosition() + 1 < epgDaysAdapter.getItemCount()) {
                            newSelectedDay = epgDaysAdapter.getData().get(epgDaysAdapter.getSelected().getPosition() + 1);
                            epgDaysAdapter.updateSelected(newSelectedDay);
                            epgDaysRecyclerView.getLayoutManager().scrollToPosition(newSelectedDay.getPosition());
                        }
                    } else if (epgDaysAdapter.getSelected().getPosition() > 0) {
                        EpgDay newSelectedDay = epgDaysAdapter.getData().get(epgDaysAdapter.getSelected().getPosition() - 1);
                        epgDaysAdapter.updateSelected(newSelectedDay);
                        epgDaysRecyclerView.getLayoutManager().scrollToPosition(newSelectedDay.getPosition());
                    }
                });
            }
        }
    }

    /**
     * Clears trigger so onScrolled leaves the day strip alone during the animation; the idle state
     * sets it again. The cast relies on the FastLinearLayoutManager set in init.
     */
    public void scrollTimeline(int position) {
        trigger = false;
        FastLinearLayoutManager fastLinearLayoutManager = (FastLinearLayoutManager) timelineRecyclerView.getLayoutManager();
        fastLinearLayoutManager.smoothScrollToPosition(timelineRecyclerView, null, position);
    }

    /**
     * Hides the now line and label together.
     */
    private void hideNowIndicator() {
        nowVerticalLineView.setVisibility(GONE);
        nowTextView.setVisibility(GONE);
    }

    /**
     * Shows the now line and label together.
     */
    private void showNowIndicator() {
        nowVerticalLineView.setVisibility(VISIBLE);
        nowTextView.setVisibility(VISIBLE);
    }

    /**
     * Called from the timeline's onScrolled after the clock label is refreshed.
     */
    private void updateNowIndicator() {
    }

}
