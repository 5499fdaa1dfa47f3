/*
 * Shows one tab of a mixed layout, or a category's content in its place. showLayout flattens the
 * layout into a single list: the continue-watching item, the profile categories as one entry, then
 * the categories and the content. The grid's span lookup and the adapter both index that same
 * list. populateCategory replaces the list with the category's content fetched from the API, and
 * closeCategory, reached from back or from a failed fetch, rebuilds the layout. A static field,
 * shared by every instance, records that some category is open. Poll votes reload the poll and
 * patch the matching entries in place.
 */
package com.garrilin.streannott.application_layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.application_layout.adapter.AppLayoutMixedContentAdapter;
import com.garrilin.streannott.application_layout.category_header.CategoryViewAllInteractor;
import com.garrilin.streannott.campaign.inside_poll.PollView;
import com.garrilin.streannott.campaign.inside_poll.model.Poll;
import com.garrilin.streannott.databinding.FragmentApplicationLayoutContentBinding;
import com.garrilin.streannott.listener.OnItemClickListener;
import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.misc.CategoryViewBundle;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.CategoryUtil;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.view_models.MainViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of a mixed layout: its categories as horizontal rows and its content as tiles (a grid
 * of the layout's columns, items spanning their weight, when span is set), with the profile
 * categories, continue watching and inline polls. A tapped category tile shows that category's
 * content in place until back is pressed.
 */
public class AppLayoutMixedContentFragment extends Fragment implements AppLayoutMixedContentAdapter.OnAdapterInteractionListener,
        PollView.MixedPollInteractor, CategoryViewAllInteractor {

    /**
     * Arguments are used so the layout and span flag survive the fragment being recreated.
     */
    private static final String ARG_APP_LAYOUT = "appLayoutArg";
    private static final String ARG_SPAN = "spanArg";

    /**
     * The category shown in place of a layout, in whichever tab; null when none is.
     */
    private static FeaturedContentDTO openCategory;

    /**
     * Never null after onCreate, because an empty AppLayout stands in when no argument was given.
     */
    private AppLayout appLayout;
    private boolean span;
    /**
     * Non-null only between onCreateView and onDestroyView. The asynchronous callbacks check it
     * before touching views.
     */
    private FragmentApplicationLayoutContentBinding binding;
    /**
     * The host context, cast in onAttach. A host that does not implement OnItemClickListener makes
     * that cast throw ClassCastException.
     */
    private OnItemClickListener onItemClickListener;
    private MainViewModel mainViewModel;
    /**
     * The list that the adapter and the span lookup both index. It must be reassigned before
     * setAdapter, so that positions match what is shown.
     */
    private List<Object> data = new ArrayList<>();
    /**
     * The category this instance is showing. Responses are compared to it by identity, so answers
     * for an earlier category are ignored.
     */
    private FeaturedContentDTO shownCategory;
    private FeaturedContentDTO pendingCategory;
    /**
     * When true, position 0 holds the continue-watching item, and it spans the whole width.
     */
    private boolean hasContinueWatching;
    /**
     * Only the latest category request is kept. It is cancelled when a new one starts or the view
     * is destroyed.
     */
    private Call<List<FeaturedContentDTO>> categoryCall;
    /**
     * Holds the poll reloads. They are disposed in onDestroy, not onDestroyView, so one can finish
     * without a view; updatePoll returns early then.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static AppLayoutMixedContentFragment newInstance(AppLayout appLayout, boolean span) {
        AppLayoutMixedContentFragment fragment = new AppLayoutMixedContentFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_APP_LAYOUT, appLayout);
        args.putBoolean(ARG_SPAN, span);
        fragment.setArguments(args);
        return fragment;
    }

    public static boolean isCategoryOpen() {
        return openCategory != null;
    }

    public static void setCategoryOpen(FeaturedContentDTO category) {
        openCategory = category;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            appLayout = (AppLayout) getArguments().getSerializable(ARG_APP_LAYOUT);
            span = getArguments().getBoolean(ARG_SPAN);
        }
        if (appLayout == null) {
            appLayout = new AppLayout();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The selected language's locale is applied to the context handed to super.onAttach.
        // getContext still returns the host, which is cast to the click listener.
        super.onAttach(Helper.changeLocale(context, SharedPreferencesHelper.getSelectedLanguage(context)));
        onItemClickListener = (OnItemClickListener) getContext();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentApplicationLayoutContentBinding.inflate(inflater, container, false);
        binding.scrollLayoutPlayerContainer.setVisibility(View.GONE);
        // A missing or unparseable colour throws here, and the layout's default background is
        // kept.
        try {
            binding.appLayoutContentContainer.setBackgroundColor(Color.parseColor(appLayout.getMainBackgroundColor()));
        } catch (Exception e) {
            // no background colour: the default one stays
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // A category requested before the view existed is shown now instead of the layout.
        if (pendingCategory != null) {
            populateCategory(pendingCategory);
            pendingCategory = null;
        } else {
            showLayout();
        }
    }

    private int columns() {
        // Without span this is one column. With span it is the layout's column count, raised to at
        // least 1 (0 gives 1).
        return span ? Math.max(1, appLayout.getColumns()) : 1;
    }

    private void showLayout() {
        shownCategory = null;
        data = new ArrayList<>();
        String lastPlayed = SharedPreferencesHelper.getLastPlayedChannel(SharedPreferencesHelper.getLastPlayedType());
        // The stored last-played JSON is parsed into a FeaturedContentDTO and placed first, but
        // only when the layout enables continue watching and a value is stored.
        hasContinueWatching = appLayout.getContinueWatching() && lastPlayed != null;
        if (hasContinueWatching) {
            data.add(new Gson().fromJson(lastPlayed, FeaturedContentDTO.class));
        }
        if (appLayout.getProfileCategories() != null && !appLayout.getProfileCategories().isEmpty()) {
            // The whole profile-category list is one entry, so it takes one position and one
            // full-width row.
            data.add(appLayout.getProfileCategories());
        }
        if (appLayout.getCategories() != null) {
            data.addAll(appLayout.getCategories());
        }
        if (appLayout.getContent() != null) {
            data.addAll(appLayout.getContent());
        }
        setAdapter(new AppLayoutMixedContentAdapter(requireActivity(), data, appLayout, onItemClickListener,
                this, this, this, columns()));
    }

    private void setAdapter(AppLayoutMixedContentAdapter adapter) {
        int columns = columns();
        // A new manager is built on each adapter change so that it picks up the current column
        // count.
        GridLayoutManager manager = new GridLayoutManager(requireContext(), columns);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Tiles take their weight in columns (one without a weight); rows, headers and
                // the continue-watching row take the whole width.
                Object item = position < data.size() ? data.get(position) : null;
                if (item instanceof FeaturedContentDTO && !(hasContinueWatching && position == 0)) {
                    FeaturedContentDTO dto = (FeaturedContentDTO) item;
                    if (!("category".equals(dto.getType()) && dto.isViewAll())) {
                        // With 3 columns, a weight of 2 spans 2, a weight of 5 is capped at 3, and
                        // a weight of 0 or less is raised to 1.
                        return Math.max(1, Math.min(columns, dto.getWeight()));
                    }
                }
                return columns;
            }
        });
        binding.scrollLayoutRv.setLayoutManager(manager);
        binding.scrollLayoutRv.setAdapter(adapter);
    }

    /**
     * Shows the content of the category in place of the layout.
     */
    @Override
    public void populateCategory(FeaturedContentDTO itemDTO) {
        // Before onCreateView the request is remembered, and onViewCreated shows it.
        if (binding == null) {
            pendingCategory = itemDTO;
            return;
        }
        shownCategory = itemDTO;
        setCategoryOpen(itemDTO);
        updateParent(false);
        data = new ArrayList<>();
        hasContinueWatching = false;
        // The old adapter is removed so the layout is not shown while the category loads.
        binding.scrollLayoutRv.setAdapter(null);

        // The earlier request is cancelled so its answer cannot overwrite this category's.
        if (categoryCall != null) {
            categoryCall.cancel();
        }
        // The profile id is null when no account profile is stored.
        String profileId = SharedPreferencesHelper.getLastLoggedInAccountProfile() != null
                ? SharedPreferencesHelper.getLastLoggedInAccountProfile().getId() : null;
        categoryCall = AppController.getInstance().getApiInterface()
                .getContentByCategories(SharedPreferencesHelper.getFullAccessToken(), itemDTO.getId(), profileId);
        categoryCall.enqueue(new Callback<List<FeaturedContentDTO>>() {
            @Override
            public void onResponse(Call<List<FeaturedContentDTO>> call, Response<List<FeaturedContentDTO>> response) {
                // The answer is dropped if the view is gone or another category was shown
                // meanwhile.
                if (binding == null || shownCategory != itemDTO) {
                    return;
                }
                // A null body gives an empty list rather than failing.
                data = response.body() != null ? new ArrayList<>(response.body()) : new ArrayList<>();
                setAdapter(new AppLayoutMixedContentAdapter(requireActivity(), data, appLayout, itemDTO.getName(),
                        onItemClickListener, AppLayoutMixedContentFragment.this, AppLayoutMixedContentFragment.this, columns()));
            }

            @Override
            public void onFailure(Call<List<FeaturedContentDTO>> call, Throwable t) {
                // A failed fetch goes back to the layout, but only if this category is still the
                // one shown.
                if (binding != null && shownCategory == itemDTO) {
                    closeCategory();
                }
            }
        });
    }

    private void closeCategory() {
        // The open flag is cleared before the layout is rebuilt. The parent then gets its toolbar
        // scroll and swipe refresh back.
        setCategoryOpen(null);
        showLayout();
        updateParent(true);
    }

    /**
     * An open category hides the featured content toolbar and turns swipe refresh off.
     */
    private void updateParent(boolean layoutShown) {
        // Only a parent AppLayoutFragment is updated. A tab hosted elsewhere leaves its parent
        // untouched.
        if (getParentFragment() instanceof AppLayoutFragment) {
            AppLayoutFragment parent = (AppLayoutFragment) getParentFragment();
            parent.enableSwipeRefresh(layoutShown, true);
            parent.setDefaultToolbarScroll(layoutShown);
        }
    }

    /**
     * Opens the category of this tab with the given id, then the given item (if any) from it.
     */
    public void openVodInCategory(String categoryId, FeaturedContentDTO vod) {
        // The category, if found, is shown first. The item is opened either way, with a null
        // category name when no category matched.
        FeaturedContentDTO category = findCategory(categoryId);
        if (category != null) {
            populateCategory(category);
        }
        if (vod != null && onItemClickListener != null) {
            onItemClickListener.onItemClick(vod, 0, null, appLayout, category != null ? category.getName() : null,
                    false, false, false);
        }
    }

    /**
     * The search order is categories, then profile categories, then content items, and the first
     * matching id wins. Categories are converted into a DTO with a localized title; content items
     * are returned as they are.
     */
    private FeaturedContentDTO findCategory(String categoryId) {
        if (categoryId == null) {
            return null;
        }
        List<Category> categories = new ArrayList<>();
        if (appLayout.getCategories() != null) {
            categories.addAll(appLayout.getCategories());
        }
        if (appLayout.getProfileCategories() != null) {
            categories.addAll(appLayout.getProfileCategories());
        }
        for (Category category : categories) {
            if (categoryId.equals(category.getId())) {
                FeaturedContentDTO dto = new FeaturedContentDTO();
                dto.setId(category.getId());
                dto.setName(CategoryUtil.getTitle(getContext(), category));
                dto.setImage(category.getImage());
                dto.setType(category.getType());
                dto.setDetailScreenImage(category.getDetailScreenImage());
                return dto;
            }
        }
        if (appLayout.getContent() != null) {
            for (FeaturedContentDTO dto : appLayout.getContent()) {
                if (categoryId.equals(dto.getId())) {
                    return dto;
                }
            }
        }
        return null;
    }

    /**
     * Scrolls to the position when the layout is this tab's.
     */
    public void setPosition(int position, String layoutId) {
        // The position is checked against the list currently shown, which may be a category rather
        // than the layout.
        if (binding != null && layoutId != null && layoutId.equals(appLayout.getId()) && position >= 0 && position < data.size()) {
            binding.scrollLayoutRv.scrollToPosition(position);
        }
    }

    /**
     * Back closes an open category; other keys are not used here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when it closes a category, telling the caller the key was used.
        if (keyCode == KeyEvent.KEYCODE_BACK && shownCategory != null && binding != null) {
            closeCategory();
            return true;
        }
        return false;
    }

    @Override
    public void onViewAllClick(CategoryViewBundle categoryViewBundle) {
        // The interface's default handling runs first, then the shared view model is told of the
        // click.
        CategoryViewAllInteractor.super.onViewAllClick(categoryViewBundle);
        mainViewModel.clickOnViewAll(categoryViewBundle);
    }

    /**
     * After a vote the poll's results for the user are fetched again and shown (or the poll is
     * hidden when it goes away after one vote).
     */
    @Override
    public void onPollAnsweredReload(Poll poll) {
        // Errors are ignored, so the poll keeps its last state.
        disposables.add(AppController.getInstance().getApiInterface()
                .getPollInfoForUser(SharedPreferencesHelper.getFullAccessToken(), poll.getId(),
                        SharedPreferencesHelper.getUserId(), Config.RESELLER_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updatePoll, e -> {
                }));
    }

    @Override
    public void updatePoll(Poll poll) {
        if (poll == null || binding == null || binding.scrollLayoutRv.getAdapter() == null) {
            return;
        }
        // Every entry holding a poll with the same id is replaced and redrawn on its own.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof FeaturedContentDTO) {
                FeaturedContentDTO dto = (FeaturedContentDTO) data.get(i);
                if ("inside_poll".equals(dto.getType()) && dto.getPoll() != null
                        && TextUtils.equals(dto.getPoll().getId(), poll.getId())) {
                    dto.setPoll(poll);
                    binding.scrollLayoutRv.getAdapter().notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending request is cancelled so its callback does not run without a view.
        if (categoryCall != null) {
            categoryCall.cancel();
        }
        if (shownCategory != null) {
            // The shared open flag is reset so the other tabs do not see this category as still
            // open.
            setCategoryOpen(null);
            shownCategory = null;
        }
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any poll reload still running is disposed with the fragment.
        disposables.dispose();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is dropped so no reference to the host outlives attachment.
        onItemClickListener = null;
    }
}
