/*
 * Shows one poll inside a FrameLayout: the question, an optional image, one row or tile per
 * answer, and a voter count, styled with the colours and font sizes the poll carries. A loadPoll
 * call resets the vote state, inflates part_poll again and builds a PollAdapter over mPoll's
 * answer list. A tap sends the vote through the app's API, and the Poll it returns replaces mPoll
 * and restyles the rows, which can animate result percentages. A Handler posts a hide after a
 * timeout or after voting, and the hosting context, cast to one of two listener interfaces, is
 * told to hide the poll or that it was answered.
 */
package com.garrilin.streannott.campaign.inside_poll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.activity.players.LivePlayerWithAdsActivity;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.campaign.inside_poll.model.Poll;
import com.garrilin.streannott.campaign.inside_poll.model.PollInfo;
import com.garrilin.streannott.campaign.model.Campaign;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.ViewBackgroundHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class PollView extends FrameLayout {
    public static final String TAG = "PollView";
    /**
     * Time in milliseconds after a load, or after a successful vote, before hidePoll runs unless
     * an earlier post replaces it.
     */
    private static final long POLL_TIME = 20000;//20 sec

    /**
     * Set only through setMixedListener or the three-argument loadPoll; it receives reloads after
     * voting when the view sits in MainLayoutActivity.
     */
    private MixedPollInteractor mixedPollInteractor;
    /**
     * Exactly one of the next two listeners is set by init, chosen by which interface the context
     * implements; hidePoll and pollAnswered try the player listener first.
     */
    private OnFragmentInteractionListener mListener;
    private OnPollInteractionListener mListenerPlayer;

    private RecyclerView rv;
    private TextView mQuestionTV;
    private ConstraintLayout mWrapper;
    private ImageView mImage;
    private Poll mPoll;
    private Campaign mCampaign;
    private boolean mHasUserVoted;
    private TextView pollVotersTv;

    int inactiveFontSize;
    int activeFontSize;
    /**
     * True once any row has shown its result bar; it switches row styling to left-aligned
     * percentage text and stops onNext from rebuilding the adapter.
     */
    private boolean isProgressShown = false;
    /**
     * Cleared while a result animation runs so taps are ignored; set again at the end of the
     * animation only for polls that allow more than one vote.
     */
    private boolean isClickable = true;
    /**
     * True once this view has sent a vote or the poll arrived already answered; with a one-time
     * poll it blocks further taps.
     */
    private boolean isClicked = false;
    /**
     * Answer text of the row the user tapped, or null before any tap in this load; rows are
     * matched to it by string equality.
     */
    private String lastChoosenAnswer;
    /**
     * Carries every delayed hide or reload; clearing all its callbacks cancels whichever is
     * pending.
     */
    private Handler mHandler = new Handler();
    private boolean isInPlayer;
    /**
     * Scales fonts: false gives 90% answer sizes and 80% question size with line limits. The
     * Campaign overload sets it to false, and only the three-argument Poll overload sets it to
     * another value.
     */
    private boolean isFullscreen = true;
    private ResellerDTO resellerDTO;

    public PollView(@NonNull Context context) {
        super(context);
    }

    public PollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called again on every successful loadPoll, so each load replaces the views inflated from
     * part_poll.
     */
    private void init() {
        // Player detection throughout this class is a substring test of the context's toString
        // against the simple name of LivePlayerWithAdsActivity.
        isInPlayer = getContext().toString().contains(LivePlayerWithAdsActivity.class.getSimpleName());
        resellerDTO = SharedPreferencesHelper.getFullReseller();
        // Clears the old content and, through the override below, cancels any pending hide, so
        // callers must start the dismiss timer after init.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.part_poll, this);
        rv = findViewById(R.id.poll_rv);
        mQuestionTV = findViewById(R.id.poll_question);
        mWrapper = findViewById(R.id.poll_wrapper);
        mImage = findViewById(R.id.poll_img);
        pollVotersTv = findViewById(R.id.poll_voters);

        // An OnFragmentInteractionListener context wins if the context implements both interfaces.
        if (getContext() instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) getContext();
        } else if (getContext() instanceof OnPollInteractionListener) {
            mListenerPlayer = (OnPollInteractionListener) getContext();
        } else {
            // A context that implements neither interface makes every load fail here.
            throw new RuntimeException(getContext().toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Stores the target for onPollAnsweredReload and updatePoll; passing null turns both into
     * no-ops.
     */
    public void setMixedListener(MixedPollInteractor mixedPollInteractor) {
        this.mixedPollInteractor = mixedPollInteractor;
    }

    /**
     * Loads the inside poll of a campaign in non-fullscreen mode, so the player listener later
     * gets this campaign back in hidePoll and pollAnswered.
     */
    public void loadPoll(Campaign campaign) {
        Poll poll = campaign.getInsidePoll();
        // Cancels pending posts and notifies the current listener to hide before the new poll is
        // shown. On the first load both listeners are still null, so nothing is notified.
        destroy();

        // Reference comparison: only the very same Poll object is skipped, and that happens after
        // destroy has already hidden it.
        if (poll == mPoll) {//same poll
            return;
        }

        mHasUserVoted = poll.hasUserVoted();
        isClicked = false;
        isClickable = true;
        isProgressShown = false;
        lastChoosenAnswer = null;
        // isClicked marks the poll as already answered, which blocks further votes on one-time
        // polls. It starts false for each new poll.
        if (mHasUserVoted && poll.isOneTimeVote() && !poll.isDismissAfterVote()) {
            isClicked = true;
        } else if (poll.isVoted()) {
            isClicked = true;
        }
        // mPoll must be set before init and the setters below, since each of them reads it.
        mPoll = poll;
        mCampaign = campaign;
        this.isFullscreen = false;
        init();

        setInactiveActiveFontSize();
        // Started after init because init clears the Handler.
        restartDismissTimer();

        setImage(mImage);
        setQuestion(mQuestionTV);
        setBackground(mWrapper);
        populateData(rv);
        setTotalVoters();
    }

    /**
     * Sets the interactor and the fullscreen flag, then delegates; the flag persists for later
     * single-argument loads.
     */
    public void loadPoll(Poll poll, MixedPollInteractor mixedPollInteractor, boolean fullscreen) {
        setMixedListener(mixedPollInteractor);
        this.isFullscreen = fullscreen;
        loadPoll(poll);
    }

    /**
     * Loads a poll with no campaign, keeping the current isFullscreen value. The steps match the
     * Campaign overload apart from mCampaign being null and fullscreen untouched.
     */
    public void loadPoll(Poll poll) {
        destroy();

        if (poll == mPoll) {//same poll
            return;
        }

        isClicked = false;
        isClickable = true;
        isProgressShown = false;
        lastChoosenAnswer = null;

        mHasUserVoted = poll.hasUserVoted();
        // A one-time poll that stays on screen after voting and was voted on by this user, or any
        // poll the server reports as voted, starts locked against new taps.
        if (mHasUserVoted && poll.isOneTimeVote() && !poll.isDismissAfterVote()) {
            isClicked = true;
        } else if (poll.isVoted()) {
            isClicked = true;
        }
        mPoll = poll;
        // With a null campaign, a player listener receives null in hidePoll and pollAnswered.
        mCampaign = null;
        init();

        setInactiveActiveFontSize();
        restartDismissTimer();

        setImage(mImage);
        setQuestion(mQuestionTV);
        setBackground(mWrapper);
        populateData(rv);
        setTotalVoters();
    }

    /**
     * Non-fullscreen sizes use integer arithmetic, so 15 becomes 15 * 90 / 100 = 13 and 20 becomes
     * 18.
     */
    private void setInactiveActiveFontSize() {
        if (isFullscreen) {
            inactiveFontSize = mPoll.getInactiveButtonFontSize();
            activeFontSize = mPoll.getActiveButtonFontSize();
        } else {
            inactiveFontSize = mPoll.getInactiveButtonFontSize() * 90 / 100;
            activeFontSize = mPoll.getActiveButtonFontSize() * 90 / 100;
        }
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Replaces any pending hide or reload with a single hide after POLL_TIME.
     */
    private void restartDismissTimer() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> hidePoll(), POLL_TIME);
    }

    /**
     * Prefers the player listener, passing the campaign; otherwise the fragment listener is called
     * without arguments.
     */
    private void hidePoll() {
        if (mListenerPlayer != null) {
            mListenerPlayer.hidePoll(mCampaign);
        } else if (mListener != null) {
            mListener.hidePoll();
        }
    }

    /**
     * Same dispatch order as hidePoll; the fragment listener receives the current Poll, which
     * after a vote is the server's copy.
     */
    private void pollAnswered() {
        if (mListenerPlayer != null) {
            mListenerPlayer.pollAnswered(mCampaign);
        } else if (mListener != null) {
            mListener.pollAnswered(mPoll);
        }
    }

    /**
     * Spreads 100% across the answers with the largest-remainder method, writing each answer's
     * percentage into its PollInfo.
     */
    private void calculatePercentages() {
        int pollVotes = mPoll.getTotalVoters();
        int percentage = 0;
        for (PollInfo pollInfo : mPoll.getPollAnswer()) {
            // Integer division floors each share. With 3 answers of 1 vote each and 3 voters,
            // every share is 33 with a remainder of 100, leaving 99 in total.
            pollInfo.setPercentage(Math.round(pollInfo.getVoters() * 100 / pollVotes));
            pollInfo.setRest(pollInfo.getVoters() * 100 % pollVotes);
            percentage = percentage + pollInfo.getPercentage();
        }

        // Sorts a copy by remainder, largest first, so the units still missing from 100 go to the
        // answers that lost the most to flooring.
        List<PollInfo> pollList = new ArrayList<>(mPoll.getPollAnswer());
        Collections.sort(pollList, (p1, p2) -> Float.compare(p2.getRest(), p1.getRest()));

        // For the 3 x 33 example, one pass adds 1 to the first sorted answer, giving 34, 33, 33.
        // The inner loop copies the value back to the matching id in mPoll's list.
        for (int i = 0; i < 100 - percentage; i++) {
            pollList.get(i).setPercentage(pollList.get(i).getPercentage() + 1);
            for (PollInfo pollInfo : mPoll.getPollAnswer()) {
                if (pollList.get(i).getId().equals(pollInfo.getId())) {
                    pollInfo.setPercentage(pollList.get(i).getPercentage());
                }
            }
        }
    }

    /**
     * Chooses the layout for answers and installs a fresh adapter, which rebinds every row from
     * mPoll's current state.
     */
    private void populateData(RecyclerView rv) {
        RecyclerView.LayoutManager layoutManager;

        // Overlay polls inside the player use a three-column grid with the sponsor tile placed
        // second.
        if (mPoll.isOverlay() && getContext().toString().contains(LivePlayerWithAdsActivity.class.getSimpleName())) {
            layoutManager = new GridLayoutManager(getContext(), 3);
            // Mutates mPoll's own answer list, so the sponsor tile becomes part of the data the
            // adapter and later lookups see.
            mPoll.getPollAnswer().add(1, createSponsorImagePollAnswer());
            if (mPoll.getPollAnswer().size() > 2) {
                // Keeps the first three entries, for example answer A, the sponsor tile and answer
                // B out of A, sponsor, B, C.
                mPoll.setPollAnswer(mPoll.getPollAnswer().subList(0, 3));
            }
        } else {
            layoutManager = new LinearLayoutManager(getContext());
        }
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(new PollAdapter());
    }

    /**
     * Builds a fake answer for the sponsor tile. A null id is what marks it as the sponsor in
     * binding and styling, and its answer field holds an image URL rather than text.
     */
    private PollInfo createSponsorImagePollAnswer() {
        PollInfo p = new PollInfo();
        // The reseller logo is read even when the poll has its own sponsor image.
        String resellerLogo = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller().getLogo();

        if (!TextUtils.isEmpty(mPoll.getSponsorImage())) {
            p.setAnswer(mPoll.getSponsorImage());
        } else {
            p.setAnswer(resellerLogo);
        }
        p.setId(null);
        // nextInt(1500) gives 0 to 1499, so the fake count lies between 500 and 1999.
        p.setVoters(new Random().nextInt(1500) + 500);
        p.setPercentage(0);
        return p;
    }

    /**
     * Binds mPoll's answers to either text rows with a result bar or square overlay tiles, and
     * wires each row's tap to a vote.
     */
    private class PollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Tile or row is chosen by the same overlay-in-player test used in populateData, so
            // the holder type matches the grid layout.
            if (mPoll.isOverlay() && parent.getContext().toString().contains(LivePlayerWithAdsActivity.class.getSimpleName())) {
                return new ViewHolderOverlay(LayoutInflater.from(parent.getContext()), parent);
            }

            return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Stays null only for a holder of neither type, in which case no tap handler is
            // attached.
            FrameLayout wrapper = null;

            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                wrapper = viewHolder.wrapper;
                viewHolder.item = mPoll.getPollAnswer().get(position);

                // Results show straight away when this user already voted on a one-time poll that
                // stays after voting and shows results.
                if (mHasUserVoted && mPoll.isOneTimeVote() && !mPoll.isDismissAfterVote() && mPoll.isShowResultsAfterVote()) {
                    setProgress(viewHolder, viewHolder.item);
                } else if (!mPoll.isAcceptingVotes() && mHasUserVoted || mPoll.isShowResultsAfterVote() && lastChoosenAnswer != null) {
                    setProgress(viewHolder, viewHolder.item);
                } else {
                    setText(viewHolder.text, viewHolder.item);
                    // Before any tap every row is inactive; after a tap only the row whose answer
                    // text equals the choice gets active colours. setStyle below may restyle the
                    // row again.
                    if (lastChoosenAnswer == null) {
                        ViewBackgroundHelper.setRoundedBackground(viewHolder.wrapper,
                                Color.parseColor(mPoll.getInactiveButtonBackgroundColor()), getContext());
                        PollView.this.setupAnswerFontSize(inactiveFontSize, shouldTrimAnswers(mPoll.getPollAnswer()), viewHolder);
                    } else if (lastChoosenAnswer.equals(viewHolder.item.getAnswer())) {
                        ViewBackgroundHelper.setRoundedBackground(viewHolder.wrapper,
                                Color.parseColor(mPoll.getActiveButtonBackgroundColor()), getContext());
                        PollView.this.setupAnswerFontSize(activeFontSize, shouldTrimAnswers(mPoll.getPollAnswer()), viewHolder);
                    } else {
                        ViewBackgroundHelper.setRoundedBackground(viewHolder.wrapper,
                                Color.parseColor(mPoll.getInactiveButtonBackgroundColor()), getContext());
                        PollView.this.setupAnswerFontSize(inactiveFontSize, shouldTrimAnswers(mPoll.getPollAnswer()), viewHolder);
                    }
                }
                setStyle(viewHolder);
            } else if (holder instanceof ViewHolderOverlay) {
                ViewHolderOverlay viewHolder = (ViewHolderOverlay) holder;
                viewHolder.item = mPoll.getPollAnswer().get(position);
                wrapper = viewHolder.wrapper;

                if (viewHolder.item.getId() != null) {
                    setText(viewHolder.text, viewHolder.item);
                    viewHolder.text.setVisibility(VISIBLE);
                    viewHolder.sponsor.setVisibility(GONE);
                } else {
                    viewHolder.text.setVisibility(GONE);
                    viewHolder.sponsor.setVisibility(VISIBLE);
                    if (!TextUtils.isEmpty(mPoll.getSponsorImage())) {
                        Picasso.get().load(mPoll.getSponsorImage()).into(viewHolder.sponsor);
                    } else {
                        String resellerLogo = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller().getLogo();
                        Picasso.get().load(resellerLogo).into(viewHolder.sponsor);
                    }
                }
                setStyle(viewHolder);
            }

            // The listener captures this holder, so a recycled holder reads whatever item it was
            // bound to last.
            if (wrapper != null) {
                wrapper.setOnClickListener((v) -> {

                    // Taps are ignored, in this order: on closed polls, during a result animation,
                    // and after a vote on one-time polls.
                    if (!mPoll.isAcceptingVotes()) {
                        return;
                    }

                    if (!isClickable) {
                        return;
                    }

                    if (isClicked && mPoll.isOneTimeVote()) {
                        return;
                    }

                    // Users who skipped login do not vote; a broadcast asks the host to offer
                    // registration, and isClicked stays false.
                    if (SharedPreferencesHelper.getLoggedWithSkip()) {
                        if (getContext() != null && getContext().toString().contains(LivePlayerWithAdsActivity.class.getSimpleName())) {
                            Intent intent = new Intent("inside_poll_answered");
                            intent.putExtra("showRegisterDialogFromPoll", true);
                            getContext().sendBroadcast(intent);
                        } else {
                            Intent intent = new Intent("inside_poll_answered");
                            // Outside the player the broadcast also carries the reseller id read
                            // during init.
                            intent.putExtra("resellerId", resellerDTO.getId());
                            intent.putExtra("showRegisterDialogFromPollInTablayout", true);
                            getContext().sendBroadcast(intent);
                        }
                    } else {
                        // Set before the request so a second tap on a one-time poll is blocked
                        // while the vote is in flight; onError clears it again for one-time polls.
                        isClicked = true;

                        TextView text = v.findViewById(R.id.text);
                        // Overlay holders read the tile's TextView, which the sponsor tile hides,
                        // so a tap on the sponsor tile reads text it was never given by setText.
                        String chosen = holder instanceof ViewHolder
                                ? ((ViewHolder) holder).item.getAnswer() : text.getText().toString();

                        // The chosen answer is found by comparing the row's bound answer (the
                        // visible text for overlay tiles) with each answer string. Answers with
                        // equal text each send a vote.
                        for (PollInfo pollInfo : mPoll.getPollAnswer()) {
                            if (chosen.equals(pollInfo.getAnswer())) {
                                lastChoosenAnswer = chosen;
                                answerQuestion(pollInfo, holder instanceof ViewHolderOverlay);
                            }
                        }
                    }
                });
            }
        }

        /**
         * Sends the vote. The response Poll replaces mPoll, so the sponsor tile has to be inserted
         * again for the overlay. On an error a one-time poll accepts another tap, and
         * lastChoosenAnswer keeps its new value.
         */
        private void answerQuestion(PollInfo pollInfo, boolean isOverlay) {
            AppController.getInstance().getApiInterface().voteInsidePoll(SharedPreferencesHelper.getFullAccessToken(), pollInfo.getId(), mPoll.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Poll>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.d(TAG, "onSubscribe: ");
                        }

                        @Override
                        public void onNext(Poll poll) {
                            // A successful vote pushes the auto-hide back to the full POLL_TIME
                            // before the branches below may shorten it.
                            restartDismissTimer();
                            mPoll = poll;
                            long delay = 1000;

                            // The overlay branch hides one second after the vote and only restyles
                            // tiles; it skips percentages, the voter count and pollAnswered.
                            if (isOverlay) {
                                mPoll.getPollAnswer().add(1, createSponsorImagePollAnswer());
                                if (mPoll.getPollAnswer().size() > 2) {
                                    mPoll.setPollAnswer(mPoll.getPollAnswer().subList(0, 3));
                                }
                                // Replaces the timer just restarted above, so the overlay hide
                                // happens after 1 second, not 20.
                                mHandler.removeCallbacksAndMessages(null);
                                mHandler.postDelayed(() -> hidePoll(), 1000);

                                updateData();
                                return;
                            }

                            // Result bars need percentages first; setProgress animates each row
                            // towards the value calculatePercentages stores.
                            if (mPoll.isShowResultsAfterVote()) {
                                calculatePercentages();
                                setTotalVoters();
                                if (!isProgressShown) {
                                    // Rebuilding the adapter rebinds every row, and with
                                    // lastChoosenAnswer set the rows take the result-bar path;
                                    // once a bar is visible, updateData restyles instead.
                                    populateData(rv);
                                }

                                // setForegroundGravity exists on View only from API 23, hence the
                                // version check.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    mWrapper.setForegroundGravity(Gravity.CENTER);
                                }
                                pollAnswered();
                            }

                            updateData();

                            // Dismissal waits 1 second, or 5 seconds when results are shown so
                            // they can be read.
                            if (mPoll.isDismissAfterVote()) {
                                if (mPoll.isShowResultsAfterVote()) delay = 5000;
                                final long finalDelay = delay;
                                // In MainLayoutActivity the view asks the mixed interactor to
                                // reload with the new poll instead of hiding; without an
                                // interactor nothing happens at the end of the delay.
                                if (getContext() != null && getContext().toString().contains(MainLayoutActivity.class.getSimpleName())) {
                                    mHandler.removeCallbacksAndMessages(null);
                                    mHandler.postDelayed(() -> onPollAnsweredReload(poll), finalDelay);
                                } else {
                                    mHandler.removeCallbacksAndMessages(null);
                                    mHandler.postDelayed(() -> hidePoll(), finalDelay);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "onError: ", e);
                            // A one-time poll accepts another tap after a failed request;
                            // multi-vote polls do not block taps on isClicked anyway.
                            if (mPoll.isOneTimeVote()) {
                                isClicked = false;
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        @Override
        public int getItemCount() {
            // A poll with no answer list shows an empty list instead of failing.
            if (mPoll.getPollAnswer() == null)
                return 0;
            return mPoll.getPollAnswer().size();
        }

        /**
         * Restyles the holders currently bound to positions; holders not found are styled when
         * next bound.
         */
        private void updateData() {
            for (int i = 0; i < getItemCount(); i++) {
                // Finding the holder by adapter position returns null for positions that are not
                // laid out, and such positions fall through both type checks.
                if (rv.findViewHolderForAdapterPosition(i) instanceof ViewHolder) {
                    ViewHolder holder = (ViewHolder) rv.findViewHolderForAdapterPosition(i);
                    if (holder != null) {
                        holder.item = mPoll.getPollAnswer().get(i);

                        // Result bars are refreshed for closed polls, or for results-showing polls
                        // whose bars are already visible.
                        if (!mPoll.isAcceptingVotes() || mPoll.isShowResultsAfterVote() && isProgressShown) {
                            setProgress(holder, holder.item);
                        }
                        setStyle(holder);
                    }
                } else if (rv.findViewHolderForAdapterPosition(i) instanceof ViewHolderOverlay) {
                    ViewHolderOverlay holder = (ViewHolderOverlay) rv.findViewHolderForAdapterPosition(i);
                    if (holder != null) {
                        setStyle(holder);
                    }
                }
            }
        }
    }

    /**
     * Answers are squeezed onto one line only in the player, for non-overlay polls with four or
     * more answers.
     */
    private boolean shouldTrimAnswers(List<PollInfo> pollInfoList) {
        return isInPlayer && !mPoll.isOverlay() && (pollInfoList != null && pollInfoList.size() >= 4);
    }

    /**
     * Applies a size in sp: trimmed answers get one line with uniform auto-size from 1 sp up to
     * fontSize in 1 sp steps, others a fixed size.
     */
    private void setupAnswerFontSize(int fontSize, boolean isTrimmedAnswer, @NonNull ViewHolder viewHolder) {
        if (isTrimmedAnswer) {
            viewHolder.text.setMinLines(1);
            viewHolder.text.setMaxLines(1);

            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(viewHolder.text,
                    1, fontSize, 1, TypedValue.COMPLEX_UNIT_SP);
        } else {
            // setTextSize(float) uses sp units, matching the auto-size branch.
            viewHolder.text.setTextSize(fontSize);
        }
    }

    /**
     * Animates the row's bar and text from the bar's current value to the answer's percentage on
     * the main thread, and blocks taps until it finishes.
     */
    private void setProgress(ViewHolder viewHolder, PollInfo pollInfo) {
        isClickable = false;
        if (!isProgressShown) isProgressShown = true;
        boolean dec = false;
        // Starts from the bar's current value so a repeated call continues from where the last
        // animation stopped.
        int range = viewHolder.progress.getProgress();
        // From 0 to 40, count is 40; it is raised to 41 below so both ends are emitted, 0 through
        // 40, one tick every 100 - 41 = 59 ms.
        int count = pollInfo.getPercentage() - range;

        if (count < 0) {
            count = count * -1;
            dec = true;
        } else {
            count++;

        }
        final boolean finalDec = dec;
        // intervalRange emits count values starting at range. Larger changes tick faster: a change
        // of 20 waits 80 ms per step, one of 80 waits 20 ms.
        Observable.intervalRange(range, count, 0, 100 - count, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {

                        // When going down, the emitted value is ignored and each tick takes the
                        // bar one below its current value. From 60 to 40 this gives 20 steps, 59
                        // down to 40.
                        if (finalDec) {
                            aLong = (long) (viewHolder.progress.getProgress() - 1);
                        }

                        String answer = aLong + "%" + "  " + pollInfo.getAnswer();
                        viewHolder.text.setText(answer);
                        viewHolder.text.setGravity(Gravity.CENTER);
                        setStyle(viewHolder);
                        viewHolder.progress.setProgress(aLong.intValue());
                        viewHolder.progress.requestLayout();
                        viewHolder.text.requestLayout();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Only multi-vote polls that were tapped become tappable again once the
                        // animation ends.
                        if (!mPoll.isOneTimeVote() && isClicked) {
                            isClickable = true;
                        }
                    }
                });
    }

    /**
     * Row holder for the list layout: answer text over a progress bar inside a clickable wrapper.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        PollInfo item;
        TextView text;
        ProgressBar progress;
        FrameLayout wrapper;

        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.fragment_poll_list_item, parent, false));
            text = itemView.findViewById(R.id.text);
            progress = itemView.findViewById(R.id.progress);
            wrapper = itemView.findViewById(R.id.answer_wrapper);
        }
    }

    /**
     * Tile holder for the overlay grid: a card with either answer text or a sponsor image.
     */
    private class ViewHolderOverlay extends RecyclerView.ViewHolder {
        PollInfo item;
        ImageView sponsor;
        TextView text;
        FrameLayout wrapper;
        CardView cardView;

        ViewHolderOverlay(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.fragment_poll_list_item_overlay, parent, false));
            sponsor = itemView.findViewById(R.id.sponsor);
            text = itemView.findViewById(R.id.text);
            wrapper = itemView.findViewById(R.id.answer_wrapper);
            cardView = itemView.findViewById(R.id.cardView);

            // Runs once after the first layout, when the card's measured width is known, then
            // unregisters itself.
            cardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressLint("NewApi")
                @Override
                public void onGlobalLayout() {
                    ViewHolderOverlay.this.cardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewHolderOverlay.this.cardView.setUseCompatPadding(true);
                    ViewHolderOverlay.this.cardView.setCardElevation(0);
                    // Makes the card square; a card 260 px wide gets height 260 and radius
                    // round(260 / 2.6) = 100.
                    ViewHolderOverlay.this.cardView.getLayoutParams().height = ViewHolderOverlay.this.cardView.getMeasuredWidth();
                    ViewHolderOverlay.this.cardView.setRadius(Math.round(ViewHolderOverlay.this.cardView.getWidth() / 2.6));
                }
            });
        }
    }

    /**
     * Styles a tile: the sponsor tile is transparent, the chosen answer uses active colours and
     * size, other answers inactive ones. Colour parse failures are swallowed, leaving the previous
     * colour.
     */
    private void setStyle(ViewHolderOverlay viewHolder) {
        if (viewHolder.item.getId() == null) {
            try {
                viewHolder.cardView.setCardBackgroundColor(Color.TRANSPARENT);
                viewHolder.cardView.setCardElevation(0);
            } catch (Exception e) {
            }
        } else {
            if (lastChoosenAnswer != null && lastChoosenAnswer.equals(viewHolder.item.getAnswer())) {
                try {
                    viewHolder.cardView.setCardBackgroundColor(Color.parseColor(mPoll.getActiveButtonBackgroundColor()));
                } catch (Exception e) {
                }

                try {
                    viewHolder.text.setTextColor(Color.parseColor(mPoll.getActiveButtonFontColor()));
                } catch (Exception e) {
                }
                viewHolder.text.setTextSize(activeFontSize);
            } else {
                try {
                    viewHolder.cardView.setCardBackgroundColor(Color.parseColor(mPoll.getInactiveButtonBackgroundColor()));
                } catch (Exception e) {
                }

                try {
                    viewHolder.text.setTextColor(Color.parseColor(mPoll.getInactiveButtonFontColor()));
                } catch (Exception e) {
                }
                viewHolder.text.setTextSize(inactiveFontSize);
            }
        }
    }

    /**
     * Finds the answer with the most voters; on a tie the earliest one in the list wins because
     * the comparison is strict, and the result is compared by id.
     */
    private boolean isTopRated(PollInfo pollInfo) {
        PollInfo topPollItem = null;
        for (PollInfo item : mPoll.getPollAnswer()) {
            // The first item is always taken when topPollItem is still null, then replaced only by
            // a strictly larger count.
            if (topPollItem != null && item.getVoters() > topPollItem.getVoters() || topPollItem == null) {
                topPollItem = item;
            }
        }
        return topPollItem != null && pollInfo.getId().equals(topPollItem.getId());
    }

    /**
     * Styles a row in one of three ways: active colours for the most-voted answer once results
     * follow a vote, active colours for the chosen answer otherwise, and inactive colours for the
     * rest.
     */
    private void setStyle(ViewHolder viewHolder) {
        // After a vote on a results poll the highlight moves from the user's choice to the
        // most-voted answer.
        if (mPoll.isShowResultsAfterVote() && isClicked && isTopRated(viewHolder.item)) {
            try {
                if (isProgressShown) {
                    try {
                        ViewBackgroundHelper.setRoundedBackground(viewHolder.wrapper,
                                Color.parseColor(mPoll.getPollBackgroundColor()), getContext());
                    } catch (Exception e) {
                    }

                    viewHolder.text.setGravity(Gravity.START);
                    viewHolder.text.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                } else {
                    ViewBackgroundHelper.setRoundedBackground(viewHolder.wrapper,
                            Color.parseColor(mPoll.getActiveButtonBackgroundColor()), getContext());
                    viewHolder.text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
                viewHolder.progress.getProgressDrawable().setColorFilter
                        (Color.parseColor(mPoll.getActiveButtonBackgroundColor()), android.graphics.PorterDuff.Mode.SRC);
            } catch (Exception e) {
            }

            try {
                viewHolder.text.setTextColor(Color.parseColor(mPoll.getActiveButtonFontColor()));
            } catch (Exception e) {
            }

            setupAnswerFontSize(activeFontSize, shouldTrimAnswers(mPoll.getPollAnswer()), viewHolder);
        } else if ((!mPoll.isShowResultsAfterVote() || !isClicked)
                && lastChoosenAnswer != null && lastChoosenAnswer.equals(viewHolder.item.getAnswer())) {
            // Reached when results do not follow the vote or no vote was made here, and this row
            // holds the chosen answer.
            try {
                // With bars visible the row background takes the poll background colour and the
                // text moves to the start, leaving the coloured bar to show the result.
                if (isProgressShown) {
                    try {
                        ViewBackgroundHelper.setRoundedBackground(viewHolder.wrapper,
                                Color.parseColor(mPoll.getPollBackgroundColor()), getContext());
                    } catch (Exception e) {
                    }

                    viewHolder.text.setGravity(Gravity.START);
                    viewHolder.text.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                } else {
                    ViewBackgroundHelper.setRoundedBackground(viewHolder.wrapper
                            , Color.parseColor(mPoll.getActiveButtonBackgroundColor()), getContext());
                    viewHolder.text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
                viewHolder.progress.getProgressDrawable().setColorFilter
                        (Color.parseColor(mPoll.getActiveButtonBackgroundColor()), android.graphics.PorterDuff.Mode.SRC);
            } catch (Exception e) {
            }

            try {
                viewHolder.text.setTextColor(Color.parseColor(mPoll.getActiveButtonFontColor()));
            } catch (Exception e) {
            }

            setupAnswerFontSize(activeFontSize, shouldTrimAnswers(mPoll.getPollAnswer()), viewHolder);
        } else {
            // Every other row gets inactive colours; with bars shown its background is cleared to
            // colour 0 and its text starts at the left.
            try {
                if (isProgressShown) {
                    ViewBackgroundHelper.setRoundedBackground(viewHolder.wrapper, 0, getContext());
                    viewHolder.text.setGravity(Gravity.START);
                    viewHolder.text.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                } else {
                    ViewBackgroundHelper.setRoundedBackground(viewHolder.wrapper,
                            Color.parseColor(mPoll.getInactiveButtonBackgroundColor()), getContext());
                    viewHolder.text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
            } catch (Exception e) {
            }

            try {
                viewHolder.progress.getProgressDrawable().setColorFilter
                        (Color.parseColor(mPoll.getInactiveButtonBackgroundColor()), android.graphics.PorterDuff.Mode.SRC);
            } catch (Exception e) {
            }

            try {
                viewHolder.text.setTextColor(Color.parseColor(mPoll.getInactiveButtonFontColor()));
            } catch (Exception e) {
            }

            setupAnswerFontSize(inactiveFontSize, shouldTrimAnswers(mPoll.getPollAnswer()), viewHolder);
        }
    }

    /**
     * The count shows only when enabled, non-zero and not an overlay in the player. GONE does not
     * carry over to the next load because init inflates a new TextView.
     */
    private void setTotalVoters() {
        if (mPoll.isShowVoters() && mPoll.getTotalVoters() != 0 &&
                !(mPoll.isOverlay() && getContext().toString().contains(LivePlayerWithAdsActivity.class.getSimpleName()))) {
            String votersText = mPoll.getTotalVoters() + " " + getResources().getString(R.string.votes);
            pollVotersTv.setText(votersText);
        } else {
            pollVotersTv.setVisibility(GONE);
        }
    }

    /**
     * Scales only the alpha channel; factor 0.8 turns alpha 255 into round(204.0) = 204.
     */
    public int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Overlay polls in the player get an 80%-opaque rounded background; others tint the
     * white_round drawable. An unparsable colour leaves the default background.
     */
    private void setBackground(ViewGroup wrapper) {
        try {
            if (mPoll.isOverlay() && getContext().toString().contains(LivePlayerWithAdsActivity.class.getSimpleName())) {
                ViewBackgroundHelper.setRoundedBackground(wrapper, adjustAlpha(
                        Color.parseColor(mPoll.getPollBackgroundColor()), 0.8f), getContext());
            } else {
                // getDrawable can hand back a drawable whose state is shared with other users of
                // white_round, and the colour filter is set on it directly.
                Drawable background = getResources().getDrawable(R.drawable.white_round);
                background.setColorFilter(Color.parseColor(mPoll.getPollBackgroundColor()), android.graphics.PorterDuff.Mode.SRC);
                wrapper.setBackground(background);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Applies colour, size and text. Outside fullscreen the size drops to 80% (20 becomes 16),
     * lines are capped at 2 in the player or 3 elsewhere, and auto-size may shrink the text down
     * to 1 sp.
     */
    private void setQuestion(TextView questionTV) {
        try {
            questionTV.setTextColor(Color.parseColor(mPoll.getQuestionFontColor()));
        } catch (Exception e) {
        }

        if (isFullscreen) {
            questionTV.setTextSize(mPoll.getQuestionFontSize());
        } else {
            int newQuestionFontSize = mPoll.getQuestionFontSize() * 80 / 100;
            if (isInPlayer) {
                questionTV.setMaxLines(2);
                questionTV.setMinLines(1);
            } else {
                questionTV.setMaxLines(3);
            }
            questionTV.setTextSize(newQuestionFontSize);

            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(questionTV,
                    1, newQuestionFontSize, 1, TypedValue.COMPLEX_UNIT_SP);
        }
        questionTV.setText(mPoll.getQuestion());
    }

    /**
     * Shows the sponsor image, or the launcher icon when there is none, except in cases where the
     * image is hidden.
     */
    private void setImage(ImageView imageView) {

        // In the player, four or more answers leave no room for the image.
        if (getContext().toString().contains(LivePlayerWithAdsActivity.class.getSimpleName())
                && mPoll.getPollAnswer() != null && mPoll.getPollAnswer().size() >= 4) {
            imageView.setVisibility(GONE);
            return;
        }

        if (!TextUtils.isEmpty(mPoll.getSponsorImage())) {
            Picasso.get().load(mPoll.getSponsorImage()).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    // Wider-than-tall images get a 75 px height, others 150 px; the width wraps
                    // content and the image is centred horizontally in poll_wrapper.
                    if (imageView.getDrawable().getIntrinsicWidth() > imageView.getDrawable().getIntrinsicHeight()) {
                        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                75);
                        layoutParams.rightToRight = R.id.poll_wrapper;
                        layoutParams.leftToLeft = R.id.poll_wrapper;
                        imageView.setLayoutParams(layoutParams);
                    } else {
                        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                150);
                        layoutParams.rightToRight = R.id.poll_wrapper;
                        layoutParams.leftToLeft = R.id.poll_wrapper;
                        imageView.setLayoutParams(layoutParams);
                    }

                }

                @Override
                public void onError(Exception e) {

                }
            });
        } else {
            Picasso.get().load(R.mipmap.ic_launcher).into(imageView);
        }

        // Overlay polls in the player hide the image after the load has been started, so the
        // Picasso request still runs.
        if (mPoll.isOverlay() && getContext().toString().contains(LivePlayerWithAdsActivity.class.getSimpleName())) {
            imageView.setVisibility(GONE);
        }
    }

    /**
     * Shows an answer centred in the inactive font colour; an unparsable colour keeps the current
     * one.
     */
    public void setText(TextView textView, PollInfo pollInfo) {
        textView.setText(pollInfo.getAnswer());
        textView.setGravity(Gravity.CENTER);
        try {
            textView.setTextColor(Color.parseColor(mPoll.getInactiveButtonFontColor()));
        } catch (Exception e) {
        }
    }

    /**
     * Posted by answerQuestion after a dismiss-after-vote poll in MainLayoutActivity; a no-op
     * without a mixed interactor.
     */
    public void onPollAnsweredReload(Poll poll) {
        if (this.mixedPollInteractor != null) {
            mixedPollInteractor.onPollAnsweredReload(poll);
        }
    }

    /**
     * Forwards to the mixed interactor if one is set; nothing in this class calls it.
     */
    public void updatePoll(Poll poll) {
        if (this.mixedPollInteractor != null) {
            mixedPollInteractor.updatePoll(poll);
        }
    }

    /**
     * Implemented by the hosting context outside the player; receives the Poll when answered.
     */
    public interface OnFragmentInteractionListener {
        void hidePoll();

        void pollAnswered(Poll poll);
    }

    /**
     * Implemented by the player context; both callbacks receive the campaign, which is null for
     * polls loaded without one.
     */
    public interface OnPollInteractionListener {
        void hidePoll(Campaign Campaign);

        void pollAnswered(Campaign Campaign);
    }

    /**
     * Optional target set through setMixedListener, used for reloading after a vote in
     * MainLayoutActivity.
     */
    public interface MixedPollInteractor {
        void onPollAnsweredReload(Poll poll);

        void updatePoll(Poll poll);
    }

    /**
     * Cancels any pending hide or reload, then tells the current listener to hide at once. Every
     * loadPoll calls it first.
     */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        hidePoll();
    }
}
