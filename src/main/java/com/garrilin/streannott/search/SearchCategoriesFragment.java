/*
 * Shows a vertical list of either series or categories, chosen by the reseller's search type, and
 * reacts to taps on its rows. It takes the SearchViewModel scoped to the host activity, so the
 * results screen it opens works on the same instance. Once the view exists, initViewModels
 * registers observers and getList fires the request; each observer rebuilds the adapter from
 * whatever list arrives. A category tap asks the view model for that category's videos and, when
 * some come back, swaps in SearchResultsFragment, while a series tap launches MainLayoutActivity
 * for that item.
 */
package com.garrilin.streannott.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.adapter.recycler.SearchCategoriesAdapter;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SnackAlerts;

import java.util.List;

public class SearchCategoriesFragment extends Fragment implements SearchCategoriesAdapter.ListenerCategory, SearchCategoriesAdapter.ListenerSeries {

    public static String TAG = SearchCategoriesFragment.class.getSimpleName();

    RecyclerView rvSearchCategories;
    ConstraintLayout container;

    /**
     * Replaced in initViewModels by the activity-scoped instance; every observer and request below
     * goes through that one.
     */
    SearchViewModel searchViewModel = new SearchViewModel();

    /**
     * The arguments bundle is empty; nothing in this fragment reads it.
     */
    public static SearchCategoriesFragment newInstance() {
        Bundle bundle = new Bundle();

        SearchCategoriesFragment fragment = new SearchCategoriesFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_categories, container, false);
        findViews(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModels();
        getList();
    }

    private void findViews(View root) {
        container = root.findViewById(R.id.search_categories_wrapper);
        rvSearchCategories = root.findViewById(R.id.search_categories_list);
    }

    private void initViewModels() {
        searchViewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);
        // Observers are bound to the view's lifecycle, so they stop receiving after onDestroyView
        // and attach again to a new view. A null category list is ignored.
        searchViewModel.searchCategoriesState.observe(getViewLifecycleOwner(), categoryList -> {
            if (categoryList != null) {
                setupCategoriesList(categoryList);
            }
        });

        searchViewModel.seriesState.observe(getViewLifecycleOwner(), seriesList -> {
            if (seriesList != null) {
                setupSeriesList(seriesList);
            } else {
                // Unlike a null category list, a null series list is reported to the user as
                // nothing found.
                Toast.makeText(requireContext(), R.string.nothing_found, Toast.LENGTH_SHORT).show();
            }
        });
        searchViewModel.searchCategoriesErrorState.observe(getViewLifecycleOwner(), new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
                Logger.logError(TAG, "searchError ", throwable);
            }
        });

        searchViewModel.categoryVodsState.observe(getViewLifecycleOwner(), vodList -> {
            // A category whose video list is null or empty stays on this screen with a notice;
            // only a non-empty list moves on to the results.
            if (vodList == null || vodList.size() == 0) {
                SnackAlerts.show(requireActivity(), getString(R.string.empty_category_content_pending));
            } else {
                openSearchResultFragment();
            }
        });
        searchViewModel.vodsCategoryErrorState.observe(getViewLifecycleOwner(), this::handleVodsCategoryError);
    }

    private void openSearchResultFragment() {
        SearchResultsFragment fragment = SearchResultsFragment.newInstance();
        // Swaps whatever is in search_container for the results; with no back-stack entry, Back
        // does not undo the swap.
        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.search_container, fragment, SearchResultsFragment.TAG).commit();
    }

    private void setupSeriesList(List<FeaturedContentDTO> seriesList) {
        // The cast selects the series listener, since the fragment implements both listener
        // interfaces, so taps arrive in onSeriesClick.
        SearchCategoriesAdapter adapter =
                new SearchCategoriesAdapter(seriesList, (SearchCategoriesAdapter.ListenerSeries) this);
        rvSearchCategories.setAdapter(adapter);
        rvSearchCategories.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
    }

    private void setupCategoriesList(List<Category> categories) {
        // Same pattern with the category listener, so taps arrive in onCategoryClick.
        SearchCategoriesAdapter adapter =
                new SearchCategoriesAdapter(categories, (SearchCategoriesAdapter.ListenerCategory) this);
        rvSearchCategories.setAdapter(adapter);
        rvSearchCategories.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
    }

    private void getList() {
        // Only SERIES and CATEGORY start a request; any other search type leaves the list empty.
        switch (ResellerProvider.getSearchType()) {
            case SERIES:
                getSeries();
                break;
            case CATEGORY:
                getCategories();
        }
    }

    private void getSeries() {
        searchViewModel.getSeries();
    }

    private void getCategories() {
        searchViewModel.getSearchCategories();
    }

    @Override
    public void onCategoryClick(Category item) {
        // The outcome arrives later through categoryVodsState or vodsCategoryErrorState, not as a
        // return value.
        searchViewModel.getVodsInCategories(item.getId());
    }

    @Override
    public void onSeriesClick(FeaturedContentDTO item) {
        // The keyboard is hidden before this fragment's screen is left.
        Helper.hideKeyboard(requireContext(), container);
        Intent intent = new Intent(requireContext(), MainLayoutActivity.class);
        // CLEAR_TOP with NEW_TASK reuses an existing MainLayoutActivity and removes activities
        // above it; the item id goes as intentVodId with showMovie and fromActivity set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("showMovie", true);
        intent.putExtra("fromActivity", true);
        intent.putExtra("intentVodId", item.getId());
        startActivity(intent);
    }

    private void handleVodsCategoryError(Throwable throwable) {
        // The throwable is neither shown nor logged; every failure gets the same retry message.
        SnackAlerts.show(requireActivity(), getString(R.string.server_error_try_again));
    }

}
