package com.garrilin.streannott.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.activity.players.LivePlayerWithAdsActivity;
import com.garrilin.streannott.application_layout.AppLayoutContentWrapperFragment;
import com.garrilin.streannott.application_layout.AppLayoutFragment;
import com.garrilin.streannott.application_layout.AppLayoutSubFragment;
import com.garrilin.streannott.application_layout.AppLayoutTabLayout;
import com.garrilin.streannott.application_layout.refresh.RefreshLayoutEvent;
import com.garrilin.streannott.application_layout.scroll_layout.ScrollLayout;
import com.garrilin.streannott.application_layout.scroll_layout.ScrollLayoutRepository;
import com.garrilin.streannott.application_layout.scroll_layout.livechannels.LiveChannelScrollItem;
import com.garrilin.streannott.application_layout.scroll_layout.livechannels.LiveChannelsScrollItem;
import com.garrilin.streannott.model.content.LiveChannelDTO;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.zalvomex.infiniterecyclerview.SimpleInfiniteAdapter;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 14, 15, 16 and 18: the main screen's tabs, banner, rows, VOD details and refresh. */
public class MainScreenTest extends HostedTest {

    /** Job 14: tabs, banner and category rows from services/v3/user/tab-layout; the tab bar stays on a tab without featured content. */
    @Test
    public void mainScreenShowsTabsBannerAndRows() {
        MainLayoutActivity main = SignedIn.mainScreen();
        View root = main.getWindow().getDecorView();

        TabLayout tabs = (TabLayout) SignedIn.views(root, R.id.app_layout_tab).get(0);
        assertEquals(Arrays.asList("Home", "Films", "Guide"), Arrays.asList(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));
        // Films has no featured content: its app bar goes, the tab bar stays and leads back home.
        tabs.getTabAt(1).select();
        AppHost.follow(main, null, 500);
        assertTrue(SignedIn.views(root, R.id.app_layout_tab).contains(tabs));
        tabs.getTabAt(0).select();
        AppHost.follow(main, null, 500);
        // The banner of the home tab holds the layout's featured content.
        View banner = SignedIn.views(root, R.id.tab_layout_toolbar).get(0);
        RecyclerView bannerItems = (RecyclerView) ((android.view.ViewGroup) banner).getChildAt(0);
        assertTrue(bannerItems.getAdapter().getItemCount() > 0);
        // Home: the inline live player and the live channels row.
        assertEquals(1, SignedIn.views(root, R.id.item_live_player).size());
        assertTrue(SignedIn.views(root, R.id.item_live_channel_container).size() > 0);
    }

    /** Job 14: a banner item opens as its type says: a VOD its details, a channel the player. */
    @Test
    public void bannerItemsOpenTheirScreens() {
        MainLayoutActivity main = SignedIn.mainScreen();
        bannerItem(main, 0).performClick();
        assertEquals("The River", ((TextView) SignedIn.await(main, R.id.movieTitle)).getText().toString());

        bannerItem(main, 1).performClick();
        assertTrue(AppHost.follow(main, LivePlayerWithAdsActivity.class, 3000) instanceof LivePlayerWithAdsActivity);
    }

    /** The banner's view of the given featured item (the banner loops over its items). */
    private static View bannerItem(MainLayoutActivity main, int index) {
        RecyclerView items = (RecyclerView) ((ViewGroup) SignedIn.views(main.getWindow().getDecorView(), R.id.tab_layout_toolbar).get(0)).getChildAt(0);
        SimpleInfiniteAdapter adapter = (SimpleInfiniteAdapter) items.getAdapter();
        int at = adapter.getListPosition(items.getChildAdapterPosition(items.getChildAt(0)));
        items.scrollToPosition(items.getChildAdapterPosition(items.getChildAt(0)) + index - at);
        AppHost.follow(main, null, 200);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (adapter.getListPosition(items.getChildAdapterPosition(items.getChildAt(i))) == index) {
                return items.getChildAt(i);
            }
        }
        throw new AssertionError("no banner item " + index);
    }

    /** Job 15: "view all" on a row opens the view-all grid with the category's items (on a phone's height: Robolectric's 470dp leaves the rows no room under the search bar, banner and player). */
    @Test
    @Config(qualifiers = "h640dp")
    public void viewAllOpensTheCategoryGrid() {
        MainLayoutActivity main = SignedIn.mainScreen();
        ((RecyclerView) SignedIn.views(main.getWindow().getDecorView(), R.id.scroll_layout_rv).get(0)).scrollToPosition(3);
        AppHost.follow(main, null, 300);
        SignedIn.views(main.getWindow().getDecorView(), R.id.item_content_view_all).get(0).performClick();
        RecyclerView grid = SignedIn.await(main, R.id.category_rv);
        SignedIn.until(main, () -> grid.getAdapter() != null);

        assertEquals("Films", ((TextView) main.findViewById(R.id.category_title)).getText().toString());
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    /** Job 15: the Films tab shows its grid of VODs. */
    @Test
    public void filmsTabShowsItsGrid() {
        MainLayoutActivity main = SignedIn.mainScreen();
        View root = main.getWindow().getDecorView();
        ((TabLayout) SignedIn.views(root, R.id.app_layout_tab).get(0)).getTabAt(1).select();
        SignedIn.await(main, R.id.item_app_layout_mixed_content_iv);
        AppHost.follow(main, null, 500);

        assertEquals(3, SignedIn.views(root, R.id.item_app_layout_mixed_content_iv).size());
    }

    /** Job 15: the home tab's inline live player plays its channel's stream from the load balancer. */
    @Test
    public void inlinePlayerPlaysItsChannelsStream() {
        MainLayoutActivity main = SignedIn.mainScreen();
        Supplier<String> playing = () -> {
            Player player = ((PlayerView) SignedIn.views(main.getWindow().getDecorView(), R.id.item_live_player).get(0)).getPlayer();
            return player == null || player.getCurrentMediaItem() == null ? null : player.getCurrentMediaItem().playbackProperties.uri.toString();
        };
        String stream = AppHost.backend() + "/hls/channel/ch-news/index.m3u8";
        SignedIn.until(main, () -> stream.equals(playing.get()));
        assertEquals(stream, playing.get());
    }

    /** Job 15: a live channel with no current program is listed, and tapping it puts its channel in the player. */
    @Test
    public void aLiveChannelWithoutAProgramIsListedAndSelectable() {
        LiveChannelDTO channel = new LiveChannelDTO();
        channel.setChannelId("ch-off-air");
        ScrollLayout layout = new ScrollLayout();
        layout.addScrollItem(new LiveChannelsScrollItem("cat-live").setLiveChannel(Collections.singletonList(channel)));
        ScrollLayoutRepository repository = new ScrollLayoutRepository(null, null);

        LiveChannelScrollItem item = (LiveChannelScrollItem) repository.sanitizeContent(layout).blockingGet().getContent().get(0);
        repository.updateLiveChannelSelection(layout, item);

        assertEquals("ch-off-air", layout.getPlayerScrollItem().getChannelId());
    }

    /** Job 15: a tab with dropdown sub-tabs shows the chosen sub-tab's items; a sub layout tile opens that layout. */
    @Test
    public void dropdownTabShowsItsSubTabsAndSubLayout() {
        MainLayoutActivity main = SignedIn.mainScreen();
        AppLayoutTabLayout tabs = (AppLayoutTabLayout) SignedIn.views(main.getWindow().getDecorView(), R.id.app_layout_tab).get(0);
        tabs.getTabAt(3).select();
        AppLayoutContentWrapperFragment kids = (AppLayoutContentWrapperFragment) tabs.getFragmentAtPosition(3);
        SignedIn.until(main, () -> tiles(kids.getView()).size() == 2);
        assertEquals(2, tiles(kids.getView()).size());

        tiles(kids.getView()).get(1).performClick();
        SignedIn.until(main, () -> sub(main) != null && sub(main).getView() != null && tiles(sub(main).getView()).size() == 1);
        assertEquals(1, tiles(sub(main).getView()).size());

        kids.setSubTabPosition(1);
        SignedIn.until(main, () -> tiles(kids.getView()).size() == 1);
        assertEquals(1, tiles(kids.getView()).size());
    }

    private static List<View> tiles(View root) {
        return SignedIn.views(root, R.id.item_wrapper);
    }

    private static Fragment sub(MainLayoutActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppLayoutFragment) {
                return f.getChildFragmentManager().findFragmentByTag(AppLayoutSubFragment.TAG_SUB_FRAGMENT);
            }
        }
        return null;
    }

    /** Job 15: an external URL tab shows its page. */
    @Test
    public void externalUrlTabShowsItsPage() {
        MainLayoutActivity main = SignedIn.mainScreen();
        AppLayoutTabLayout tabs = (AppLayoutTabLayout) SignedIn.views(main.getWindow().getDecorView(), R.id.app_layout_tab).get(0);
        tabs.getTabAt(4).select();
        AppHost.follow(main, null, 500);

        WebView page = (WebView) tabs.getFragmentAtPosition(4).getView();
        assertEquals(AppHost.backend() + "/web/welcome", Shadows.shadowOf(page).getLastLoadedUrl());
    }

    /** Job 16: a VOD of the grid opens its details; the wishlist button adds it to the list, share opens the chooser; a locked VOD offers no download. */
    @Test
    public void vodOpensItsDetailsAndGoesOnTheWishlist() {
        MainLayoutActivity main = SignedIn.mainScreen();
        View root = main.getWindow().getDecorView();
        ((TabLayout) SignedIn.views(root, R.id.app_layout_tab).get(0)).getTabAt(1).select();
        SignedIn.await(main, R.id.item_wrapper).performClick();

        assertEquals("The River", ((TextView) SignedIn.await(main, R.id.movieTitle)).getText().toString());
        View wishlist = main.findViewById(R.id.movieWishList);
        boolean before = wishlist.isSelected();
        wishlist.performClick();
        for (int i = 0; i < 100 && wishlist.isSelected() == before; i++) {
            AppHost.follow(main, null, 100);
        }
        assertEquals(!before, wishlist.isSelected());

        // The reseller's "share" player setting: the share chooser with its share message.
        main.findViewById(R.id.movieShare).performClick();
        Intent chooser = Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith("Watch with me"));

        // High Mountains is in a plan the new user lacks: no download button.
        main.onBackPressed();
        SignedIn.until(main, () -> SignedIn.views(root, R.id.item_wrapper).size() == 3);
        SignedIn.views(root, R.id.item_wrapper).get(2).performClick();
        SignedIn.until(main, () -> SignedIn.views(root, R.id.movieTitle).size() == 1);
        assertEquals("High Mountains", ((TextView) SignedIn.views(root, R.id.movieTitle).get(0)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.downloadMovie).getVisibility());
    }

    /** Job 18: a swipe refresh loads the tab layout again and signals the updated layout. */
    @Test
    public void swipeRefreshReloadsTheLayout() throws Exception {
        MainLayoutActivity main = SignedIn.mainScreen();
        RefreshLayoutEvent.updatedLayoutSignal.setValue(null);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.swipeRefresh);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        for (int i = 0; i < 200 && RefreshLayoutEvent.updatedLayoutSignal.getValue() == null; i++) {
            AppHost.follow(main, null, 100);
        }

        assertNotNull(RefreshLayoutEvent.updatedLayoutSignal.getValue());
        List<View> tabs = SignedIn.views(main.getWindow().getDecorView(), R.id.app_layout_tab);
        assertEquals(5, ((TabLayout) tabs.get(0)).getTabCount());
    }
}
