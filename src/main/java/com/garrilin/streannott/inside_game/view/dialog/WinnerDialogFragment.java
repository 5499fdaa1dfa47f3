/*
 * Shows a winner popup for a game from a serialized Winner and game id passed through newInstance.
 * The layout is prize-style (formatted amount) or website-style (underlined claim link), and the
 * user's photo or initials drawable and first name load from the user database off the main
 * thread. Continue, close, back and cancel all end in proceed(), which notifies the host activity
 * and dismisses. The host must implement OnFragmentInteractionListener, or onAttach throws.
 */
package com.garrilin.streannott.inside_game.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvomex.insidechat.util.BaseUtils;
import com.squareup.picasso.Picasso;
import com.garrilin.streannott.R;
import com.garrilin.streannott.inside_game.model.Winner;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class WinnerDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = WinnerDialogFragment.class.getSimpleName();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_GAME_ID = "id";
    private Winner mWinner;
    private OnFragmentInteractionListener mListener;
    private CircleImageView mWinnerImg;
    private TextView mWinnerName;
    private TextView mWinnerClaim;
    private TextView mWinnerPrize;
    private LinearLayout mWinnerPrizeWrapper;
    private String gameId;
    private ImageView mWinnerBackground;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public WinnerDialogFragment() {
    }

    /**
     * Packs the winner (Serializable) and game id into the arguments bundle so onCreate can
     * restore them, also after the fragment is recreated.
     */
    public static WinnerDialogFragment newInstance(Winner param1, String gameId) {
        WinnerDialogFragment fragment = new WinnerDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putString(ARG_GAME_ID, gameId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mWinner = (Winner) getArguments().getSerializable(ARG_PARAM1);
            // A missing game id becomes an empty string rather than null before it is passed to
            // openWeb.
            gameId = getArguments().getString(ARG_GAME_ID, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return init(inflater.inflate(R.layout.fragment_winner, container, false));
    }

    /**
     * Binds views and fills them. With no winner there is nothing to show, so the popup hands
     * control back to the host at once and returns the bare inflated view.
     */
    private View init(View view) {
        if (mWinner == null) {
            proceed();
            return view;
        }
        mWinnerClaim = view.findViewById(R.id.winnerClaim);
        mWinnerPrizeWrapper = view.findViewById(R.id.winnerPrizeWrapper);
        mWinnerPrize = view.findViewById(R.id.winnerPrize);
        mWinnerImg = view.findViewById(R.id.winnerImg);
        mWinnerName = view.findViewById(R.id.winnerName);
        mWinnerBackground = view.findViewById(R.id.winnerBackground);
        setDialogType();
        populateUser();
        setBackground();

        view.findViewById(R.id.winnerContinue).setOnClickListener(this);
        view.findViewById(R.id.winnerShare).setOnClickListener(this);
        view.findViewById(R.id.winnerClaim).setOnClickListener(this);
        view.findViewById(R.id.winnerClose).setOnClickListener(this);

        return view;
    }

    /**
     * Every exit path funnels here so the host always hears about it; dismissAllowingStateLoss
     * still dismisses if the activity state has already been saved.
     */
    private void proceed() {
        mListener.proceed();
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();

        // safety check
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        // Stretches the window to full width with height wrapping the content, and clears the
        // default window background so only the inflated layout is drawn.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The event background image is loaded only when the winner carries a non-empty URL; otherwise
     * the layout's own background stays.
     */
    private void setBackground() {
        if (!TextUtils.isEmpty(mWinner.getPrizeEventBackgroundUrl())) {
            Picasso.get().load(mWinner.getPrizeEventBackgroundUrl())
                    .into(mWinnerBackground);
        }
    }

    private void populateUser() {
        // The user record is read on the io scheduler and the views are filled on the main thread;
        // the subscription is kept in mCompositeDisposable so onDestroy can cancel it.
        mCompositeDisposable.add(UserDatabaseProvider.provideUserDataSource().getUserAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> Log.e(TAG, "populateUser: ", e))
                .subscribe(dto -> {
                    if (!TextUtils.isEmpty(dto.getImage())) {
                        Picasso.get().load(dto.getImage())
                                .into(mWinnerImg);
                    } else {
                        // Without an image URL a text drawable is built from "first last", e.g.
                        // "Ana Ruiz".
                        mWinnerImg.setImageDrawable(BaseUtils.createTextDrawable(dto.getFirstname() + " " + dto.getLastname()));
                    }
                    mWinnerName.setText(dto.getFirstname());
                }, e -> {
                    // Already logged in doOnError; the popup keeps its default views.
                }));
    }

    private void setDialogType() {
        // Any prize type other than TYPE_WEBSITE falls through to the money-prize layout.
        if (mWinner.getWinnerPrizeType().equals(Winner.TYPE_WEBSITE)) {
            setWebsiteType();
        } else {
            setPrizeType();
        }
    }

    private void setPrizeType() {
        mWinnerClaim.setVisibility(View.GONE);
        mWinnerPrizeWrapper.setVisibility(View.VISIBLE);
        // The prize is stored in hundredths, e.g. 1250 becomes "12.50" (decimal separator per the
        // default locale) before it is put into the price string.
        String format = String.format("%.2f", mWinner.getPrize() / 100.0);
        mWinnerPrize.setText(getString(R.string.price, format));
    }

    private void setWebsiteType() {
        mWinnerClaim.setVisibility(View.VISIBLE);
        mWinnerPrizeWrapper.setVisibility(View.GONE);
        mWinnerClaim.setOnClickListener(this);
        mWinnerClaim.setPaintFlags(mWinnerClaim.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }


    @Override
    public void onAttach(Context context) {
        // The base class receives a context switched to the saved language, while the listener
        // check below uses the original context.
        super.onAttach(Helper.changeLocale(context, SharedPreferencesHelper.getSelectedLanguage(context)));
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops the pending user lookup from touching views after the fragment is
        // gone.
        mCompositeDisposable.dispose();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling (for example from outside the dialog) counts as finishing, so the host is
        // still told to move on.
        proceed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The back key is consumed after proceed(); returning true keeps the dialog's default back
        // handling from also cancelling it, which would call proceed() again via onCancel.
        getDialog().setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                proceed();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.winnerContinue:
                proceed();
                break;
            case R.id.winnerShare:
                share();
                break;
            case R.id.winnerClaim:
                // The claim link opens the prize page through the host only when the winner has a
                // prize URL; otherwise the tap does nothing.
                if (!TextUtils.isEmpty(mWinner.getPrizeUrl())) {
                    mListener.openWeb(mWinner.getPrizeUrl(), gameId);
                }
                break;
            case R.id.winnerClose:
                proceed();
                break;
        }
    }

    private void share() {
        // The reseller's share text has both "[app_name]" and "[APP_NAME]" replaced with the app
        // name; with no message set, sharing does nothing.
        String shareMessage = SharedPreferencesHelper.getFullReseller().getShareMessageInsideGame();
        if (shareMessage != null){
            shareMessage = shareMessage.replace("[app_name]", getString(R.string.app_name))
                    .replace("[APP_NAME]", getString(R.string.app_name));
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, shareMessage);
            share.setType("text/plain");
            startActivity(Intent.createChooser(share, getString(R.string.share_via)));
        }
    }

    /**
     * Implemented by the hosting activity: proceed() resumes the game flow, openWeb() shows a
     * prize URL for the given game.
     */
    public interface OnFragmentInteractionListener {
        void proceed();

        void openWeb(String url, String gameId);
    }
}
