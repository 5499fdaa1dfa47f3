/*
 * Shows one app layout as a two-column grid of rows plus an optional live player, driven by a
 * ScrollLayoutViewModel fed the layout id from the arguments. Once the view exists,
 * processAppLayout is requested and the observer reacts to each state: INITIAL rebuilds
 * background, list and player, while UPDATE_SELECTION swaps row data, rebinds live channel rows in
 * place and updates the player. While resumed, a new updatedLayoutSignal string triggers a reload.
 */
package com.garrilin.streannott.application_layout.scroll_layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.application_layout.category_header.CategoryViewAllInteractor;
import com.garrilin.streannott.application_layout.refresh.RefreshLayoutEvent;
import com.garrilin.streannott.application_layout.scroll_layout.liveplayer.LivePlayerFragment;
import com.garrilin.streannott.application_layout.scroll_layout.liveplayer.LivePlayerViewModel;
import com.garrilin.streannott.application_layout.scroll_layout.liveplayer.PlayerScrollItem;
import com.garrilin.streannott.databinding.FragmentApplicationLayoutContentBinding;
import com.garrilin.streannott.listener.OnItemClickListener;
import com.garrilin.streannott.model.misc.CategoryViewBundle;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.view_models.MainViewModel;

public class ScrollLayoutFragment extends Fragment {

    private static final String ARG_LAYOUT_ID = "layoutId";
    private static String TAG = ScrollLayoutFragment.class.getSimpleName();
    private MainViewModel mainViewModel;
    private FragmentApplicationLayoutContentBinding binding;
    private OnItemClickListener onItemClickListener;
    private ScrollLayoutViewModel viewModel;
    private String appLayoutId;
    private LivePlayerViewModel livePlayerViewModel;
    /**
     * Last updatedLayoutSignal value acted on, used to skip repeats of the same signal.
     */
    private String ref;

    public static ScrollLayoutFragment newInstance(String appLayoutId) {
        ScrollLayoutFragment fragment = new ScrollLayoutFragment();
        Bundle args = new Bundle();
        // Storing the id in the arguments Bundle lets the framework restore it when the fragment
        // is recreated.
        args.putString(ARG_LAYOUT_ID, appLayoutId);
        fragment.setArguments(args);
        return fragment;
    }

    public ScrollLayoutFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments appLayoutId stays null, and null is what processAppLayout receives.
        if (getArguments() != null) {
            appLayoutId = getArguments().getString(ARG_LAYOUT_ID);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentApplicationLayoutContentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // viewModel is only assigned inside initViewModels, so it must run before
        // processAppLayout.
        initViewModels();
        viewModel.processAppLayout(appLayoutId);
    }

    public void initViewModels() {
        // The player view model is scoped to this fragment; MainViewModel is scoped to the
        // activity.
        livePlayerViewModel = new ViewModelProvider(this).get(LivePlayerViewModel.class);
        mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // The key is the current time in milliseconds, so every call gets a fresh
        // ScrollLayoutViewModel rather than one from an earlier view of this fragment.
        viewModel = new ViewModelProvider(this,
                new ScrollLayoutViewModelFactory(ScrollLayoutRepository.getInstance())
        ).get(String.valueOf(System.currentTimeMillis()), ScrollLayoutViewModel.class);
        // Observed with the view lifecycle, so delivery stops when the view is destroyed; states
        // lacking a layout or its AppLayout are ignored.
        viewModel.layout.observe(getViewLifecycleOwner(), state -> {
            if (state == null || state.getScrollLayout() == null || state.getScrollLayout().getAppLayout() == null) return;

            ScrollLayout layout = state.getScrollLayout();
            switch (state.getState()) {
                case INITIAL:
                    loadContent(layout);
                    break;
                // Requires an adapter installed by an earlier INITIAL state. The payload lets live
                // channel rows update in place; other rows in the range are fully rebound by the
                // adapter's fallback.
                case UPDATE_SELECTION:
                    ((ScrollLayoutAdapter) binding.scrollLayoutRv.getAdapter()).updateData(layout.getContent());
                    binding.scrollLayoutRv.getAdapter().notifyItemRangeChanged(0, layout.getContent().size(), ScrollLayoutAdapter.Payloads.LIVE_CHANNEL_UPDATE_SELECTED);
                    setupPlayerContent(layout.getPlayerScrollItem());
                    break;
            }
        });
    }

    private void loadContent(ScrollLayout layout) {
        setBackground(layout);
        setupListContent(layout);
        setupPlayerContent(layout);
    }

    private void setBackground(ScrollLayout layout) {
        // Color.parseColor throws on a malformed string; the catch leaves the previous background
        // in place.
        try {
            if (layout != null && layout.getAppLayout() != null && !TextUtils.isEmpty(layout.getAppLayout().getMainBackgroundColor())) {
                binding.scrollLayoutRv.setBackgroundColor(Color.parseColor(layout.getAppLayout().getMainBackgroundColor()));
                binding.appLayoutContentContainer.setBackgroundColor(Color.parseColor(layout.getAppLayout().getMainBackgroundColor()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null layout hides the player area; otherwise the layout's player item decides.
     */
    private void setupPlayerContent(ScrollLayout layout) {
        if (layout != null) {
            setupPlayerContent(layout.getPlayerScrollItem());
        } else {
            binding.scrollLayoutPlayerContainer.setVisibility(View.GONE);
        }
    }

    private void setupPlayerContent(PlayerScrollItem playerScrollItem) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        // Height keeps a 16:9 ratio with integer division: a width of 1080 gives 9720/16 = 607
        // pixels.
        int height = (width*9)/16;

        if (playerScrollItem != null) {
            livePlayerViewModel.setPlayerContent(playerScrollItem, width, height);

            // The child fragment is added once under the tag LIVE; later calls only pass new
            // content and size through livePlayerViewModel.
            if ( getChildFragmentManager().findFragmentByTag("LIVE") == null) {
                LivePlayerFragment playerFragment = LivePlayerFragment.newInstance(getLayoutName());
                getChildFragmentManager().beginTransaction()
                        .replace(binding.scrollLayoutPlayerContainer.getId(), playerFragment, "LIVE")
                        .commit();
            }

            binding.scrollLayoutPlayerContainer.setVisibility(View.VISIBLE);
        } else {
            binding.scrollLayoutPlayerContainer.setVisibility(View.GONE);
        }
    }

    private void setupListContent(ScrollLayout layout) {
        binding.scrollLayoutRv.invalidate();
        binding.scrollLayoutRv.setAdapter(null);
        GridLayoutManager manager = new GridLayoutManager(requireContext(), 2);
        // Live channel rows take one of the two spans so two sit side by side; every other type
        // spans the full width. The lookup reads whatever adapter is attached at call time.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter<?> adapter = binding.scrollLayoutRv.getAdapter();
                int type = adapter.getItemViewType(position);
                return type == ScrollLayoutAdapter.TYPE_LIVE_CHANNEL ? 1 : 2;
            }
        });
        binding.scrollLayoutRv.setLayoutManager(manager);
        // A pool size of zero means player holders are never kept for reuse, so each player row
        // gets a new holder.
        binding.scrollLayoutRv.getRecycledViewPool().setMaxRecycledViews(ScrollLayoutAdapter.TYPE_PLAYER, 0);
        ScrollLayoutAdapter galleryAdapter = new ScrollLayoutAdapter(
                getContext(),
                layout.getContent(),
                layout.getAppLayout(),
                true,
                onItemClickListener,
                new CategoryViewAllInteractor() {
                    @Override
                    public void onViewAllClick(CategoryViewBundle bundle) {
                        // Runs the interface's default handling first, then forwards the bundle to
                        // the activity-scoped MainViewModel.
                        CategoryViewAllInteractor.super.onViewAllClick(bundle);
                        mainViewModel.clickOnViewAll(bundle);
                    }
                }, item -> {
                    // Selection is not changed here; the clicked item is handed to the view model.
                    viewModel.updateLiveChannelSelection(item);
                    Logger.log(TAG, "Click on Live Channel in Scroll Layout: " + item.getTitle());
                }
        );
        binding.scrollLayoutRv.setAdapter(galleryAdapter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(Helper.changeLocale(context,
                SharedPreferencesHelper.getSelectedLanguage(context)));
        // The host context must implement OnItemClickListener, or this cast throws
        // ClassCastException.
        onItemClickListener = (OnItemClickListener) getContext();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view hierarchy; observers tied to the view lifecycle
        // are removed by LiveData on their own.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removed here and added again in onResume, so layout updates are only handled while
        // resumed.
        RefreshLayoutEvent.updatedLayoutSignal.removeObservers(getViewLifecycleOwner());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        RefreshLayoutEvent.updatedLayoutSignal.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String signal) {
                // LiveData hands a newly added observer the current value, so each resume
                // re-delivers the last signal and the ref comparison skips it: after handling A, a
                // resume re-delivers A and is ignored, while a later B reloads. Nulls, such as
                // from RefreshLayoutEvent.clear, are skipped.
                if (isResumed() && signal != null &&
                        (ref == null || !ref.equals(signal))) {
                    Logger.log(RefreshLayoutEvent.TAG, "begin refresh of layout");
                    ref = signal;
                    viewModel.processAppLayout(appLayoutId);
                }
            }
        });
    }

    private String getLayoutName() {
        // Returns getNameEn of the current AppLayout, or an empty string when none is loaded.
        ScrollLayout layout = viewModel.getScrollLayout();
        if (layout != null && layout.getAppLayout() != null) {
            return layout.getAppLayout().getNameEn();
        }
        return "";
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onItemClickListener = null;
    }

}
