/*
 * Feeds a RecyclerView from a list of ScrollItem rows, choosing each row's view type from the
 * layout's continue-watching flag and the row's class. onCreateViewHolder builds a holder for each
 * type, and onBindViewHolder fills player, live channel and category rows while leaving
 * continue-watching and profile rows as built. A LIVE_CHANNEL_UPDATE_SELECTED payload lets live
 * channel rows refresh in place instead of fully rebinding. The list can be swapped with
 * updateData, after which the caller must send the change notifications.
 */
package com.garrilin.streannott.application_layout.scroll_layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application_layout.ContinueWatchingThumbviewSingleton;
import com.garrilin.streannott.application_layout.HorizontalCategoryItemView;
import com.garrilin.streannott.application_layout.adapter.ProfileCategoryViewHolder;
import com.garrilin.streannott.application_layout.category_header.CategoryViewAllInteractor;
import com.garrilin.streannott.application_layout.scroll_layout.livechannels.LiveChannelScrollItem;
import com.garrilin.streannott.application_layout.scroll_layout.livechannels.LiveChannelScrollItemInteractor;
import com.garrilin.streannott.application_layout.scroll_layout.livechannels.LiveChannelsViewHolder;
import com.garrilin.streannott.application_layout.scroll_layout.liveplayer.PlayerScrollItem;
import com.garrilin.streannott.application_layout.scroll_layout.liveplayer.PlayerViewHolder;
import com.garrilin.streannott.databinding.ItemLiveChannelBinding;
import com.garrilin.streannott.databinding.ItemLivePlayerBinding;
import com.garrilin.streannott.listener.OnItemClickListener;
import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.List;

public class ScrollLayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values serve both as RecyclerView view types and as the keys the hosting grid uses to
     * size spans.
     */
    public static final int TYPE_CONTINUE_WATCHING = 0;
    public static final int TYPE_PROFILE_CATEGORIES = 1;
    public static final int TYPE_FEATURED_CONTENT = 3;
    public static final int TYPE_PLAYER = 4;
    public static final int TYPE_LIVE_CHANNEL = 5;

    private final AppLayout appLayout;
    private final Context context;
    private List<ScrollItem> data;
    private final OnItemClickListener onItemClickListener;
    private final CategoryViewAllInteractor categoryViewAllInteractor;
    private final LiveChannelScrollItemInteractor liveChannelInteractor;
    private boolean supportsLiveChannelSelection = false;

    /**
     * supportsLiveChannelSelection is unboxed on assignment, so passing null throws
     * NullPointerException; the data list is kept by reference.
     */
    public ScrollLayoutAdapter(Context context, List<ScrollItem> data, AppLayout layoutData, Boolean supportsLiveChannelSelection,
                               OnItemClickListener onItemClickListener, CategoryViewAllInteractor viewAllInteractor,
                               LiveChannelScrollItemInteractor liveChannelScrollItemInteractor) {
        this.context = context;
        this.data = data;
        this.appLayout = layoutData;
        this.onItemClickListener = onItemClickListener;
        this.categoryViewAllInteractor = viewAllInteractor;
        this.liveChannelInteractor = liveChannelScrollItemInteractor;
        this.supportsLiveChannelSelection = supportsLiveChannelSelection;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == TYPE_CONTINUE_WATCHING) {
            // Without a last played channel the slot holds an empty View, so it shows nothing;
            // otherwise it uses the view held by ContinueWatchingThumbviewSingleton.
            if (SharedPreferencesHelper.getLastPlayedChannel(SharedPreferencesHelper.getLastPlayedType()) == null) {
                return new HorizontalCategoryItemView(new View(context));
            } else {
                return new HorizontalCategoryItemView(ContinueWatchingThumbviewSingleton.getInstance().getView(context));
            }
        } else if (type == TYPE_PROFILE_CATEGORIES) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_layout_profile_category_content, parent, false);
            return new ProfileCategoryViewHolder(view);
        } else if (type == TYPE_PLAYER) {
            return new PlayerViewHolder(ItemLivePlayerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (type == TYPE_LIVE_CHANNEL) {
            return new LiveChannelsViewHolder(ItemLiveChannelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), liveChannelInteractor, supportsLiveChannelSelection);
        } else {
            // Featured content and any other type fall through to the category row holder.
            return HorizontalCategoryItemView.inflateViewHolder(parent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order and the first match wins: with continue watching on, position 0 is
        // TYPE_CONTINUE_WATCHING even if the row there is a PlayerScrollItem.
        if (appLayout != null) {
            if (appLayout.getContinueWatching() && position == 0) {
                return TYPE_CONTINUE_WATCHING;
            }
        }

        if (data.get(position) instanceof List) {
            return TYPE_PROFILE_CATEGORIES;
        }
        if (data.get(position) instanceof PlayerScrollItem) {
            return TYPE_PLAYER;
        }
        if (data.get(position) instanceof LiveChannelScrollItem) {
            return TYPE_LIVE_CHANNEL;
        }

        // Rows of any other class, such as CategoryScrollItem, are treated as featured category
        // content.
        return TYPE_FEATURED_CONTENT;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only use payloads for Live Channel scroll items update
        if (payloads == null || payloads.size() == 0 || !(payloads.get(0) instanceof Payloads)) {
            // Without the marker, the default implementation calls the two-argument
            // onBindViewHolder for a full bind. Only the first payload is examined, because
            // RecyclerView may merge several into one list.
            super.onBindViewHolder(holder, position, payloads);
        } else {
            onBindViewHolderWithPayloads(holder, position, payloads);
        }
    }

    public void onBindViewHolderWithPayloads(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The view type picks the holder class, so the cast below matches the holder created for
        // this position; other rows that receive the payload get a full rebind instead.
        if (getItemViewType(position) == TYPE_LIVE_CHANNEL) {
            LiveChannelScrollItem liveChannelScrollItem = getLiveChannelScrollItem(position);
            Payloads p = (Payloads) payloads.get(0);
            ((LiveChannelsViewHolder) holder).bindWithPayload(liveChannelScrollItem, p);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Continue-watching and profile-category rows take no per-position data here.
        if (type == TYPE_CONTINUE_WATCHING) {
            // do nothing
        } else if (type == TYPE_PROFILE_CATEGORIES) {
            // do nothing
        } else if (type == TYPE_PLAYER) {
            ((PlayerViewHolder) holder).bind((PlayerScrollItem) data.get(position));
        } else if (type == TYPE_LIVE_CHANNEL) {
            ((LiveChannelsViewHolder) holder).bind((LiveChannelScrollItem) data.get(position), position);
        } else {
            // A failed cast, a null category, empty or null content, or any exception while
            // populating hides the row instead of crashing the list.
            try {
                CategoryScrollItem categoryScrollItem = (CategoryScrollItem) data.get(position);
                Category category = categoryScrollItem.getCategory();
                if (category.getContent() != null && !category.getContent().isEmpty()) {
                    ((HorizontalCategoryItemView) holder).populateViewHolder(context, appLayout, onItemClickListener, categoryViewAllInteractor, category);
                } else {
                    hideView(holder);
                }
            } catch (Exception e) {
                hideView(holder);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

    }

    private void hideView(@NonNull RecyclerView.ViewHolder holder) {
        // Besides hiding the view, the zero-by-zero layout params make the row take no width or
        // height in the list.
        holder.itemView.setVisibility(View.GONE);
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
    }

    /**
     * Unchecked cast; callers must first confirm the row is TYPE_LIVE_CHANNEL, as
     * onBindViewHolderWithPayloads does.
     */
    private LiveChannelScrollItem getLiveChannelScrollItem(int position) {
        return (LiveChannelScrollItem) data.get(position);
    }

    /**
     * Replaces the list reference without any notify call; the caller must notify the adapter, or
     * counts and bindings fall out of step.
     */
    public void updateData(List<ScrollItem> newData) {
        this.data = newData;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the current list, so it reflects updateData immediately.
        return data.size();
    }

    /**
     * Returns the row's random uid; RecyclerView consults it only when stable ids are enabled.
     */
    @Override
    public long getItemId(int position) {
        return data.get(position).getUid();
    }

    /**
     * Marker payload sent with range-change notifications to ask live channel rows for an in-place
     * selection update.
     */
    public enum Payloads {
        LIVE_CHANNEL_UPDATE_SELECTED
    }
}
