/*
 * Fills a RecyclerView from a mixed list whose element types decide the row kind: a shared
 * continue-watching view at the top, horizontal rows of profile categories, category rows,
 * category headers with a view-all action, polls and featured content tiles. getItemViewType
 * inspects each data element (and, for row 0, app layout flags, the layout manager and the last
 * played channel), onCreateViewHolder builds the matching holder and onBindViewHolder fills it, or
 * collapses it when its data does not fit. A collapsed row keeps its original layout params in a
 * weak map, is shrunk to 0x0, and gets those params back on its next bind. Taps on category tiles
 * play an explode transition, detach this adapter and hand the item to
 * OnAdapterInteractionListener; other taps go to OnItemClickListener. onAttachedToRecyclerView has
 * to run before view types are computed, because the continue-watching check and the transitions
 * read the RecyclerView it stores.
 */
package com.garrilin.streannott.application_layout.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.transition.Explode;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.garrilin.streannott.R;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.application_layout.AppLayoutFragment;
import com.garrilin.streannott.application_layout.ContinueWatchingThumbviewSingleton;
import com.garrilin.streannott.application_layout.HorizontalCategoryItemView;
import com.garrilin.streannott.application_layout.MixedPollViewHolder;
import com.garrilin.streannott.application_layout.category_header.CategoryHeaderViewHolder;
import com.garrilin.streannott.application_layout.category_header.CategoryViewAllInteractor;
import com.garrilin.streannott.campaign.inside_poll.PollView;
import com.garrilin.streannott.listener.OnItemClickListener;
import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.content.CategoryInfo;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.CategoryUtil;
import com.garrilin.streannott.util.DateTimeParser;
import com.garrilin.streannott.util.ImageUtil;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.VodUitls;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public class AppLayoutMixedContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; any value not matched there falls back to the featured content layout.
     */
    private static final int TYPE_CONTINUE_WATCHING = 0;
    private static final int TYPE_PROFILE_CATEGORIES = 1;
    private static final int TYPE_CATEGORY = 2;
    private static final int TYPE_FEATURED_CONTENT = 3;
    /**
     * Public so code outside the adapter can compare a row's view type against the poll type.
     */
    public static final int TYPE_POLLS = 4;
    private static final int TYPE_CATEGORY_VIEW_ALL = 5;

    private final OnAdapterInteractionListener mListener;
    private final AppLayout appLayout;
    private final OnItemClickListener onItemClickListener;
    private final CategoryViewAllInteractor categoryViewAllInteractor;
    private Context mContext;
    private List<?> data;
    private int width;
    private RecyclerView mRecyclerView;
    /**
     * Chooses the entry animation in setAnimation: 0 slides rows in from the bottom, any other
     * value slides them in from the top. It is public and is not written inside this adapter.
     */
    public int scrollDirection;
    /**
     * Column count of the grid; setImage compares it with an item's weight to size image requests,
     * and populatePoll compares it to decide the two-row poll layout.
     */
    private int columns;
    private String categoryName;
    /**
     * Maps a collapsed item view to the layout params it had before hideView replaced them. Weak
     * keys let entries go away with their views, so recycled views do not pin memory.
     */
    private final Map<View, ViewGroup.LayoutParams> hiddenLayoutParams = new WeakHashMap<>();

    /**
     * Variant that takes the poll interactor; categoryName stays null, so taps on featured tiles
     * outside the movie view pass an empty title.
     */
    public AppLayoutMixedContentAdapter(Context context, List<?> data, AppLayout appLayout,
                                        OnItemClickListener itemClickListener, OnAdapterInteractionListener listener,
                                        CategoryViewAllInteractor categoryViewAllInteractor, PollView.MixedPollInteractor mixedPollInteractor, int columns) {

        this.onItemClickListener = itemClickListener;
        mContext = context;
        this.data = data;
        this.appLayout = appLayout;
        mListener = listener;
        // The cast requires an Activity context. getRealMetrics reports the full display size, and
        // that width is the base for the image widths computed in setImage.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        width = metrics.widthPixels;

        this.columns = columns;

        this.categoryViewAllInteractor = categoryViewAllInteractor;
        this.mixedPollInteractor = mixedPollInteractor;
    }

    /**
     * Variant that takes a category name, which click handling passes on as the title of tapped
     * featured items; it does not set the poll interactor.
     */
    public AppLayoutMixedContentAdapter(Context context, List<?> data, AppLayout appLayout, String categoryName,
                                        OnItemClickListener itemClickListener, OnAdapterInteractionListener listener,
                                        CategoryViewAllInteractor categoryViewAllInteractor, int columns) {

        this.onItemClickListener = itemClickListener;
        mContext = context;
        this.data = data;
        this.appLayout = appLayout;
        mListener = listener;
        this.categoryName = categoryName;
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        width = metrics.widthPixels;
        this.columns = columns;
        this.categoryViewAllInteractor = categoryViewAllInteractor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The continue-watching row reuses the one view held by ContinueWatchingThumbviewSingleton
        // instead of inflating a new one.
        if (viewType == TYPE_CONTINUE_WATCHING) {
            return new ViewHolder(ContinueWatchingThumbviewSingleton.getInstance().getView(mContext));
        } else if (viewType == TYPE_PROFILE_CATEGORIES) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_app_layout_profile_category_content, parent, false);
            return new ProfileCategoryViewHolder(v);
        } else if (viewType == TYPE_CATEGORY) {
            return HorizontalCategoryItemView.inflateViewHolder(parent);
        } else if (viewType == TYPE_CATEGORY_VIEW_ALL) {
            return CategoryHeaderViewHolder.inflateViewHolder(parent);
        } else if (viewType == TYPE_FEATURED_CONTENT) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_app_layout_mixed_content, parent, false);
            return new ViewHolder(v);
        } else if (viewType == TYPE_POLLS) {
            return MixedPollViewHolder.inflate(parent);
        }
        // Unknown view types get the same featured content layout as TYPE_FEATURED_CONTENT.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_app_layout_mixed_content, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 becomes the continue-watching row only if the layout enables it, the list is not a
        // staggered grid, and a last played channel is stored. If any check fails, row 0 is
        // classified by its data like every other row. mRecyclerView must already be set here.
        if (appLayout != null && appLayout.getContinueWatching() && position == 0) {
            if (!(mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
                if (SharedPreferencesHelper.getLastPlayedChannel(SharedPreferencesHelper.getLastPlayedType()) != null) {
                    return TYPE_CONTINUE_WATCHING;
                }
            }
        }
        // A nested List element stands for a horizontal row of profile categories;
        // onBindViewHolder still checks that its first element is a Category.
        if (data.get(position) instanceof List) {
            return TYPE_PROFILE_CATEGORIES;
        }
        if (data.get(position) instanceof Category) {
            return TYPE_CATEGORY;
        }
        // Featured items with an empty type skip both checks below and end up as plain featured
        // content tiles.
        if (data.get(position) instanceof FeaturedContentDTO && !TextUtils.isEmpty(((FeaturedContentDTO) data.get(position)).getType())) {
            if (((FeaturedContentDTO) data.get(position)).getType().equals("inside_poll")) {
                return TYPE_POLLS;
            }
            // A category item becomes a view-all header only when isViewAll is set; otherwise it
            // is shown as an ordinary tile whose tap opens the category.
            if (((FeaturedContentDTO) data.get(position)).getType().equals("category")
                    && ((FeaturedContentDTO) data.get(position)).isViewAll()) {
                return TYPE_CATEGORY_VIEW_ALL;
            }
        }
        return TYPE_FEATURED_CONTENT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter position is read from the holder, while type detection and the category
        // branches use the position argument.
        int currentPosition = holder.getAdapterPosition();
        // A recycled holder may still be collapsed from an earlier item, so its saved params and
        // visibility are restored first; the branches below may collapse it again if the new data
        // does not fit.
        if (hiddenLayoutParams.containsKey(holder.itemView)) {
            ViewGroup.LayoutParams originalParams = hiddenLayoutParams.remove(holder.itemView);
            if (originalParams != null) {
                holder.itemView.setLayoutParams(originalParams);
            }
            holder.itemView.setVisibility(View.VISIBLE);
        }
        int type = getItemViewType(position);
        switch (type) {
            // The shared continue-watching view needs no binding here, and the early return also
            // skips the entry animation for it.
            case TYPE_CONTINUE_WATCHING:
                return;
            case TYPE_PROFILE_CATEGORIES:
                // Only a non-empty list whose first element is a Category is shown; an empty list
                // or a list of other objects collapses the row.
                if (data.get(currentPosition) instanceof List && ((List) data.get(currentPosition)).size() > 0 && ((List) data.get(currentPosition)).get(0) instanceof Category) {
                    populateProfileCategoryViewHolder((List<Category>) data.get(currentPosition), (ProfileCategoryViewHolder) holder);
                } else {
                    hideView(holder);
                }
                break;
            case TYPE_CATEGORY:
                bindCategoryView((HorizontalCategoryItemView) holder, position);
                break;
            case TYPE_FEATURED_CONTENT:
                if (data.get(currentPosition) instanceof FeaturedContentDTO) {
                    populateFeaturedContentViewHolder((ViewHolder) holder, (FeaturedContentDTO) data.get(currentPosition), currentPosition);
                } else {
                    hideView(holder);
                }
                break;
            case TYPE_POLLS:
                populatePoll((MixedPollViewHolder) holder, (FeaturedContentDTO) data.get(currentPosition), currentPosition);
                break;
            case TYPE_CATEGORY_VIEW_ALL:
                bindCategoryViewAllHeader((CategoryHeaderViewHolder) holder, position);
        }
        // Every bound row except continue watching gets the slide-in animation that matches the
        // current scrollDirection.
        setAnimation(holder.itemView);
    }

    /**
     * Hands the header holder the featured item at this position together with the view-all
     * interactor, which handles the view-all action.
     */
    private void bindCategoryViewAllHeader(CategoryHeaderViewHolder holder, int position) {
        holder.populateViewHolder(mContext, appLayout, (FeaturedContentDTO) data.get(position), categoryViewAllInteractor);
    }

    /**
     * A category with no content is collapsed rather than shown as an empty horizontal row.
     */
    private void bindCategoryView(HorizontalCategoryItemView holder, int position) {
        if (!(data.get(position) instanceof Category) || ((Category) data.get(position)).getContent().isEmpty()) {
            hideView(holder);
        } else {
            holder.populateViewHolder(mContext, appLayout, onItemClickListener, categoryViewAllInteractor, (Category) data.get(position));
        }
    }


    /**
     * The containsKey check keeps the first saved params, so hiding twice never overwrites the
     * real params with the 0x0 ones. Setting both GONE and 0x0 params makes the row take no space
     * in the list.
     */
    private void hideView(RecyclerView.ViewHolder holder) {
        if (!hiddenLayoutParams.containsKey(holder.itemView)) {
            hiddenLayoutParams.put(holder.itemView, holder.itemView.getLayoutParams());
        }
        holder.itemView.setVisibility(View.GONE);
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
    }

    /**
     * Shows an optional localized title above the row, then sets up a horizontal nested list of
     * the categories whose clicks are routed by type.
     */
    private void populateProfileCategoryViewHolder(List<Category> data, final ProfileCategoryViewHolder holder) {
        if (appLayout.getHasFavoritesForProfileScreen() && appLayout.getProfileCategoryTitleText() != null && !appLayout.getProfileCategoryTitleText().isEmpty()) {
            // The title entry is matched case-insensitively against the selected language. If
            // several entries match, each one overwrites the text, so the last match in the list
            // wins.
            String currentLang = SharedPreferencesHelper.getSelectedLanguage().toLowerCase();
            for (CategoryInfo categoryInfo : appLayout.getProfileCategoryTitleText()) {
                if (categoryInfo.getLanguageCode() != null && currentLang.equals(categoryInfo.getLanguageCode().toLowerCase())) {
                    holder.profileCategoryTitle.setVisibility(View.VISIBLE);
                    holder.profileCategoryTitle.setText(categoryInfo.getName());
                    // The title colour is a contrast colour computed from the parsed main
                    // background colour.
                    holder.profileCategoryTitle.setTextColor(com.garrilin.streannott.util.TextUtils.getContrastColor(Color.parseColor(appLayout.getMainBackgroundColor())));
                }
            }
        }
        // A new LinearLayoutManager and ProfileCategoryAdapter are created on every bind, so a
        // recycled holder never keeps the previous row's nested adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(layoutManager);
        ProfileCategoryAdapter adapter = new ProfileCategoryAdapter(mContext, data, new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position, List<?> linkedContent, AppLayout appLayout, String lastPlayedFromCategory, Boolean recommendationEnabled, Boolean containsSearchChannelData, boolean showSeasons) {

                if (object instanceof Category) {
                    Category category = (Category) object;

                    // Each category tap in the nested row sends an OpenCategory analytics event
                    // before it is routed.
                    new FirebaseAnalyticsBundleBuilder()
                            .appendUserId(SharedPreferencesHelper.getUserId())
                            .appendCategoryId(category.getId())
                            .appendCategoryName(CategoryUtil.getTitle(mContext, category))
                            .buildAndSend("OpenCategory");

                    // Favorite categories are forwarded as a minimal DTO (id and type only) to the
                    // item click listener, with the English category name as the last-played
                    // category. Other categories open in place through populateCategory.
                    if (category.isFavorite()) {
                        FeaturedContentDTO dto = new FeaturedContentDTO();
                        dto.setId(category.getId());
                        dto.setType(category.getType());
                        onItemClickListener.onItemClick(dto, position, linkedContent, appLayout, VodUitls.findCategoryNameEnglish(category), false, false, appLayout.isShowSeasonScreen() && appLayout.isFromTabLayoutExtracted());
                    } else {
                        FeaturedContentDTO dto = new FeaturedContentDTO();
                        dto.setId(category.getId());
                        dto.setName(CategoryUtil.getTitle(mContext, category));
                        dto.setImage(category.getImage());
                        dto.setType(category.getType());
                        dto.setDetailScreenImage(category.getDetailScreenImage());

                        // The explode transition is centred on the visible rectangle of the nested
                        // row. beginDelayedTransition has to run before setAdapter(null) so that
                        // clearing the outer list is captured and animated.
                        Rect viewRect = new Rect();
                        holder.recyclerView.getGlobalVisibleRect(viewRect);
                        Transition transition = new Explode();
                        transition.setEpicenterCallback(new Transition.EpicenterCallback() {
                            @Override
                            public Rect onGetEpicenter(Transition transition) {
                                return viewRect;
                            }
                        });
                        transition.setDuration(mContext.getResources().getInteger(R.integer.explode_duration));
                        TransitionManager.beginDelayedTransition(mRecyclerView, transition);
                        mRecyclerView.setAdapter(null);

                        mListener.populateCategory(dto);
                    }
                } else {
                    // Objects that are not categories go straight to the item click listener with
                    // no last-played category name.
                    onItemClickListener.onItemClick(object, position, linkedContent, appLayout, null, false, false, appLayout.isShowSeasonScreen() && appLayout.isFromTabLayoutExtracted());
                }

            }

            @Override
            public void refresh() {
                onItemClickListener.refresh();
            }

            @Override
            public void profileChangedReloadContent() {
                //not needed here
            }
        }, appLayout);
        holder.recyclerView.setAdapter(adapter);
    }

    private void populatePoll(MixedPollViewHolder holder, FeaturedContentDTO content, int position) {
        // Only items typed inside_poll are handled; for anything else the holder keeps whatever
        // poll state it had.
        if (content != null && content.getType() != null && content.getType().equals("inside_poll")) {
            // A poll the user has already answered, that allows one vote and that is dismissed
            // after voting is hidden instead of loaded.
            if (content.getPoll().hasUserVoted() && content.getPoll().isOneTimeVote() && content.getPoll().isDismissAfterVote()) {
                holder.pollView.setVisibility(View.GONE);
            } else {
                // The poll uses the two-row layout when the item's weight equals the column count.
                // For example, columns 2 and weight 2 give twoRows true, while weight 1 gives
                // false.
                boolean twoRows = columns == content.getWeight();
                holder.pollView.loadPoll(content.getPoll(), mixedPollInteractor, twoRows);
                holder.pollView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Set only by the constructor that takes it; populatePoll passes it to each loaded poll.
     */
    private PollView.MixedPollInteractor mixedPollInteractor;

    /**
     * Binds a featured tile: image, optional active-user and like badges, title or watermark text,
     * play icon, a coming-soon label for unpublished trailers, and watch progress for VOD.
     */
    private void populateFeaturedContentViewHolder(final ViewHolder holder, FeaturedContentDTO featuredContent, int
            position) {
        setImage(holder, featuredContent);

        // The badges appear only when at least one badge flag is on and the item type is channel,
        // radio, vod, show or news. All other cases hide both badge wrappers, so a recycled holder
        // never shows stale counts.
        if ((appLayout.getShowInfoForActiveUsers() || appLayout.getShowInfoForLikes())
                &&
                featuredContent.getType() != null
                &&
                (featuredContent.getType().equals("channel") ||
                        featuredContent.getType().equals("radio") ||
                        featuredContent.getType().equals("vod") ||
                        featuredContent.getType().equals("show") ||
                        featuredContent.getType().equals("news")
                )
        ) {
            // Each badge needs both its flag and a count above zero; a count of 0 hides that
            // badge.
            if (appLayout.getShowInfoForActiveUsers() && featuredContent.getActiveUsers() > 0) {
                holder.item_main_info_wrapper.setVisibility(View.VISIBLE);
                holder.item_main_views.setText(String.valueOf(featuredContent.getActiveUsers()));
            } else {
                holder.item_main_info_wrapper.setVisibility(View.GONE);
            }
            if (appLayout.getShowInfoForLikes() && featuredContent.getLikes() > 0) {
                holder.item_like_wrapper.setVisibility(View.VISIBLE);
                holder.item_main_likes.setText(String.valueOf(featuredContent.getLikes()));
                if (featuredContent.isLikedByUser()) {
                    holder.item_main_like_img.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.heart_full));
                } else {
                    holder.item_main_like_img.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.heart));
                }
            } else {
                holder.item_like_wrapper.setVisibility(View.GONE);
            }
        } else {
            holder.item_like_wrapper.setVisibility(View.GONE);
            holder.item_main_info_wrapper.setVisibility(View.GONE);
        }

        // With the watermark setting the name is shown without the configured title colours; the
        // colours are applied only in the titles branch.
        if (appLayout.getShowWatermark()) {
            holder.contentTv.setVisibility(View.VISIBLE);
            holder.contentTv.setText(featuredContent.getName());
        } else if (appLayout.getShowTitles()) {
            holder.contentTv.setVisibility(View.VISIBLE);
            holder.contentTv.setText(featuredContent.getName());

            // Invalid colour strings make Color.parseColor throw; the exception is swallowed, so
            // the view keeps its current colour.
            if (!TextUtils.isEmpty(appLayout.getTitleBackgroundColor())) {
                try {
                    holder.contentTv.setBackgroundColor(Color.parseColor(appLayout.getTitleBackgroundColor()));
                } catch (Exception e) {
                    //default color
                }
            }

            if (!TextUtils.isEmpty(appLayout.getTitleColor())) {
                try {
                    holder.contentTv.setTextColor(Color.parseColor(appLayout.getTitleColor()));
                } catch (Exception e) {
                    //default color
                }
            }
        } else {
            holder.contentTv.setVisibility(View.GONE);
        }

        // The icon follows isShowPlayerIcon. An unpublished trailer hides it again below.
        if (featuredContent.isShowPlayerIcon()) {
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
        }
        if (!featuredContent.isTrailerPublished()) {
            // For an unpublished trailer the title is replaced by a coming-soon label built from
            // the trailer's publish start date, and the play icon is forced off.
            String formattedStartDate;
            holder.playIcon.setVisibility(View.GONE);
            String year = DateTimeParser.parseStartTimeyyyy(featuredContent.getPublishStartDateTrailer());
            // The date format depends on whether the parsed year string equals the current
            // calendar year: parseStartTimeMMMd when it does, parseStartTimeMMMdyyyy otherwise.
            if (year.equals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))) {
                formattedStartDate = DateTimeParser.parseStartTimeMMMd(featuredContent.getPublishStartDateTrailer());
            } else {
                formattedStartDate = DateTimeParser.parseStartTimeMMMdyyyy(featuredContent.getPublishStartDateTrailer());
            }
            String comingSoon = String.format(mContext.getString(R.string.coming_date), formattedStartDate);
            holder.contentTv.setText(comingSoon);
            holder.contentTv.setVisibility(View.VISIBLE);
        }
        // The bar is hidden first because holders are recycled. It is shown again only for VOD
        // items with a last watched index above zero, using the duration as the maximum.
        holder.progressBar.setVisibility(View.GONE);
        if (featuredContent.getType() != null && featuredContent.getType().equals("vod")) {
            if (featuredContent.getLastWatchedIndex() != null && featuredContent.getLastWatchedIndex() > 0) {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setMax(featuredContent.getDuration());
                holder.progressBar.setProgress(featuredContent.getLastWatchedIndex().intValue());
            }
        }
    }

    /**
     * A missing or empty landscape image loads the bundled default logo through Picasso. GIFs and
     * all other images are loaded through Glide.
     */
    private void setImage(final ViewHolder holder, FeaturedContentDTO featuredContent) {
        String imageUrl;

        if (featuredContent != null) {
            imageUrl = featuredContent.findImage("landscape");
            if (TextUtils.isEmpty(imageUrl)) {
                Picasso.get().load(R.mipmap.default_channel_logo).into(holder.contentIv);
            } else {
                String ext = MimeTypeMap.getFileExtensionFromUrl(imageUrl);
                // An item is treated as a GIF when the URL's extension is gif or the URL contains
                // gif anywhere.
                if (ext.equals("gif") || imageUrl.contains("gif")) {
                    // The cachebuster query carries the current time in seconds, so binds in
                    // different seconds request different URLs and the GIF is fetched again.
                    String dateForImage = imageUrl + "?cachebuster=" + TimeUnit.MILLISECONDS.toSeconds(System
                            .currentTimeMillis());
                    Glide.with(holder.contentIv).load(dateForImage).into(holder.contentIv);
                } else {
                    //Request an image scaled to the width the item takes on screen
                    int widthImage = width;
                    //items whose weight is smaller than the column count get a proportionally narrower image
                    if (columns != 0 && featuredContent.getWeight() != 0 &&
                            columns >= featuredContent.getWeight()) {
                        // The width is divided by the number of items of this weight that fit in a
                        // row, using integer division. For example, width 1080, columns 4 and
                        // weight 2 give 1080 / (4 / 2) = 540; weight 1 gives 270; weight 4 keeps
                        // 1080.
                        widthImage = width / (columns / featuredContent.getWeight());
                    }
                    String dynamicImageUrl = ImageUtil.getStandardWidthImageUrl(widthImage, imageUrl);
                    Glide.with(holder.contentIv).load(dynamicImageUrl).into(holder.contentIv);
                }
            }
        }
    }

    /**
     * setAnimation only attaches the animation to the view; the view framework starts it on the
     * next draw.
     */
    private void setAnimation(View viewToAnimate) {
        Animation animation = AnimationUtils.loadAnimation(mContext, this.scrollDirection == 0
                ? R.anim.slide_in_from_bottom_alpha : R.anim.slide_in_from_top_alpha);
        viewToAnimate.setAnimation(animation);
    }

    /**
     * Only delegates to the base implementation; no per-holder work happens on detach.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Only delegates to the base implementation; nothing is restarted on attach.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Only delegates to the base implementation; collapsed rows are restored in onBindViewHolder,
     * not here.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty, so the RecyclerView shows nothing instead of failing.
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    /**
     * Removes one element and animates its removal. Null or empty data is ignored, but a position
     * outside the list makes List.remove throw.
     */
    public void removeAt(int position) {
        if (data == null || data.size() == 0) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Only swaps the backing list reference and does not notify the RecyclerView, so the caller
     * has to trigger a refresh for the change to show.
     */
    public void updateFeaturedItem(int previousPosition,  List<Object> listItem, FeaturedContentDTO currentItem) {
        this.data=listItem;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored for getItemViewType, which checks the layout manager, and for the click handlers,
        // which run transitions on it and detach this adapter from it.
        mRecyclerView = recyclerView;
    }

    /**
     * Implemented by the screen hosting this list to open a category in place. Both category tap
     * paths call it after this adapter has been detached.
     */
    public interface OnAdapterInteractionListener {
        void populateCategory(FeaturedContentDTO itemDTO);

    }

    /**
     * Holder for featured content tiles; it also wraps the shared continue-watching view, whose
     * binding returns before any of these fields are used.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View itemWrapper;
        private final ImageView contentIv;
        public final ImageView item_main_like_img;
        private final TextView contentTv;
        public final TextView item_main_views;
        public final TextView item_main_likes;
        public final LinearLayout item_like_wrapper;
        private final ProgressBar progressBar;
        private final ImageView playIcon;
        private final RelativeLayout item_main_info_wrapper;

        public ViewHolder(View itemView) {
            super(itemView);

            contentIv = (ImageView) itemView.findViewById(R.id.item_app_layout_mixed_content_iv);
            item_main_like_img = (ImageView) itemView.findViewById(R.id.item_main_like_img);
            contentTv = (TextView) itemView.findViewById(R.id.item_app_layout_mixed_content_tv);
            item_main_views = (TextView) itemView.findViewById(R.id.item_main_views);
            item_main_likes = (TextView) itemView.findViewById(R.id.item_main_likes);
            item_like_wrapper = (LinearLayout) itemView.findViewById(R.id.item_like_wrapper);
            item_main_info_wrapper = (RelativeLayout) itemView.findViewById(R.id.item_main_info_wrapper);

            itemWrapper = itemView.findViewById(R.id.item_wrapper);
            playIcon = itemView.findViewById(R.id.item_app_layout_mixed_content_play_icon);
            progressBar = itemView.findViewById(R.id.item_progress_bar);

            // The click listener is set once per holder and reads the current adapter position on
            // each tap, so it stays correct after the holder is rebound to another item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){
                    // A tap while the item is being removed or rebound has no position and is
                    // ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The cast assumes only FeaturedContentDTO items reach this holder type, which
                    // getItemViewType and onBindViewHolder route here.
                    FeaturedContentDTO featuredContentDTO = (FeaturedContentDTO) data.get(getAdapterPosition());

                    // The three category types open in place: an explode transition centred on the
                    // tapped image, then the adapter is detached and the item goes to
                    // populateCategory.
                    if ("channel_category".equals(featuredContentDTO.getType()) ||
                            "youtube_category".equals(featuredContentDTO.getType()) ||
                            "category".equals(featuredContentDTO.getType())) {

                        Rect viewRect = new Rect();
                        contentIv.getGlobalVisibleRect(viewRect);
                        Transition transition = new Explode();
                        transition.setEpicenterCallback(new Transition.EpicenterCallback() {
                            @Override
                            public Rect onGetEpicenter(Transition transition) {
                                return viewRect;
                            }
                        });
                        transition.setDuration(mContext.getResources().getInteger(R.integer.explode_duration));
                        TransitionManager.beginDelayedTransition(mRecyclerView, transition);
                        mRecyclerView.setAdapter(null);

                        mListener.populateCategory(featuredContentDTO);
                    } else {
                        String featuredTitle;

                        // VOD taps send a content-viewed analytics event built from the
                        // VideoOnDemand analytics data before any navigation.
                        if ("vod".equals(featuredContentDTO.getType())){
                            VideoOnDemand vod = new VideoOnDemand(featuredContentDTO);
                            new FirebaseAnalyticsBundleBuilder()
                                    .sendSegmentContentViewed(vod.getAnalyticsX().getContentAssetId(),
                                            appLayout.getNameEn(), AppController.lastPlayedFromCategory,
                                            vod.getAnalyticsX().getSeriesName(), vod.getAnalyticsX().getSeriesId(),
                                            vod.getAnalyticsX().getSeasonName(), vod.getAnalyticsX().getSeasonId(),
                                            featuredContentDTO.getName(), "vod", 0);
                        }

                        // Taps on unpublished trailers do nothing further; every other type, and
                        // trailers already published, are passed to the item click listener.
                        if (!"trailer".equals(featuredContentDTO.getType())
                                || ("trailer".equals(featuredContentDTO.getType()) && featuredContentDTO.isTrailerPublished())) {

                            // In the movie view the title passed on is the last category played
                            // from; elsewhere it is this adapter's category name, or an empty
                            // string when none was given.
                            if(AppLayoutFragment.isMovieView()){
                                featuredTitle = AppController.lastPlayedFromCategory;
                            }else {
                                featuredTitle = !TextUtils.isEmpty(categoryName) ? categoryName : "";
                            }

                            onItemClickListener.onItemClick(featuredContentDTO, getAdapterPosition(), null, appLayout, featuredTitle, false, false, appLayout.isShowSeasonScreen() && appLayout.isFromTabLayoutExtracted());
                        }
                    }
                }
            });
        }
    }


}
