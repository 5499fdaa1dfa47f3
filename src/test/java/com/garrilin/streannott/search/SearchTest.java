/*
 * Opens the search screen from the main screen's search bar and tests two paths. One submits
 * "river", expects a single result and follows its click back to the main screen showing the title
 * "The River". The other submits two queries so both are stored as suggestions. It then types
 * "bat" without submitting and expects only "Batman" to match, so the match ignores case.
 */
package com.garrilin.streannott.search;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.MainLayoutActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 24: the main screen's search bar opens the search; a query lists the matching content and a result opens its VOD. */
public class SearchTest extends HostedTest {

    @Test
    public void searchListsResultsAndOpensOne() {
        MainLayoutActivity main = SignedIn.mainScreen();
        // get(0) takes the first view with this id, since the main screen may hold more than one.
        SignedIn.views(main.getWindow().getDecorView(), R.id.mock_search_wrapper).get(0).performClick();
        Activity search = AppHost.follow(main, SearchActivity.class, 3000);
        ((SearchView) SignedIn.await(search, R.id.searchView)).setQuery("river", true);

        RecyclerView results = SignedIn.await(search, R.id.search_results_grid);
        // Results arrive asynchronously, so the test waits until the adapter exists and a row has
        // been laid out.
        SignedIn.until(search, () -> results.getAdapter() != null && results.getChildCount() > 0);
        assertEquals(1, results.getAdapter().getItemCount());
        results.getChildAt(0).performClick();
        // The click returns to the main layout activity, and the second follow lets it settle
        // before the title is read.
        Activity details = AppHost.follow(AppHost.follow(search, MainLayoutActivity.class, 3000), null, 300);
        assertEquals("The River", ((TextView) SignedIn.await(details, R.id.movieTitle)).getText().toString());
    }

    @Test
    public void suggestionsMatchAStoredQueryWhateverItsCase() {
        MainLayoutActivity main = SignedIn.mainScreen();
        SignedIn.views(main.getWindow().getDecorView(), R.id.mock_search_wrapper).get(0).performClick();
        Activity search = AppHost.follow(main, SearchActivity.class, 3000);
        SearchView searchView = SignedIn.await(search, R.id.searchView);
        searchView.setQuery("river", true);
        // After the first submission exactly one stored query exists; after "Batman" there are
        // two.
        SignedIn.until(search, () -> searchView.getSuggestionsAdapter() != null && searchView.getSuggestionsAdapter().getCount() == 1);
        searchView.setQuery("Batman", true);
        SignedIn.until(search, () -> searchView.getSuggestionsAdapter().getCount() == 2);

        // The adapter object is kept so the count below is read from the same adapter after
        // filtering.
        CursorAdapter suggestions = searchView.getSuggestionsAdapter();
        // Passing false changes the text without submitting, so "bat" filters the suggestions
        // without being stored itself.
        searchView.setQuery("bat", false);
        SignedIn.await(() -> suggestions.getCount() == 1);
        assertEquals(1, suggestions.getCount());
        TextView shown = suggestions.getView(0, null, searchView).findViewById(R.id.item_search_suggestion_title);
        assertEquals("Batman", shown.getText().toString());
    }
}
