/*
 * Drives the EPG screen end to end. It signs in as the demo user, starts the EPG activity, picks
 * the news program now showing from the visible texts, taps the grid cell holding it, and checks
 * that the player opened for the news channel. The helpers run in a chain: runningNewsProgram
 * chooses the text, find turns it into a view, and tap sends the touch to that view's RecyclerView
 * cell.
 */
package com.garrilin.streannott.epg;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.players.LivePlayerWithAdsActivity;
import com.garrilin.streannott.epg.ui.EpgActivity;
import com.garrilin.streannott.model.content.Channel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 22: the EPG grid shows channels and programs on a timeline; a tap on a running program plays its channel. */
public class EpgTest extends HostedTest {

    @Test
    public void epgShowsProgramsAndPlaysARunningOne() {
        SignedIn.demo(null);
        Activity epg = AppHost.follow(AppHost.start(EpgActivity.class, new Intent()), null, 1500);
        // The program is read from what the screen shows, not fixed, because which of the three
        // programs is running depends on the time of day.
        String running = runningNewsProgram(AppHost.visibleTexts(epg));

        tap(find(epg.getWindow().getDecorView(), running));
        Activity player = AppHost.follow(epg, LivePlayerWithAdsActivity.class, 0);
        // The channel reaches the player as a Serializable extra under intentChannel; its id shows
        // the tapped program sat in the news row.
        assertEquals("ch-news", ((Channel) player.getIntent().getSerializableExtra("intentChannel")).getId());
    }

    /**
     * Searches depth first, in child order, from view down. Only a TextView whose text matches by
     * content counts, and the first match is returned; null means nothing under view matched.
     */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row cell that holds the view, as a finger does. */
    private static void tap(View view) {
        View cell = view;
        // The view must sit inside a RecyclerView. The loop climbs until the direct parent is one,
        // so the event goes to the row's item.
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        RecyclerView row = (RecyclerView) cell.getParent();
        // getLeft and getTop are relative to the parent, so this is the cell's centre in the
        // RecyclerView's coordinates. For example, a cell at left 200 and width 300 is tapped at x
        // 350.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN followed by an UP 50 ms later at the same point makes a short tap; both events
        // share the same down time.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The stand-in's news channel runs these programs in turn all day: the first shown is the running one. */
    public static String runningNewsProgram(java.util.List<String> texts) {
        // Returns the first visible text that names one of the three programs, in display order.
        // If none is shown, the AssertionError fails the test.
        for (String text : texts) {
            if (java.util.Arrays.asList("Morning News", "Weather", "Talk of the Day").contains(text)) {
                return text;
            }
        }
        throw new AssertionError("no program of the news channel shown: " + texts);
    }
}
