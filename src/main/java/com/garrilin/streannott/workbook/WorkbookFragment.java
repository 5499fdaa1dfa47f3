/*
 * Shows a series' workbooks in a RecyclerView built in code: a vertical list of category rows when
 * the layout has categories, otherwise a grid of its content. Every item click goes through an
 * inner listener that logs a workbook-opened analytics event for FeaturedContentDTO items, with
 * this layout as the series, then passes the click unchanged to the host activity. The layout
 * arrives serialised in the arguments and is read in onAttach, before onCreateView uses it.
 */
package com.garrilin.streannott.workbook;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.analytics.AnalyticsConstants;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.application_layout.HorizontalCategoryItemView;
import com.garrilin.streannott.application_layout.category_header.CategoryViewAllInteractor;
import com.garrilin.streannott.application_layout.category_view_all.ViewAllAdapter;
import com.garrilin.streannott.listener.OnItemClickListener;
import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.misc.CategoryViewBundle;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.view_models.MainViewModel;

import java.util.List;

/**
 * A "workbook" tab: the workbooks of a series, as rows of the layout's categories (or a grid of
 * its content when it has none). Opening one sends the workbook-opened event with the layout as
 * the series, then opens the item as any other.
 */
public class WorkbookFragment extends Fragment {

    private static final String ARG_APP_LAYOUT = "appLayoutArg";

    private AppLayout appLayout;
    private OnItemClickListener hostListener;

    /**
     * The layout travels in the arguments bundle, which survives fragment recreation, so it must
     * be Serializable.
     */
    public static WorkbookFragment newInstance(AppLayout appLayout) {
        WorkbookFragment fragment = new WorkbookFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_APP_LAYOUT, appLayout);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement OnItemClickListener, or attaching throws
        // ClassCastException.
        hostListener = (OnItemClickListener) context;
        appLayout = getArguments() != null ? (AppLayout) getArguments().getSerializable(ARG_APP_LAYOUT) : null;
        // An empty layout is used when the arguments are missing, so later calls on appLayout do
        // not hit null.
        if (appLayout == null) {
            appLayout = new AppLayout();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        // A null or malformed colour string throws; the list then keeps its default background.
        try {
            list.setBackgroundColor(Color.parseColor(appLayout.getMainBackgroundColor()));
        } catch (Exception e) {
            // no background colour
        }
        List<Category> categories = appLayout.getCategories();
        if (categories != null && !categories.isEmpty()) {
            // The view model is scoped to the activity, so it is shared with the activity and its
            // other fragments.
            MainViewModel mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
            CategoryViewAllInteractor viewAll = new CategoryViewAllInteractor() {
                @Override
                public void onViewAllClick(CategoryViewBundle bundle) {
                    // Runs the interface's default handling first, then hands the bundle to the
                    // view model.
                    CategoryViewAllInteractor.super.onViewAllClick(bundle);
                    mainViewModel.clickOnViewAll(bundle);
                }
            };
            list.setLayoutManager(new LinearLayoutManager(requireContext()));
            list.setAdapter(new RecyclerView.Adapter<HorizontalCategoryItemView>() {
                @NonNull
                @Override
                public HorizontalCategoryItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return HorizontalCategoryItemView.inflateViewHolder(parent);
                }

                @Override
                public void onBindViewHolder(@NonNull HorizontalCategoryItemView holder, int position) {
                    // Rows get the wrapping listener, not hostListener, so workbook clicks are
                    // logged before they are forwarded.
                    holder.populateViewHolder(requireContext(), appLayout, listener, viewAll, categories.get(position));
                }

                @Override
                public int getItemCount() {
                    return categories.size();
                }
            });
        } else {
            // GridLayoutManager rejects a span count below 1, so zero or negative columns fall
            // back to one column.
            list.setLayoutManager(new GridLayoutManager(requireContext(), Math.max(1, appLayout.getColumns())));
            // Grid clicks report position 0, with no linked content or category, and all flags
            // false.
            list.setAdapter(new ViewAllAdapter(appLayout.getContent(),
                    content -> listener.onItemClick(content, 0, null, appLayout, null, false, false, false)));
        }
        return list;
    }

    /**
     * Initialised at construction, before onAttach, but it reads hostListener and appLayout only
     * when a click arrives.
     */
    private final OnItemClickListener listener = new OnItemClickListener() {
        @Override
        public void onItemClick(Object object, int position, List<?> linkedContent, AppLayout layout, String lastPlayedFromCategory,
                                Boolean recommendationEnabled, Boolean containsSearchChannelData, boolean showSeasons) {
            // Only featured-content items are logged; any other object is forwarded without an
            // event.
            if (object instanceof FeaturedContentDTO) {
                FeaturedContentDTO workbook = (FeaturedContentDTO) object;
                new FirebaseAnalyticsBundleBuilder().sendWorkbookOpenedEvent(AnalyticsConstants.KEY_SEGMENT_WORKBOOK_OPENED,
                        workbook.getId(), workbook.getName(), appLayout.getId(), appLayout.getNameEn());
            }
            hostListener.onItemClick(object, position, linkedContent, layout, lastPlayedFromCategory,
                    recommendationEnabled, containsSearchChannelData, showSeasons);
        }

        // Refreshes and profile reloads pass straight to the host.
        @Override
        public void refresh() {
            hostListener.refresh();
        }

        @Override
        public void profileChangedReloadContent() {
            hostListener.profileChangedReloadContent();
        }
    };
}
