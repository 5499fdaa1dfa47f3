/*
 * Shows the user's wins as an alert-dialog list: newInstance stores them in the arguments,
 * onCreateDialog turns each into one row, and a tap on a row asks the host activity to open that
 * prize's URL. The host must implement OnFragmentInteractionListener, checked when the fragment
 * attaches.
 */
package com.garrilin.streannott.inside_game.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.garrilin.streannott.R;
import com.garrilin.streannott.inside_game.model.Win;
import com.garrilin.streannott.inside_game.model.Winner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The prizes the user has won. A "website" prize shows its message, and a tap opens its claim page
 * through the host; other prizes show their amount.
 */
public class WonPrizesDialogFragment extends DialogFragment {

    public static final String TAG = WonPrizesDialogFragment.class.getSimpleName();
    private static final String ARG_WINS = "wins";

    private OnFragmentInteractionListener mListener;

    public static WonPrizesDialogFragment newInstance(List<Win> wins) {
        WonPrizesDialogFragment fragment = new WonPrizesDialogFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList because the argument must be Serializable, which a List in
        // general is not.
        args.putSerializable(ARG_WINS, new ArrayList<>(wins));
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments give an empty list, so the dialog shows no rows rather than failing.
        List<Win> wins = getArguments() != null ? (List<Win>) getArguments().getSerializable(ARG_WINS) : null;
        List<Win> list = wins != null ? wins : new ArrayList<>();
        String[] rows = new String[list.size()];
        for (int i = 0; i < rows.length; i++) {
            Win win = list.get(i);
            // The message is shown only for a "website" prize that has one; otherwise the amount
            // in cents, e.g. 2500 as 25.00.
            rows[i] = Winner.TYPE_WEBSITE.equals(win.getWinnerPrizeType()) && !TextUtils.isEmpty(win.getPrizeMessage())
                    ? win.getPrizeMessage()
                    : getString(R.string.price, String.format(Locale.US, "%.2f", win.getPrize() / 100.0));
        }
        return new AlertDialog.Builder(getActivity())
                .setItems(rows, (dialog, which) -> {
                    Win win = list.get(which);
                    // Rows without a prize URL do nothing on tap, and nothing is sent once the
                    // fragment has detached.
                    if (mListener != null && !TextUtils.isEmpty(win.getPrizeUrl())) {
                        mListener.openWeb(win.getPrizeUrl());
                    }
                })
                .setPositiveButton(R.string.ok, (dialog, which) -> dismiss())
                .create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so a host that cannot take the callbacks is caught before the
        // dialog shows.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a tap after detaching does not reach the old activity.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        /**
         * The host drops a prize from the list it keeps.
         */
        void deletePrize(String prizeId);

        void openWeb(String url);
    }
}
