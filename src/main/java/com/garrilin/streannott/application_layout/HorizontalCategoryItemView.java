/*
 * A RecyclerView row that shows one category as a titled horizontal strip of content items, with
 * an optional view-all link. inflateViewHolder creates the row from the wrapper layout. The
 * constructor looks up the child views, records the strip's default width and scrollbar setting,
 * and reports scroll direction to the adapter. populateViewHolder stores the layout, category and
 * interactor, then either hides the row for empty content or applies the title, font, sizing,
 * width mode, a new layout manager and adapter, an entry animation and the view-all link. The
 * CategoryHeader methods read the stored item and appLayout, so they depend on populateViewHolder
 * having set them.
 */
package com.garrilin.streannott.application_layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application_layout.adapter.category_content.AppLayoutContentAdapter;
import com.garrilin.streannott.application_layout.category_header.CategoryHeader;
import com.garrilin.streannott.application_layout.category_header.CategoryViewAllInteractor;
import com.garrilin.streannott.listener.OnItemClickListener;
import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.misc.CategoryViewBundle;
import com.garrilin.streannott.storage.app.FontConfig;

public class HorizontalCategoryItemView extends RecyclerView.ViewHolder implements CategoryHeader {

    private final FrameLayout titleWrapper;
    private final LinearLayout wrapper;

    private final TextView titleTv;
    private final TextView viewAllTv;

    private final RecyclerView contentRv;
    /**
     * Width and scrollbar state as inflated. They are restored when a reused row is bound to a
     * scrollable category again.
     */
    private int defaultContentWidth;
    private boolean defaultHorizontalScrollBar;
    /**
     * Replaced on each bind; the view-all click listener reads it at click time.
     */
    private CategoryViewAllInteractor interactor;
    private AppLayout appLayout;
    private Category item;

    public HorizontalCategoryItemView(View itemView) {
        super(itemView);
        titleTv = itemView.findViewById(R.id.item_content_tv);
        contentRv = itemView.findViewById(R.id.item_content_recycler);
        wrapper = itemView.findViewById(R.id.item_content_wrapper);
        titleWrapper = itemView.findViewById(R.id.item_content_header);
        viewAllTv = itemView.findViewById(R.id.item_content_view_all);

        // The title is made non-focusable so focus navigation skips it.
        if (titleTv != null) {
            titleTv.setFocusable(false);
            titleTv.setFocusableInTouchMode(false);
        }

        // Without the recycler, the defaults keep their zero values and no scroll listener is
        // added.
        if (contentRv == null)
            return;

        defaultContentWidth = contentRv.getLayoutParams().width;
        defaultHorizontalScrollBar = contentRv.isHorizontalScrollBarEnabled();

        contentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 0 when scrolling forward, 1 otherwise
                if (dx > 0) {
                    if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof AppLayoutContentAdapter) {
                        AppLayoutContentAdapter adapter = (AppLayoutContentAdapter) recyclerView.getAdapter();
                        adapter.scrollDirection = 0;
                    }
                } else {
                    if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof AppLayoutContentAdapter) {
                        AppLayoutContentAdapter adapter = (AppLayoutContentAdapter) recyclerView.getAdapter();
                        adapter.scrollDirection = 1;
                    }
                }
            }

        });
    }

    /**
     * The arguments are stored first because setCategoryTitle, setSizing and the view-all click
     * read them from the fields.
     */
    public void populateViewHolder(Context context,
                                   AppLayout appLayout,
                                   OnItemClickListener onItemClickListener,
                                   CategoryViewAllInteractor interactor,
                                   Category item) {

        this.interactor = interactor;
        this.appLayout = appLayout;
        this.item = item;
        contentRv.invalidate();

        // A null category, null content or an empty list hides the whole row and skips the
        // remaining steps. In that case the previous adapter stays attached.
        if (item == null || item.getContent() == null || item.getContent().size() == 0) {
            wrapper.setVisibility(View.GONE);
            return;
        }
        wrapper.setVisibility(View.VISIBLE);
        setCategoryTitle();

        if (item.getContent() != null && item.getContent().size() > 0) {
            setFont();
            setSizing();
            // Categories with sub-layout content, or that cannot scroll, stretch the strip to the
            // parent width with no scrollbar. Others get back the original width and scrollbar,
            // which matters because holders are reused across categories.
            if (item.getHasSubLayoutContentX() || !item.isScrollable()) {
                ViewGroup.LayoutParams lp = contentRv.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                contentRv.setLayoutParams(lp);
                contentRv.setHorizontalScrollBarEnabled(false);
            } else {
                ViewGroup.LayoutParams lp = contentRv.getLayoutParams();
                lp.width = defaultContentWidth;
                contentRv.setLayoutParams(lp);
                contentRv.setHorizontalScrollBarEnabled(defaultHorizontalScrollBar);
            }
            // A new manager is made on each bind. Horizontal scrolling follows the category's
            // scrollable flag, and vertical scrolling is always refused.
            LinearLayoutManager llm = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollHorizontally() {
                    return item.isScrollable();
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            contentRv.setLayoutManager(llm);
            contentRv.setHasFixedSize(true);
            // Keeps up to 20 off-screen item views cached so they are reused rather than rebound.
            contentRv.setItemViewCacheSize(20);
            // The adapter receives the item's image height and width, its last-watched redirect
            // flag, and the interactor and click listener for item actions.
            AppLayoutContentAdapter adapter = new AppLayoutContentAdapter(context,
                    item,
                    item.getContent(),
                    appLayout,
                    item.getImageHeightX(), item.getImageWidthX(),
                    item.isRedirectToLastWatchedX(),
                    interactor,
                    onItemClickListener);
            contentRv.setAdapter(adapter);
            setAnimation(context, itemView);
            setViewAllBtn(item, appLayout, interactor);
        }
    }

    public static HorizontalCategoryItemView inflateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_app_layout_wrapper, parent, false);
        return new HorizontalCategoryItemView(view);
    }

    /**
     * The link shows only when the category allows view-all. The bundle carries the category plus
     * the layout's main background and title colors.
     */
    private void setViewAllBtn(Category category, AppLayout appLayout, CategoryViewAllInteractor interactor) {
        boolean viewAll = category.isViewAll();
        if (viewAll) {
            viewAllTv.setVisibility(View.VISIBLE);
            setViewAllColor(appLayout.getCategoryTitleColor());
            CategoryViewBundle bundle = new CategoryViewBundle.Builder(category)
                    .addBackgroundColor(appLayout.getMainBackgroundColor())
                    .addTextColor(appLayout.getTitleColor())
                    .build();
            setViewAllClick(bundle);
        } else {
            viewAllTv.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches the fall-down animation from resources to the whole row.
     */
    private static void setAnimation(Context context, View viewToAnimate) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.item_fall_down);
        viewToAnimate.setAnimation(animation);
    }

    @Override
    public void setFont() {
        // If no category font is set, both text views keep their current typeface.
        Typeface typeface = FontConfig.getCategoryFont();
        if (typeface != null) {
            titleTv.setTypeface(typeface, Typeface.BOLD);
            viewAllTv.setTypeface(typeface);
        }
    }

    @Override
    public void setCategoryTitle() {
        String title = item.getCategoryTitle();

        // An empty or null title hides the header frame.
        if (!TextUtils.isEmpty(title)) {
            titleWrapper.setVisibility(View.VISIBLE);

            // Any exception from a missing or malformed color string is swallowed, so the title
            // keeps its current color. The background color below is handled the same way.
            try {
                titleTv.setTextColor(Color.parseColor(appLayout.getCategoryTitleColor()));
            } catch (Exception e) {
                // Do nothing
            }

            try {
                titleTv.setBackgroundColor(Color.parseColor(appLayout.getCategoryTitleBackgroundColor()));
            } catch (Exception e) {
                // Do nothing
            }

            if (!TextUtils.isEmpty(title)) {
                titleTv.setText(title);
            }
        } else {
            titleWrapper.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSizing() {
        // Every height comes from the category: the row, the strip (the image height), the header
        // frame, and the title and view-all text.
        ViewGroup.LayoutParams layoutParams = wrapper.getLayoutParams();
        layoutParams.height = item.getHeightX();
        wrapper.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = contentRv.getLayoutParams();
        layoutParams1.height = item.getImageHeightX();
        contentRv.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = titleWrapper.getLayoutParams();
        layoutParams2.height = item.getTitleHeightX();
        titleWrapper.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams2b = titleTv.getLayoutParams();
        layoutParams2b.height = item.getTitleFontHeightX();
        titleTv.setLayoutParams(layoutParams2b);
        // The text size then scales to fit the set height. The title ranges from 1 to 500 sp in 1
        // sp steps; the view-all link below ranges from 1 to 12 sp.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                titleTv,
                1, 500, 1, TypedValue.COMPLEX_UNIT_SP);

        ViewGroup.LayoutParams layoutParams3 = viewAllTv.getLayoutParams();
        layoutParams3.height = item.getTitleFontHeightX();
        viewAllTv.setLayoutParams(layoutParams3);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                viewAllTv,
                1, 12, 1, TypedValue.COMPLEX_UNIT_SP);
    }


    @Override
    public void setViewAllColor(String colorStr) {
        try {
            // Empty strings are skipped and parse failures ignored, so the link keeps its previous
            // color.
            if (!TextUtils.isEmpty(colorStr)) {
                viewAllTv.setTextColor(Color.parseColor(colorStr));
            }
        } catch (Exception e) {
            // Do nothing
        }
    }

    @Override
    public void setViewAllClick(CategoryViewBundle bundle) {
        // At click time the listener passes the bundle to whichever interactor is stored.
        viewAllTv.setOnClickListener(view -> interactor.onViewAllClick(bundle));
    }
}
