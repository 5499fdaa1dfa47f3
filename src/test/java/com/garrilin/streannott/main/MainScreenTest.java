package com.garrilin.streannott.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.application_layout.refresh.RefreshLayoutEvent;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 14, 15, 16 and 18: the main screen's tabs, banner, rows, VOD details and refresh. */
public class MainScreenTest extends HostedTest {

    /** Job 14: tabs, banner and category rows from services/v3/user/tab-layout. */
    @Test
    public void mainScreenShowsTabsBannerAndRows() {
        MainLayoutActivity main = SignedIn.mainScreen();
        View root = main.getWindow().getDecorView();

        TabLayout tabs = (TabLayout) SignedIn.views(root, R.id.app_layout_tab).get(0);
        assertEquals(Arrays.asList("Home", "Films", "Guide"), Arrays.asList(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));
        // The banner of the home tab holds the layout's featured content.
        View banner = SignedIn.views(root, R.id.tab_layout_toolbar).get(0);
        RecyclerView bannerItems = (RecyclerView) ((android.view.ViewGroup) banner).getChildAt(0);
        assertTrue(bannerItems.getAdapter().getItemCount() > 0);
        // Home: the inline live player and the live channels row.
        assertEquals(1, SignedIn.views(root, R.id.item_live_player).size());
        assertTrue(SignedIn.views(root, R.id.item_live_channel_container).size() > 0);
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

    /** Job 16: a VOD of the grid opens its details; the wishlist button adds it to the list. */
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
        assertEquals(3, ((TabLayout) tabs.get(0)).getTabCount());
    }
}
