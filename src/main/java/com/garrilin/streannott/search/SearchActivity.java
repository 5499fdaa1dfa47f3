/*
 * Runs the search screen: a toolbar holding a CustomSearchView, a container showing either a
 * categories fragment or a results fragment, and an optional background image passed in as bytes.
 * Callers build the launching Intent with createIntent from the nested Bundle, and onCreate reads
 * those extras before the views and the search field are set up. Typed text of three or more
 * characters triggers automatic searches, and a submit triggers a manual one, both through
 * SearchViewModel. Its LiveData results open the results fragment, errors show a snackbar, and
 * stored search history feeds the suggestion list under the field.
 */
package com.garrilin.streannott.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garrilin.lotame.LotameAnalytics;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.BaseActivity;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.interfaces.ColorSchemeDefiner;
import com.garrilin.streannott.model.misc.ColorScheme;
import com.garrilin.streannott.model.misc.ListCursor;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.util.BitmapOperations;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.SnackAlerts;

/**
 * Activity used to search
 */
public class SearchActivity extends BaseActivity implements CustomSearchViewListener
{
    SearchViewModel viewModel;
    byte[] backgroundByteArray;
    FrameLayout container;

    CustomSearchView searchView;

    /**
     * Intent extra keys written by createIntent and read back in initIntentParams.
     */
    public static String ARG_SEARCH_QUERY = "querySearchArg";
    public static String ARG_SHOW_CATEGORIES = "showCategoriesSearchArg";
    public static String ARG_BACKGROUND = "backgroundByteBitmapArg";

    /**
     * Sent back as the value of the "result" extra when handleSearchCollapse closes the screen.
     */
    public static int RESULT_CODE = 155;

    private boolean showCategoriesFist = false;
    private String searchQuery;

    private ImageView closeBtn;

    /**
     * Last text reported by onQueryTextChange, submitted when the extra search icon is clicked.
     */
    String currentQuery;


    /**
     * The nested SearchActivity.Bundle must be non-null. All three extras are always written, even
     * a null array or query, so hasExtra is true and the reader can still get null.
     */
    public static Intent createIntent(Context context, Bundle bundle)
    {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(ARG_BACKGROUND, bundle.getBackgroundByteArray());
        intent.putExtra(ARG_SHOW_CATEGORIES, bundle.isShowCategoriesFist());
        intent.putExtra(ARG_SEARCH_QUERY, bundle.getQuery());
        return intent;
    }

    @Override
    protected void onCreate(@Nullable android.os.Bundle savedInstanceState)
    {
        // Order matters here. The view model must exist before setupActionBar asks it for history.
        // The extras must be read before determineFlow and the search field use them. findViews
        // must run before setupBackground and setupSearchCloseBtn touch container and closeBtn.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        defineColorScheme();
        initViewModels();
        initIntentParams();
        findViews();
        setupBackground();
        setupSearchCloseBtn();
        determineFlow();
        setupActionBar();
    }

    /*
     * On search activity determine which color scheme will be pased to the views
     * */
    @Override
    public ColorScheme defineColorScheme()
    {
        // Uses the inherited scheme only when the reseller shows full search on the main screen;
        // otherwise it returns the fixed default scheme.
        if (ResellerProvider.showFullSearchOnMain())
        {
            return super.defineColorScheme();
        }
        return ColorSchemeDefiner.DEFAULT;
    }

    public void setupActionBar()
    {
        Toolbar toolbar = findViewById(R.id.app_bar_search);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(colorScheme.getBackground().getVal()));
        // The search field lives in the activity layout, not in an options menu, so it is
        // configured here with no Menu.
        setSearchMenuView(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_empty, menu);
        return true;
    }

    @Override
    public void screenEvent()
    {
        new FirebaseAnalyticsBundleBuilder().sendSegmentScreenVisitedEvent("Search");
    }

    private void findViews()
    {
        container = findViewById(R.id.search_container);
        closeBtn = findViewById(R.id.search_close_icon);
    }

    private void initViewModels()
    {
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        // Each result opens the results fragment, which is only added once; history is reloaded
        // only when the view model reports the request as manual.
        viewModel.searchQueryState.observe(this, searchResponse ->
        {
            openSearchResultFragment();
            if(viewModel.isSearchRequestManual())
            {
                viewModel.getSearchHistory();
            }
        });

        // A failed request shows a snackbar and leaves the current fragment in place.
        viewModel.searchQueryErorState.observe(this, errorResponse ->
        {
            SnackAlerts.show(this, getString(R.string.server_error_try_again));
            if(viewModel.isSearchRequestManual())
            {
                viewModel.getSearchHistory();
            }
        });

        // Each history update builds a fresh suggestion adapter from the returned cursor.
        viewModel.searchHistoryState.observe(this, this::setSearchViewSuggestionsAdapter);
    }

    private void initIntentParams()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            if (intent.hasExtra(ARG_BACKGROUND))
            {
                backgroundByteArray = intent.getByteArrayExtra(ARG_BACKGROUND);
            }

            if (intent.hasExtra(ARG_SEARCH_QUERY))
            {
                searchQuery = intent.getStringExtra(ARG_SEARCH_QUERY);
            }

            // Defaults to false when absent; then the container stays empty until the first
            // results arrive.
            showCategoriesFist = intent.getBooleanExtra(ARG_SHOW_CATEGORIES, false);
        }
    }

    private void determineFlow()
    {
        if (showCategoriesFist)
        {
            openSearchListFragment();
        }
    }

    private void openSearchResultFragment()
    {
        // Looked up by tag so that later responses find the fragment already shown and do not
        // replace it again.
        Fragment searchResultsFragment = getSupportFragmentManager().findFragmentByTag(SearchResultsFragment.TAG);
        if (searchResultsFragment == null)
        {
            searchResultsFragment = SearchResultsFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), searchResultsFragment, SearchResultsFragment.TAG)
                    .commit();
        }
    }

    private void openSearchListFragment()
    {
        // Always replaces the container; it is reached only from determineFlow at startup.
        SearchCategoriesFragment searchCategoriesFragment = SearchCategoriesFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), searchCategoriesFragment, SearchCategoriesFragment.TAG)
                .commit();
    }

    private void setupBackground()
    {
        // Null or empty arrays are skipped; the decoded bitmap arrives through a callback and
        // becomes the container background.
        if (backgroundByteArray != null && backgroundByteArray.length != 0)
        {
            BitmapOperations.decodeByteArrayToBitmap(backgroundByteArray, container, bitmap ->
            {
                Drawable searchBack = new BitmapDrawable(getResources(), bitmap);
                container.setBackground(searchBack);
            });
        }
    }

    private void setSearchMenuView(Menu menu)
    {
        searchView = findViewById(R.id.searchView);
        // Removes SearchView's default width cap so the field can stretch across the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        searchView.setListener(this);

        searchView.center();
        searchView.tintCloseBtn(colorScheme.getForeground().getVal());
        searchView.searchIconTint(colorScheme.getForeground().getVal());
        // Without full search on main, the field drawable is tinted grey; with it, a different
        // drawable is used untinted.
        if (!ResellerProvider.showFullSearchOnMain())
        {
           searchView.setSearchBackground(R.drawable.search_field_bg, Color.parseColor("#555555"));
        } else
        {
            /*
             * Adding plane background
             * */
            searchView.setSearchBackground(R.drawable.search_expanded_white_bg);
        }
        searchView.setTextColor(colorScheme.getForeground().getVal());
        // The listeners must be installed before setQuery below, because submitting there goes
        // through onQueryTextSubmit.
        setupSearchView(searchView);
        if (showCategoriesFist && !ResellerProvider.showFullSearchOnMain())
        {
            searchView.clearFocus();
        }
        if(!TextUtils.isEmpty(searchQuery))
        {
            // Passing true submits the preset query at once, so the screen opens with results
            // requested as a manual search.
            searchView.setQuery(searchQuery, true);
            searchView.clearFocus();
        }
        // Requests the history that fills the suggestion list once searchHistoryState emits.
        viewModel.getSearchHistory();

    }

    private void setupSearchView(SearchView searchView)
    {
        setDefaultSearchHint();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                // Returning false lets SearchView carry on with its own submit handling.
                return submitSearchQuery(query);
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                currentQuery = newText;
                if (searchView.getSuggestionsAdapter() != null)
                {
                    // Filters the current suggestion cursor on every change; the empty callback
                    // ignores the filter's result count.
                    searchView.getSuggestionsAdapter().getFilter().filter(newText, value ->
                    {
                    });

                }

                // Automatic searches start at three characters: "ab" sends nothing, while "abc"
                // sends a request with the manual flag false.
                if (!TextUtils.isEmpty(newText) && newText.length() >= 3)
                {
                    autoSearchQuery(newText);
                }
                return true;
            }
        });

        AutoCompleteTextView searchAutoComplete = searchView.findViewById(R.id.search_src_text);
        // AutoCompleteTextView treats a threshold of zero or less as one, so suggestions can
        // appear from the first character.
        searchAutoComplete.setThreshold(0);
        // Returning false from both callbacks leaves selection and clicks to SearchView; picking
        // an entry is acted on through the adapter's cursorInteractor.
        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener()
        {
            @Override
            public boolean onSuggestionSelect(int position)
            {
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position)
            {
                return false;
            }
        });
    }

    private void setSearchViewSuggestionsAdapter(ListCursor listCursor)
    {
        /*
         * Method used on item click
         * */
        SearchViewCursorInteractor cursorInteractor = new SearchViewCursorInteractor()
        {
            @Override
            public void onSuggestionClick(String query)
            {
                // Submitting here sends the chosen suggestion through onQueryTextSubmit, like a
                // typed query.
                searchView.setQuery(query, true);
            }
        };

        SearchViewCursorAdapter adapter = new SearchViewCursorAdapter(this, listCursor,
                true,
                colorScheme.getTopBar().getHex(),
                colorScheme.getForeground(),
                cursorInteractor);
        adapter.getFilterQueryProvider();
        searchView.setSuggestionsAdapter(adapter);
    }

    private void setDefaultSearchHint()
    {
        String searchHint = ResellerProvider.getSearchHint(this);
        searchView.setQueryHint(searchHint);
    }

    private boolean autoSearchQuery(String query)
    {
        viewModel.getSearchQueryResults(query, false);
        return false;
    }

    private boolean submitSearchQuery(String query)
    {
        // Reports the query to Lotame and hides the keyboard before the request, which is flagged
        // as manual.
        LotameAnalytics.getInstance().sendSearch(query);
        Helper.hideKeyboard(this, findViewById(android.R.id.content));
        viewModel.getSearchQueryResults(query, true);
        return false;
    }

    private void setupSearchMenuItem(MenuItem searchMenuItem)
    {
        Toolbar toolbar = findViewById(R.id.app_bar_search);
        // Both callbacks turn the up button off again. Expanding is allowed, while collapsing
        // returns false and finishes the activity with a result instead.
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener()
        {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item)
            {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                return handleSearchExpand();
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item)
            {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                return handleSearchCollapse();
            }
        });
    }

    private boolean handleSearchExpand()
    {
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(colorScheme.getBackground().getVal()));
        }

        return true;
    }

    private boolean handleSearchCollapse()
    {
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(colorScheme.getBackground().getVal()));
        }

        // Returns RESULT_OK with RESULT_CODE in the "result" extra, then finishes using the slide
        // animation in place of the default transition.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", RESULT_CODE);
        setResult(RESULT_OK, returnIntent);
        finishAfterTransition();

        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
        return false;
    }

    private void setupSearchCloseBtn()
    {
        // Unlike handleSearchCollapse, this closes without setting a result, so the caller
        // receives the default cancelled result.
        closeBtn.setOnClickListener(v ->
        {
            finish();
            overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
        });
    }

    @Override
    public void onSearchIconClicked()
    {
        submitSearchQuery(currentQuery);
    }

    /**
     * Holder for createIntent's extras. Inside this class it hides android.os.Bundle, which is why
     * onCreate names the platform type in full.
     */
    public static class Bundle
    {
        private boolean showCategoriesFist = false;
        byte[] backgroundByteArray = null;

        private String query = null;

        public boolean isShowCategoriesFist()
        {
            return showCategoriesFist;
        }

        public void setShowCategoriesFist(boolean showCategoriesFist)
        {
            this.showCategoriesFist = showCategoriesFist;
        }

        public byte[] getBackgroundByteArray()
        {
            return backgroundByteArray;
        }

        public void setBackgroundByteArray(byte[] backgroundByteArray)
        {
            this.backgroundByteArray = backgroundByteArray;
        }

        public String getQuery()
        {
            return query;
        }

        public void setQuery(String query)
        {
            this.query = query;
        }
    }
}
