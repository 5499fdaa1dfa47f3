/*
 * Shows the program guide and turns taps on a channel or program into an access check and then a
 * player launch. On view creation it reads its arguments, binds an activity-scoped EpgViewModel
 * and shows a loading overlay. The channels result is fed back into the ViewModel to build guide
 * data, and that guide data fills the channel, program, timeline and day adapters of the
 * EpgCustomView. A tap runs checkAccess, and the access result either opens
 * LivePlayerWithAdsActivity, hands the program to the host interactor, or shows a snackbar. When
 * opened from the player, channels are requested once in onViewCreated; otherwise onResume swaps
 * in a fresh guide view and requests them on every resume.
 */
package com.garrilin.streannott.epg.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.garrilin.lotame.LotameAnalytics;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.players.LivePlayerWithAdsActivity;
import com.garrilin.streannott.epg.EpgUtil;
import com.garrilin.streannott.epg.EpgViewModel;
import com.garrilin.streannott.epg.adapter.EpgChannelAdapter;
import com.garrilin.streannott.epg.adapter.EpgDaysAdapter;
import com.garrilin.streannott.epg.adapter.EpgMainAdapter;
import com.garrilin.streannott.epg.adapter.EpgTimelineAdapter;
import com.garrilin.streannott.epg.interfaces.ChannelListener;
import com.garrilin.streannott.epg.interfaces.EpgFragmentInteractor;
import com.garrilin.streannott.epg.interfaces.ProgramsListener;
import com.garrilin.streannott.epg.model.EpgChannel;
import com.garrilin.streannott.epg.model.EpgDay;
import com.garrilin.streannott.epg.model.EpgProgram;
import com.garrilin.streannott.epg.model.EpgTimeline;
import com.garrilin.streannott.epg.model.EpgViewBundle;
import com.garrilin.streannott.model.content.Channel;
import com.garrilin.streannott.model.misc.ContentData;

import genericepg.duna.project.listener.RecyclerItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EpgFragment extends Fragment implements RecyclerItemClickListener.OnItemClickListener, ProgramsListener, ChannelListener {

    /**
     * Tag under which EpgPlayerView adds this fragment and later finds it again to remove it.
     */
    public static String TAG = EpgFragment.class.getSimpleName();
    public static String FROM_PLAYER = "fromPlayer";
    public static String FROM_STANDARD = "fromStandard";
    private static String ARG_FROM = "openedFromArg";
    private static String ARG_BACKGROUND_COLOR = "backgroundColorArg";
    private static String ARG_TYPE = "typeArg";
    /**
     * Defaults kept when the arguments lack a value; type is compared below against
     * "horizontalFuture" and "horizontalPast".
     */
    private String openedFrom = FROM_STANDARD;
    private String type = "horizontalFuture";
    private String backgroundColor;

    private EpgCustomView epgView;
    private ProgramsListener programsListener;
    private EpgFragmentInteractor interactor;

    private EpgViewModel epgViewModel;

    private List<EpgDay> dayTabsList;
    /**
     * End dates taken from the clicked row before checkAccess and later attached to the player
     * intent. They are set only for the "horizontalFuture" type, so otherwise the field keeps an
     * earlier value or stays null.
     */
    private List<Long> epgProgramRowEndDates;
    private EpgDaysAdapter daysAdapter;
    private FrameLayout progressWrapper;

    /**
     * Copies the bundle values into the fragment arguments, which the framework restores when it
     * recreates the fragment, so setupIntentParams can read them in onViewCreated.
     */
    public static EpgFragment newInstance(EpgViewBundle viewBundle) {
        Bundle args = new Bundle();
        EpgFragment fragment = new EpgFragment();

        args.putString(ARG_FROM, viewBundle.getOpenedFrom());
        args.putString(ARG_BACKGROUND_COLOR, viewBundle.getBackgroundColor());
        args.putString(ARG_TYPE, viewBundle.getType());

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onViewCreated on first show, so for the standard entry point this is
        // where channels are first requested. The view is replaced by a new EpgCustomView in the
        // same parent, so each resume starts from a view with no adapters until fresh data
        // arrives.
        if (!TextUtils.isEmpty(openedFrom) && openedFrom.equals(FROM_STANDARD)) {
            showLoading();
            ViewGroup mParent = ((ViewGroup) epgView.getParent());
            mParent.removeView(epgView);
            EpgCustomView epgCustomView = new EpgCustomView(requireContext());
            mParent.addView(epgCustomView);
            epgView = epgCustomView;
            epgView.setType(type);
            epgView.setOpenedFrom(openedFrom);
            epgViewModel.getEpgChannels();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_epg, container, false);
        findViews(view);


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read before type and openedFrom are passed to the view and to the
        // ViewModel factory.
        setupIntentParams();
        epgView.setType(type);
        epgView.setOpenedFrom(openedFrom);
        initViewModels();
        setLoadingColor();
        showLoading();
        // From the player, onResume does nothing, so the single channel request happens here.
        if (!TextUtils.isEmpty(openedFrom) && openedFrom.equals(FROM_PLAYER)) {
            epgViewModel.getEpgChannels();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host becomes the interactor only if it implements EpgFragmentInteractor; otherwise
        // interactor stays null and each use below checks for that.
        try {
            interactor = (EpgFragmentInteractor) context;
        } catch (ClassCastException e) {
            //do nothing
        }
    }

    private void findViews(View view) {
        epgView = view.findViewById(R.id.epg_view);
        progressWrapper = view.findViewById(R.id.epg_progress_wrapper);

    }

    private void initViewModels() {
        // Scoped to the activity, so the ViewModel outlives this fragment's view. The factory
        // arguments take effect only when the ViewModel is first created for that activity; later
        // fragments reuse the existing instance as is.
        epgViewModel = new ViewModelProvider(requireActivity(), new EpgViewModel.Factory(type, openedFrom.equals(FROM_STANDARD))).get(EpgViewModel.class);

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are added again on the next onViewCreated. A null channel list means loading failed.
        epgViewModel.channelsState.observe(getViewLifecycleOwner(), channels -> {
            if (channels != null) {
                epgViewModel.generateEPGData(channels);
            } else {
                showErrorMessage();
            }
        });

        // The start of the visible range and the program adapter's reference time both come from
        // the range's current time.
        epgViewModel.epgState.observe(getViewLifecycleOwner(), epgData -> {
            epgView.setBeginning(epgData.getRange().getCurrentTime());

            setChannelAdapter(epgData.getChannels());
            setProgramsAdapter(epgData.getChannels(), epgData.getPrograms(), epgData.getRange().getCurrentTime());
            setTimelineAdapter(epgData.getTimelines());
            setDaysAdapter(epgData.getRange().getDays());

            hideLoading();
        });

        // Result of checkAccess: null is a failed request; otherwise hasAccess picks between
        // opening the player and showing a message.
        epgViewModel.programDataState.observe(getViewLifecycleOwner(), programData -> {
            if (programData != null) {
                if (programData.hasAccess) {
                    openPlayer(programData);
                } else {
                    hideLoading();
                    // 627: maximum number of users reached
                    if (programData.code == 627) {
                        showMaxUsersMessage();
                    } else {
                        showNoAccessMessage();
                    }
                }
            } else {
                hideLoading();
                showErrorMessage();
            }
        });
    }

    private void setupIntentParams() {
        if (getArguments() != null) {
            Bundle extras = getArguments();
            // Missing or empty argument strings leave the field defaults in place.
            if (!TextUtils.isEmpty(extras.getString(ARG_FROM))) {
                openedFrom = extras.getString(ARG_FROM);
            }
            if (!TextUtils.isEmpty(extras.getString(ARG_BACKGROUND_COLOR))) {
                backgroundColor = extras.getString(ARG_BACKGROUND_COLOR);
            }
            if (!TextUtils.isEmpty(extras.getString(ARG_TYPE))) {
                type = extras.getString(ARG_TYPE);
            }
        }
    }

    private void setDaysAdapter(List<EpgDay> dayList) {
        dayTabsList = dayList;
        daysAdapter = new EpgDaysAdapter(dayList, type, null);
        epgView.setDaysAdapter(daysAdapter);
    }

    private void setProgramsAdapter(List<EpgChannel> epgChannelList, ArrayList<ArrayList<EpgProgram>> epgProgramList, long currentTime) {
        // Each program cell carries its channel index as text in program_channel_pos. The loop
        // maps that index to the row position in epgChannelList, keeping the last match, and
        // position then picks the program inside that row. The boolean passed to the adapter is
        // true only for the "horizontalPast" type.
        EpgMainAdapter mainAdapter = new EpgMainAdapter(epgProgramList, (view, position) -> {
            TextView mTextView = view.findViewById(R.id.program_channel_pos);
            int channelPositionInList = Integer.parseInt((String) mTextView.getText());

            int i = -1;
            for (int a = 0; a < epgChannelList.size(); a++) {
                if (epgChannelList.get(a).getIndex() == channelPositionInList) {
                    i = a;
                }
            }

            EpgProgram program = epgProgramList.get(i).get(position);

            // Only programs that are running at currentTime (as EpgUtil decides) or have already
            // ended, and are not gaps, react. For example, with currentTime 1000, a non-gap
            // program ending at 900 opens, while one starting at 1100 is ignored.
            if ((EpgUtil.isProgramCurrentlyRunning(program, currentTime) || program.getEndTime() < currentTime) && !program.isGap()) {
                onEpgProgramClick(program, epgProgramList.get(i));
            }
        }, this, currentTime, type.equals("horizontalPast"), requireContext());

        epgView.setEpgAdapter(mainAdapter);
    }

    private void setChannelAdapter(ArrayList<EpgChannel> channelsList) {
        EpgChannelAdapter channelAdapter = new EpgChannelAdapter(channelsList);
        epgView.setChannelsAdapter(channelAdapter);
        // Tapping a channel row maps the position straight into channelsList, which is the same
        // list the channel adapter shows.
        epgView.setChannelItemClickListener(new RecyclerItemClickListener(getContext(), (view, position) -> onChannelClick(channelsList.get(position))));
    }

    private void setTimelineAdapter(ArrayList<EpgTimeline> timelineList) {
        EpgTimelineAdapter timelineAdapter = new EpgTimelineAdapter(timelineList);
        epgView.setTimelineAdapter(timelineAdapter);
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    private void openPlayer(ContentData channelData) {

        // Only the "channel" content type is acted on; any other type leaves this method without
        // effect.
        switch (channelData.type) {
            case "channel":
                // The standard entry point or the future guide launches a new player with the
                // stored end dates. From the player with another type, the clicked program is
                // passed back to the host instead, and only if both that program and an interactor
                // exist.
                if (openedFrom.equals(FROM_STANDARD) || type.equals("horizontalFuture")) {
                    Intent intent = LivePlayerWithAdsActivity.getIntent(requireActivity(), (Channel) channelData.content, "", "", channelData.insideAd);
                    intent.putExtra("epgProgramsList", (Serializable) epgProgramRowEndDates);
                    hideLoading();
                    startActivity(intent);
                } else {
                    if (epgViewModel.clickedProgramState.getValue() != null && interactor != null) {
                        hideLoading();
                        interactor.onProgramClicked((Channel) channelData.getContent(), epgViewModel.clickedProgramState.getValue());
                    }
                }

                break;
        }
    }

    private void showMaxUsersMessage() {
        Snackbar
                .make(progressWrapper, R.string.no_access_max_users, Snackbar.LENGTH_LONG)
                .show();
    }

    private void showNoAccessMessage() {
        Snackbar
                .make(progressWrapper, R.string.no_access_text, Snackbar.LENGTH_LONG)
                .show();
    }

    private void showErrorMessage() {
        Snackbar
                .make(progressWrapper, R.string.server_error_try_again, Snackbar.LENGTH_LONG)
                .show();
    }

    private void showLoading() {
        progressWrapper.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        // Besides hiding the overlay, this tells the host that loading has ended.
        progressWrapper.setVisibility(View.GONE);
        if (interactor != null) {
            interactor.onLoadingCompleted();
        }
    }

    private void setLoadingColor() {
        // backgroundColor is a string such as "#000000"; a string that Color.parseColor rejects is
        // ignored and the layout's own background stays.
        if (!TextUtils.isEmpty(backgroundColor)) {
            try {
                int mColor = Color.parseColor(backgroundColor);
                progressWrapper.setBackgroundColor(mColor);
            } catch (IllegalArgumentException e) {
                //do nothing
            }
        }
    }

    @Override
    public void onEpgProgramClick(EpgProgram program, List<EpgProgram> clickedRow) {
        if (interactor != null) {
            interactor.onLoadingStarted();
        }
        if (openedFrom.equals(FROM_STANDARD)) {
            showLoading();
        }
        if (type.equals("horizontalFuture")) {
            epgProgramRowEndDates = EpgUtil.extractNEndDatesFromPrograms(EpgUtil.getProgramsWithoutFiller(clickedRow), 10);
        }
        LotameAnalytics.getInstance().sendEpgProgramClicked(program);
        epgViewModel.checkAccess(program);
    }

    @Override
    public void onChannelClick(EpgChannel channel) {
        if (interactor != null) {
            interactor.onLoadingStarted();
        }

        if (openedFrom.equals(FROM_STANDARD)) {
            showLoading();
        }

        List<EpgProgram> programs = EpgUtil.getProgramsWithoutFiller(channel.getPrograms());

        if (type.equals("horizontalFuture")) {
            epgProgramRowEndDates = EpgUtil.extractNEndDatesFromPrograms(programs, 10);
        }
        EpgProgram epgProgram = new EpgProgram();
        epgProgram.setChannelId(channel.getId());
        epgViewModel.checkAccess(epgProgram);
    }
}
