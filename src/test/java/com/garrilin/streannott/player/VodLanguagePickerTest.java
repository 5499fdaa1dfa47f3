/*
 * Drives a signed-in main screen to open the VOD language picker for a two-stream VOD built from
 * JSON. It checks that the picker still holds both stream options after its fragment is detached
 * and attached again. It then checks that clicking the second row starts the live player with ads,
 * carrying a VOD whose language code is ES. The static find helper walks fragment managers depth
 * first, so a fragment nested inside another fragment's child manager is still found.
 */
package com.garrilin.streannott.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.activity.players.LivePlayerWithAdsActivity;
import com.garrilin.streannott.application_layout.AppLayoutFragment;
import com.garrilin.streannott.fragment.VodLanguagePickerFragment;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: the language picker lists the VOD's streams; the chosen one is the stream the player plays. */
public class VodLanguagePickerTest extends HostedTest {

    @Test
    public void theChosenLanguageIsHandedToThePlayer() {
        SignedIn.newUserWithProfileChosen();
        Activity main = AppHost.follow(AppHost.start(MainLayoutActivity.class, new Intent()), null, 2000);
        AppLayoutFragment layout = find(((FragmentActivity) main).getSupportFragmentManager(), AppLayoutFragment.class);
        VideoOnDemand vod = new Gson().fromJson("{\"id\":\"vod-river\",\"streams\":[{\"id\":\"st-en\",\"languageCode\":\"EN\"},"
                + "{\"id\":\"st-es\",\"languageCode\":\"ES\"}]}", VideoOnDemand.class);

        layout.openPlayVodLanguagePickerFragment(vod, "layout", "category", null);
        // Idling the main looper runs queued main-thread work, so the picker is in place before
        // the lookup below looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        VodLanguagePickerFragment picker = find(layout.getChildFragmentManager(), VodLanguagePickerFragment.class);
        assertEquals(2, picker.streamOptions.size());
        // Detached and attached again, as when the user comes back to it, the picker builds a new view.
        layout.getChildFragmentManager().beginTransaction().detach(picker).commitNow();
        layout.getChildFragmentManager().beginTransaction().attach(picker).commitNow();
        // The second count check shows that rebuilding the view neither empties nor adds to the
        // option list.
        assertEquals(2, picker.streamOptions.size());
        RecyclerView languages = picker.getView().findViewById(R.id.vod_language_picker_list);
        // A RecyclerView has no child rows until it is measured and laid out. The 1000 by 1000
        // bounds give both rows room, so getChildAt(1) is the ES row.
        languages.measure(0, 0);
        languages.layout(0, 0, 1000, 1000);
        languages.getChildAt(1).performClick();

        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LivePlayerWithAdsActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("ES", ((VideoOnDemand) player.getSerializableExtra("intentVod")).getLangCodeX());
    }

    /**
     * Depth-first search: each fragment is tested itself before its child manager is searched, and
     * the first match in list order wins. Null means nothing matched, which lets the loop move on
     * to the next sibling.
     */
    static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
