package com.garrilin.streannott.bible;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.bible.ui.BibleActivity;
import com.garrilin.streannott.bible.ui.BibleFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** Job 46: the bible screen lists bibles, then a bible's books, a book's chapters and a chapter's text. */
public class BibleTest extends HostedTest {

    @Test
    public void choosingABibleBookAndChapterShowsTheChapterText() {
        SignedIn.demo(null);
        Activity bible = AppHost.follow(AppHost.start(BibleActivity.class, new Intent()), null, 1000);
        pick(bible, R.id.tvBibleEntry, "Demo Bible");
        pick(bible, R.id.tvBibleBookEntry, "Genesis");
        pick(bible, R.id.tvBibleChapterEntry, "Genesis 1");
        assertEquals("1 In the beginning God created the heaven and the earth.",
                ((TextView) bible.findViewById(R.id.bible_chapter_content_tv)).getText().toString().trim());
    }

    /** A rotation recreates the screen, which then holds its one restored bible fragment. */
    @Test
    public void aRotationKeepsOneBibleFragment() {
        SignedIn.demo(null);
        ActivityController<BibleActivity> bible = Robolectric.buildActivity(BibleActivity.class).setup();
        bible.recreate();
        assertEquals(1, bible.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof BibleFragment).count());
        bible.pause().stop().destroy();
    }

    /** Picks the dropdown's first entry, as a tap on it does, and waits for the next level. */
    private static void pick(Activity screen, int field, String hint) {
        AutoCompleteTextView entry = screen.findViewById(field);
        assertEquals(hint, entry.getAdapter().getItem(0).toString());
        entry.getOnItemClickListener().onItemClick(null, null, 0, 0);
        AppHost.follow(screen, null, 500);
        assertEquals(hint, entry.getHint().toString());
    }
}
