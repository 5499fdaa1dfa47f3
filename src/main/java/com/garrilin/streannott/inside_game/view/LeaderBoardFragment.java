/*
 * Displays one leaderboard. createInstance packs a type code and optional game id into the
 * arguments, and onCreateView reads them and binds the views. onViewCreated then starts a Retrofit
 * request chosen by the code. A successful response list is split: its first three entries fill
 * the podium slots with avatar, "rank.firstname" label and dollar prize, and the remainder goes to
 * a RecyclerView adapter. The slot-2 and slot-3 wrappers are made invisible when the list runs
 * out. The listener handed to the adapter is created in onAttach and cleared in onDetach.
 */
package com.garrilin.streannott.inside_game.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvomex.insidechat.util.BaseUtils;
import com.squareup.picasso.Picasso;
import com.garrilin.streannott.R;
import com.garrilin.streannott.background.retrofit.RetrofitManager;
import com.garrilin.streannott.inside_game.LeaderboardType;
import com.garrilin.streannott.inside_game.model.UserScore;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderBoardFragment extends Fragment {

    private static final String TAG = LeaderBoardFragment.class.getSimpleName();

    private int mLeaderBoardType;
    private String mId;

    private RecyclerView mRv;
    private ImageView mIv1;
    private ImageView mIv2;
    private ImageView mIv3;
    private TextView mTvName1;
    private TextView mTvName2;
    private TextView mTvName3;
    private TextView mTvPrize1;
    private TextView mTvPrize2;
    private TextView mTvPrize3;

    private View mImgWrapper2;
    private View mImgWrapper3;
    private View mTvWrapper2;
    private View mTvWrapper3;

    private OnListFragmentInteractionListener mListener;

    /**
     * Codes match the ones LeaderBoardActivity puts in its intent; "argKey2" is written only for
     * PER_GAME, so for other types mId stays null.
     */
    public static LeaderBoardFragment createInstance(LeaderboardType type, String id) {
        LeaderBoardFragment fragment = new LeaderBoardFragment();
        Bundle args = new Bundle();
        switch (type) {
            case ALL_TIME:
                args.putInt("argKey1", 0);
                break;
            case THIS_WEEK:
                args.putInt("argKey1", 1);
                break;
            case PER_GAME:
                args.putInt("argKey1", 2);
                args.putString("argKey2", id);
                break;
        }
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // getInt yields 0 when the key is absent, which getData treats as the all-time board.
            mLeaderBoardType = getArguments().getInt("argKey1");
            mId = getArguments().getString("argKey2");
        }
        return init(inflater.inflate(R.layout.fragment_leader_board, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments no request is made and the views stay as inflated.
        if (getArguments() != null) {
            getData();
        }
    }

    private void getData() {
        // 0 fetches all-time, 1 this week, 2 per game; any other code starts no request.
        switch (mLeaderBoardType) {
            case 0: {
                getAllTimeScore();
                break;
            }
            case 1: {
                getThisWeekScore();
                break;
            }
            case 2: {
                getPerGameScore();
                break;

            }
        }
    }

    private void getPerGameScore() {

        // The per-game endpoint takes only the access token and the game id, unlike getStats,
        // which also sends the reseller and user ids.
        Call<List<UserScore>> call = RetrofitManager.getInstance()
                .getInsideGameApiInterface()
                .getGameStatsPerGame(SharedPreferencesHelper.getInsideGameAccessToken(),
                        mId);

        call.enqueue(new Callback<List<UserScore>>() {
            @Override
            public void onResponse(Call<List<UserScore>> call, Response<List<UserScore>> response) {
                List<UserScore> list = response.body();
                // A non-successful response or a null body only logs the HTTP code; the views are
                // left unchanged.
                if (response.isSuccessful() && list != null) {
                            populateData(list);
                    Log.d(TAG, "getPerGameScore onSuccess data size: " + list.size());

                } else {
                    Log.d(TAG, "getPerGameScore onFailure: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<List<UserScore>> call, Throwable t) {

            }
        });
    }

    private void getThisWeekScore() {
        getStats(1);
    }

    private void getAllTimeScore() {
        getStats(0);
    }

    /**
     * Maps the code to the time string sent with the request; any other code falls back to the
     * per-game request and returns before building this call.
     */
    private void getStats(int type) {
        String time;
        switch (type) {
            case 0: {
                time = "all-time";
                break;
            }
            case 1: {
                time = "this-week";
                break;
            }
            default: {
                getPerGameScore();
                return;
            }
        }

        Call<List<UserScore>> call =
                RetrofitManager.getInstance()
                        .getInsideGameApiInterface()
                        .getGameStats(
                                SharedPreferencesHelper.getInsideGameAccessToken(),
                                time,
                                Config.RESELLER_ID,
                                SharedPreferencesHelper.getUserId());

        call.enqueue(new Callback<List<UserScore>>() {
            @Override
            public void onResponse(Call<List<UserScore>> call, Response<List<UserScore>> response) {
                List<UserScore> list = response.body();
                // Unsuccessful responses are neither logged nor shown here.
                if (response.isSuccessful() && list != null) {
                    Log.d(TAG, time + " getStats onSuccess data size: " + list.size());
                    populateData(list);
                }
            }

            @Override
            public void onFailure(Call<List<UserScore>> call, Throwable t) {

            }
        });
    }

    /**
     * Consumes the passed list from the front, removing each entry once its podium slot is filled,
     * so the recycler gets only what remains: 5 entries give 3 podium slots and 2 rows, 1 entry
     * gives slot 1, slots 2 and 3 INVISIBLE (still taking space) and no rows. Slot 1 is never
     * hidden, even for an empty list.
     */
    private void populateData(List<UserScore> list) {
        if (list.size() > 0) {
            UserScore u1 = list.get(0);
            list.remove(0);
            populateFirst(u1);
        }
        if (list.size() > 0) {
            UserScore u2 = list.get(0);
            list.remove(0);
            populateSecond(u2);
            mImgWrapper2.setVisibility(View.VISIBLE);
            mTvWrapper2.setVisibility(View.VISIBLE);
        } else {
            mImgWrapper2.setVisibility(View.INVISIBLE);
            mTvWrapper2.setVisibility(View.INVISIBLE);
        }
        if (list.size() > 0) {
            UserScore u3 = list.get(0);
            list.remove(0);
            populateThird(u3);
            mImgWrapper3.setVisibility(View.VISIBLE);
            mTvWrapper3.setVisibility(View.VISIBLE);
        } else {
            mImgWrapper3.setVisibility(View.INVISIBLE);
            mTvWrapper3.setVisibility(View.INVISIBLE);
        }
        populateRecycler(list);
    }


    private void populateRecycler(List<UserScore> list) {
        // A new adapter is created on each call, replacing any rows shown before.
        mRv.setAdapter(new UserScoreRecyclerViewAdapter(getActivity(), list, mListener));
    }


    private void populateThird(UserScore user) {
        // A text drawable built from the full name shows first and is replaced by Picasso only
        // when an image URL is present.
        mIv3.setImageDrawable(BaseUtils.createTextDrawable(user.getFirstname() + " " + user.getLastname()));
        if (!TextUtils.isEmpty(user.getImage())) {
            Picasso.get().load(user.getImage()).into(mIv3);
        }
        String name = "3."+user.getFirstname();
        mTvName3.setText(name);
        // The prize is divided by 100 as a float, turned to a string and back to a Double, and
        // formatted to two decimals in the default locale, e.g. 1250 gives "$12.50".
        String prize = "$" + String.format("%.2f", Double.valueOf(String.valueOf(user.getPrize()/100.0F)));
        mTvPrize3.setText(prize);
    }

    private void populateSecond(UserScore user) {
        mIv2.setImageDrawable(BaseUtils.createTextDrawable(user.getFirstname() + " " + user.getLastname()));
        if (!TextUtils.isEmpty(user.getImage())) {
            Picasso.get().load(user.getImage()).into(mIv2);
        }
        String name = "2."+user.getFirstname();
        mTvName2.setText(name);
        String prize = "$" + String.format("%.2f", Double.valueOf(String.valueOf(user.getPrize()/100.0F)));
        mTvPrize2.setText(prize);
    }

    private void populateFirst(UserScore user) {
        mIv1.setImageDrawable(BaseUtils.createTextDrawable(user.getFirstname() + " " + user.getLastname()));
        if (!TextUtils.isEmpty(user.getImage())) {
            Picasso.get().load(user.getImage()).into(mIv1);
        }
        String name = "1."+user.getFirstname();
        mTvName1.setText(name);
        String prize = "$" + String.format("%.2f", Double.valueOf(String.valueOf(user.getPrize()/100.0F)));
        mTvPrize1.setText(prize);
    }


    private View init(View view) {
        mIv1 = view.findViewById(R.id.ig_lb_first);
        mIv2 = view.findViewById(R.id.ig_lb_second);
        mIv3 = view.findViewById(R.id.ig_lb_third);

        mTvPrize1 = view.findViewById(R.id.ig_lb_first_prize);
        mTvPrize2 = view.findViewById(R.id.ig_lb_second_prize);
        mTvPrize3 = view.findViewById(R.id.ig_lb_third_prize);

        mTvName1 = view.findViewById(R.id.ig_lb_first_name);
        mTvName2 = view.findViewById(R.id.ig_lb_second_name);
        mTvName3 = view.findViewById(R.id.ig_lb_third_name);

        mTvName3 = view.findViewById(R.id.ig_lb_third_name);
        mTvName3 = view.findViewById(R.id.ig_lb_third_name);

        mImgWrapper2 = view.findViewById(R.id.ig_lb_second_img_wrapper);
        mImgWrapper3 = view.findViewById(R.id.ig_lb_third_img_wrapper);

        mTvWrapper2 = view.findViewById(R.id.ig_lb_second_wrapper);
        mTvWrapper3 = view.findViewById(R.id.ig_lb_third_wrapper);

        mRv = view.findViewById(R.id.ig_lb_liderboard_rv);

        // Without a layout manager the RecyclerView lays out no rows, so it is set before any
        // adapter arrives.
        mRv.setLayoutManager(new LinearLayoutManager(mRv.getContext()));

        return view;
    }

    @Override
    public void onAttach(Context context) {
        // The context is wrapped with the locale from the saved language preference before
        // reaching the base class.
        super.onAttach(Helper.changeLocale(context,SharedPreferencesHelper.getSelectedLanguage(context)));
        // The listener given to every adapter takes no action on item interaction.
        mListener = new OnListFragmentInteractionListener() {
            @Override
            public void onListFragmentInteraction(UserScore item) {
            }
        };
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback type passed to UserScoreRecyclerViewAdapter, receiving one UserScore.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(UserScore item);
    }
}
