/*
 * Feeds a RecyclerView row for one category. Each FeaturedContentDTO becomes a content tile
 * (ContentItemViewHolder), or a "view more" tile (ViewMoreViewHolder) when its type is
 * "view_more_x". Image size, layout, click listener and view-all interactor are handed to each
 * holder when it is created. The view-more foreground colour is worked out once in the constructor
 * from the AppLayout. Once attached, the adapter installs a key listener that moves a selected
 * index with D-pad left and right, redraws the item at the new index and scrolls to it.
 */
package com.garrilin.streannott.application_layout.adapter.category_content;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.application_layout.category_header.CategoryViewAllInteractor;
import com.garrilin.streannott.listener.OnItemClickListener;
import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;

import java.util.List;

public class AppLayoutContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_VIEW_MORE = 1;

    private List<FeaturedContentDTO> data;
    private Context context;
    private Category mCateogry;

    /**
     * Index of the D-pad selection. It starts at 0, changes only in tryMoveSelection and stays
     * within 0 to getItemCount() - 1.
     */
    private int selectedItem = 0;
    private int heightImage = 0;
    private int widthImage = 0;

    public int scrollDirection;

    private OnItemClickListener mOnItemClickListener;
    private boolean redirectToLastWatched = true;
    private CategoryViewAllInteractor viewAllInteractor;
    private final AppLayout appLayout;
    private int viewMoreForegroundColor;

    public AppLayoutContentAdapter(Context context, Category category, List<FeaturedContentDTO> data,
                                   AppLayout appLayout, int heightImage, int widthImage,
                                   boolean redirectToLastWatched,
                                   CategoryViewAllInteractor categoryViewAllInteractor,
                                   OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        this.mCateogry = category;
        this.context = context;
        this.data = data;
        this.heightImage = heightImage;
        this.widthImage = widthImage;
        this.appLayout = appLayout;
        this.redirectToLastWatched = redirectToLastWatched;
        // Computed once, so later changes to the AppLayout colours do not reach tiles created by
        // this adapter.
        this.viewMoreForegroundColor = determineViewMoreForegroundColor(appLayout);
        this.viewAllInteractor = categoryViewAllInteractor;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so the cast in onBindViewHolder matches the holder
        // created here.
        return viewType == TYPE_VIEW_MORE ?
                ViewMoreViewHolder.createViewHolder(heightImage, widthImage, viewMoreForegroundColor,
                        appLayout, viewAllInteractor, parent) :
                ContentItemViewHolder.create(mCateogry, data, appLayout,
                        redirectToLastWatched, heightImage, widthImage, mOnItemClickListener,
                        parent);
    }

    /**
     * Resolves the colour in order: the category title colour, then a contrast colour of the main
     * background, then white. For example, a title of "#FF0000" gives red. An unparsable title
     * falls through to the background. An unparsable background gives white. A null AppLayout also
     * gives white.
     */
    private int determineViewMoreForegroundColor(AppLayout appLayout) {
        if (appLayout != null) {
            //first try to color it with the category title color
            if (!TextUtils.isEmpty(appLayout.getCategoryTitleColor())) {
                try {
                    // Color.parseColor throws IllegalArgumentException for strings it cannot read;
                    // the catch lets the next rule decide.
                    return Color.parseColor(appLayout.getCategoryTitleColor());
                } catch (Exception e) {
                    //do nothing
                }
            }
            //take the main bg color and determine if its dark colour/light color
            if (!TextUtils.isEmpty(appLayout.getMainBackgroundColor())) {
                try {
                    return com.garrilin.streannott.util.TextUtils.getContrastColor(Color.parseColor(appLayout.getMainBackgroundColor()));
                } catch (Exception e) {
                    return Color.WHITE;
                }
            }
        }
        //if no usable color is set just color it white
        return Color.WHITE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // The item is read once and used by both branches, so the holder type and the item always
        // share a position.
        final FeaturedContentDTO item = data.get(position);
        if (viewType == TYPE_VIEW_MORE) {
            ((ViewMoreViewHolder) holder).bind(item);
        } else {
            ((ContentItemViewHolder) holder).bind(item, position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is derived from the hash of the item's id string, so getId() must not be null.
        // Two ids with the same hash give the same item id.
        return data.get(position).getId().hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        String type = data.get(position).getType();
        // Only an exact, case-sensitive "view_more_x" selects the view-more tile; null or empty
        // types become content tiles.
        if (!TextUtils.isEmpty(type) && type.equals("view_more_x")) {
            return TYPE_VIEW_MORE;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // setOnKeyListener replaces any key listener already set on this RecyclerView.
        recyclerView.setOnKeyListener((v, keyCode, event) -> {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            // Only key-down moves the selection, so one press moves one step; the key-up returns
            // false.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return tryMoveSelection(layoutManager, 1);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    return tryMoveSelection(layoutManager, -1);
                }
            }

            // Other keys and actions are not consumed, so the RecyclerView's default handling
            // still runs.
            return false;
        });
    }

    /**
     * Example with 5 items and selectedItem at 0: a right press gives 1, redraws position 1,
     * scrolls there and consumes the key. At 4, a right press gives 5, which is out of range, so
     * it returns false and the key passes on. Only the newly selected position is notified.
     */
    private boolean tryMoveSelection(RecyclerView.LayoutManager lm, int direction) {
        int tryFocusItem = selectedItem + direction;

        // If still within valid bounds, move the selection, notify to redraw, and scroll
        if (tryFocusItem >= 0 && tryFocusItem < getItemCount()) {
            selectedItem = tryFocusItem;
            notifyItemChanged(selectedItem);
            lm.scrollToPosition(selectedItem);
            return true;
        }

        return false;
    }

}
