/*
 * Binds leaderboard entries to rows built in code rather than inflated from a layout: a round 40dp
 * picture, the rank and first name filling the middle, and the prize at the end. Each bind resets
 * the picture for the recycled row, and rank is offset from the list position.
 */
package com.garrilin.streannott.inside_game.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.zalvomex.insidechat.util.BaseUtils;
import com.garrilin.streannott.R;
import com.garrilin.streannott.inside_game.model.UserScore;

import java.util.List;
import java.util.Locale;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The leaderboard rows below the podium: rank (from 4), picture, first name and prize. A tap hands
 * the entry to the listener.
 */
public class UserScoreRecyclerViewAdapter extends RecyclerView.Adapter<UserScoreRecyclerViewAdapter.ViewHolder> {

    /**
     * The first three places are shown on the podium, so list position 0 is rank 4.
     */
    private static final int FIRST_RANK = 4;

    private final Context mContext;
    private final List<UserScore> mValues;
    private final LeaderBoardFragment.OnListFragmentInteractionListener mListener;

    public UserScoreRecyclerViewAdapter(Context context, List<UserScore> items, LeaderBoardFragment.OnListFragmentInteractionListener listener) {
        mContext = context;
        mValues = items;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserScore item = mValues.get(position);
        // A recycled row may still be loading the previous entry's picture; cancelling it keeps
        // that picture from landing on this entry.
        Picasso.get().cancelRequest(holder.image);
        // Letter icon from the full name as a placeholder, or no image without a first name;
        // Picasso then replaces it when the entry has a picture URL.
        holder.image.setImageDrawable(TextUtils.isEmpty(item.getFirstname()) ? null
                : BaseUtils.createTextDrawable(item.getFirstname() + " " + item.getLastname()));
        if (!TextUtils.isEmpty(item.getImage())) {
            Picasso.get().load(item.getImage()).into(holder.image);
        }
        // Example: position 0 with first name "Ann" shows "4.Ann".
        holder.name.setText((position + FIRST_RANK) + "." + item.getFirstname());
        // Prize is in cents, so 12345 shows as 123.45 inside the price string.
        holder.prize.setText(mContext.getString(R.string.price, String.format(Locale.US, "%.2f", item.getPrize() / 100.0)));
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onListFragmentInteraction(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView image;
        final TextView name;
        final TextView prize;

        ViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            // 40dp converted to pixels for this screen's density, used for both sides of the
            // picture.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
            image = new CircleImageView(context);
            row.addView(image, new LinearLayout.LayoutParams(size, size));
            name = new TextView(context);
            // Zero width with weight 1 makes the name take the space the picture and prize leave.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            prize = new TextView(context);
            row.addView(prize);
        }
    }
}
