/*
 * Opens the main menu grid from the action-bar item and checks its entries, both for a signed-in
 * user and for a skip user. openMenu clicks the item and waits until the grid has an adapter.
 * names lists each item's setting name in grid order, and click performs an item click at a name's
 * position. The full user opens settings. The skip user's click on My list must put a
 * RegisterDialogFragment under tag s in the menu fragment's child manager.
 */
package com.garrilin.streannott.main;

import android.app.Activity;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.activity.SettingsActivity;
import com.garrilin.streannott.fragment.RegisterDialogFragment;
import com.garrilin.streannott.model.reseller.AppSetting;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: the main menu shows the reseller's entries; each opens its screen; skip users get the register prompt. */
public class MainMenuTest extends HostedTest {

    @Test
    public void menuShowsTheResellersEntriesAndOpensSettings() {
        MainLayoutActivity main = SignedIn.mainScreen();
        GridView grid = openMenu(main);
        // "Create account" is for guests only.
        assertEquals(Arrays.asList("Home", "My list", "History", "Inbox", "Shop", "Settings", "Help"), names(grid));

        click(grid, "Settings");
        assertTrue(AppHost.follow(main, SettingsActivity.class, 1000) instanceof SettingsActivity);
    }

    @Test
    public void skipUserGetsTheRegisterPromptInsteadOfTheWishlist() {
        SignedIn.signInScreen().findViewById(R.id.skip_login_btn).performClick();
        // The intent the skip flow started is reused here to start the main screen, and the
        // screen's tab layout is awaited before the menu opens.
        MainLayoutActivity main = (MainLayoutActivity) AppHost.start(MainLayoutActivity.class, SignedIn.awaitStart(MainLayoutActivity.class));
        SignedIn.await(main, R.id.app_layout_tab);
        GridView grid = openMenu(main);
        assertTrue(names(grid).contains("Create account"));

        click(grid, "My list");
        Fragment menu = main.getSupportFragmentManager().findFragmentById(R.id.main_menu_fragment);
        assertTrue(SignedIn.await(() -> menu.getChildFragmentManager().findFragmentByTag("s") instanceof RegisterDialogFragment));
    }

    private static GridView openMenu(Activity main) {
        shadowOf(main).clickMenuItem(R.id.action_menu);
        GridView grid = main.findViewById(R.id.main_menu_gridview);
        // The adapter is set some time after the menu opens, so names and click wait for it.
        SignedIn.until(main, () -> grid.getAdapter() != null);
        return grid;
    }

    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((AppSetting) grid.getAdapter().getItem(i)).getAppSettingInfo().getName());
        }
        return names;
    }

    private static void click(GridView grid, String name) {
        // The name must be in the grid: its index is the clicked position, and a missing name
        // gives -1.
        grid.performItemClick(null, names(grid).indexOf(name), 0);
    }
}
