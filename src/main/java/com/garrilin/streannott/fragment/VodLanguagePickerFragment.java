/*
 * Lists one option per stream so the user can pick a language, drawn over a blurred snapshot of
 * the activity content. onViewCreated runs its steps in order: it reads the arguments, gets the
 * activity-scoped MainViewModel, hides the menu icon, builds the options, fills the list and sets
 * the background. Options need both streams and type, and hiding the icon needs the view model, so
 * that order has to be kept. A tapped option is passed to the callback set through
 * setStreamLanguageCallback, which must be set before the user taps an option.
 */
package com.garrilin.streannott.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.adapter.recycler.VodLanguageAdapter;
import com.garrilin.streannott.interfaces.StreamLanguageCallback;
import com.garrilin.streannott.model.content.Stream;
import com.garrilin.streannott.model.misc.StreamLanguageOption;
import com.garrilin.streannott.util.BlurBuilder;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.view_models.MainViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VodLanguagePickerFragment extends Fragment {

    /**
     * Only TYPE_PLAY changes the option label; any other type, TYPE_DOWNLOAD included, shows the
     * uppercased language code.
     */
    public static final String TYPE_PLAY = "playPlangPicker";
    public static final String TYPE_DOWNLOAD = "downloadLangPacker";
    public static String TAG = VodLanguagePickerFragment.class.getSimpleName();

    public static String ARG_STREAMS = "STREAMS_ARG";
    public static String ARG_TYPE = "TYPE_ARG";

    ConstraintLayout container;
    RecyclerView rvLanguages;

    public List<Stream> streams;
    /**
     * Kept on the fragment and refilled by setupStreamOptions, which clears it first.
     */
    public List<StreamLanguageOption> streamOptions = new ArrayList<>();

    MainViewModel viewModel;

    StreamLanguageCallback listener;

    private String type;

    public VodLanguagePickerFragment() {
        //require empty
    }

    public static VodLanguagePickerFragment newInstance(List<Stream> items, String type) {
        VodLanguagePickerFragment fragment = new VodLanguagePickerFragment();
        Bundle arguments = new Bundle();
        // The cast throws ClassCastException if the caller passes a List implementation that is
        // not Serializable.
        arguments.putSerializable(ARG_STREAMS, (Serializable) items);
        arguments.putString(ARG_TYPE, type);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vod_language_picker, container, false);
        findViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupArguments();
        setupViewModels();
        updateActionbar();
        setupStreamOptions();
        setupLanguagesRv(streamOptions);
        setupBackground();
    }

    private void updateActionbar() {
        hideMenuIcon();
    }

    private void hideMenuIcon() {
        viewModel.updateMenuIconVisibility(false);
    }

    private void findViews(View v) {
        container = v.findViewById(R.id.vod_language_picker_container);
        rvLanguages = v.findViewById(R.id.vod_language_picker_list);
    }

    private void setupArguments() {
        if (getArguments() != null) {
            // streams stays unset when the argument is missing.
            if (getArguments().getSerializable(ARG_STREAMS) != null) {
                streams = (List<Stream>) getArguments().getSerializable(ARG_STREAMS);
            }
            type = getArguments().getString(ARG_TYPE);
        }
    }

    private void setupViewModels() {
        viewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
    }

    private void setupStreamOptions() {
        int streamNameResId = getStreamNameResId(type);
        // Clearing first stops duplicate options when onViewCreated runs again for a recreated
        // view, because this list outlives the view.
        streamOptions.clear();

        for (int i = 0; i < streams.size(); i++) {
            StreamLanguageOption streamOption = new StreamLanguageOption();
            streamOption.setStream(streams.get(i));
            // Example: for TYPE_PLAY and language code "es", the watch_now string is resolved in
            // that locale; with no label resource, "es" is shown as "ES".
            streamOption.setName(streamNameResId != 0 ? LocaleHelper.getStringWithLocaleById(streamNameResId, streams.get(i).getLanguageCode(), requireContext()) : streams.get(i).getLanguageCode().toUpperCase());

            streamOptions.add(streamOption);
        }
    }

    /**
     * Returns 0 for a null, empty or unrecognised type; 0 is never a valid resource id, so
     * setupStreamOptions uses it to mean no label.
     */
    private int getStreamNameResId(String type) {
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case TYPE_PLAY:
                    return R.string.watch_now;

            }
        }
        return 0;
    }

    private void setupLanguagesRv(List<StreamLanguageOption> streamLanguageOptions) {
        // The listener is read when a click happens, so a callback set after the list was built
        // still receives it.
        VodLanguageAdapter adapter = new VodLanguageAdapter(streamLanguageOptions, option -> listener.onStreamOptionClicked(option));
        rvLanguages.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        rvLanguages.setAdapter(adapter);
    }

    public void setStreamLanguageCallback(StreamLanguageCallback listener) {
        this.listener = listener;
    }

    private void setupBackground() {
        // Same blur as the purchase links screen: a frosted copy of the content view placed behind
        // the list.
        Bitmap bitmap = BlurBuilder.blur(requireActivity().findViewById(android.R.id.content), requireActivity().getWindowManager(), "#BF000000");
        BitmapDrawable blurredBm = new BitmapDrawable(getResources(), bitmap);

        container.setBackground(blurredBm);
        // An empty listener makes the container clickable, so taps are consumed and never reach
        // views underneath.
        container.setOnClickListener(v -> {
            //consume the click to not propagate it under
        });
    }
}
