/*
 * Turns a fetched TabLayoutContent into per-layout ScrollLayout objects, then lets the caller
 * fill, strip or refresh the special rows that were found. The constructor walks every layout
 * once. It builds a ScrollLayout keyed by layout id, turning each category into a scroll, player
 * or live-channels item. It remembers the first recommendation, wishlist and continue-watching
 * categories and the first "my_list" layout, and it records layouts that hold "inside_poll" items.
 * Every "vod" item it meets is indexed by id, and the later populate calls add to the same index.
 * updateLastWatchedIndexes then uses that index to push watch progress into every copy of a video.
 */
package com.garrilin.streannott.application_layout.tab_layout;

import android.text.TextUtils;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.garrilin.streannott.application_layout.scroll_layout.CategoryScrollItem;
import com.garrilin.streannott.application_layout.scroll_layout.ScrollLayout;
import com.garrilin.streannott.application_layout.scroll_layout.livechannels.LiveChannelsScrollItem;
import com.garrilin.streannott.application_layout.scroll_layout.liveplayer.PlayerScrollItem;
import com.garrilin.streannott.campaign.inside_poll.model.Poll;
import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.content.TabLayoutContent;
import com.garrilin.streannott.model.content.VodIndexDTO;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Holds mutable state that is built in the constructor and then changed by the public populate,
 * remove and update calls, so one instance serves one TabLayoutContent.
 */
class TabLayoutTransformer {

    /**
     * Category type values are compared with Category.getType() in analyzeTabLayout and
     * populateMyListAppLayout to choose which scroll item a category becomes.
     */
    public static String CATEGORY_TYPE_LIVE_PLAYER = "live_player";
    public static String CATEGORY_TYPE_LIVE_CHANNELS = "live_channels";
    public static String CATEGORY_TYPE_RECOMMENDATION = "recommendation";
    public static String CATEGORY_TYPE_CONTWATCHING = "continue-watching";
    public static String CATEGORY_TYPE_WISHLIST = "mylist";

    /**
     * AppLayout type that marks the my-list layout; analyzeTabLayout rewrites the first match to
     * "scroll" after selecting it.
     */
    public static String APPLAYOUT_TYPE_MYLIST = "my_list";
    /**
     * Keyed by AppLayout id, which checkLayoutId makes non-empty first; a later put under the same
     * id replaces the earlier ScrollLayout.
     */
    public HashMap<String, ScrollLayout> scrollLayouts = new HashMap<>();

    /**
     * Built once at the end of the constructor from the content and the filled scrollLayouts map.
     */
    public MainLayout fullMainTabLayout;

    /**
     * Both flags only ever go from false to true, when a qualifying category is met during
     * analysis.
     */
    private boolean hasLivePlayerCategory = false;
    private boolean hasLiveChannelsCategory = false;
    private boolean supportsWatchedProgress;
    /**
     * Distinct layouts holding at least one "inside_poll" item; removeInvalidPolls rewrites the
     * content of exactly these.
     */
    private List<AppLayout> layoutsWithPolls = new ArrayList<>();
    /**
     * One PollItem per "inside_poll" item in layout order; updatePollInfos replaces the whole
     * list.
     */
    private List<PollItem> originalPollItems = new ArrayList<>();
    /**
     * HashMultimap lets one vod id map to several DTOs, one per row the video appears in; pairs
     * that are equal by equals are stored once.
     */
    private Multimap<String, FeaturedContentDTO> vodsMap = HashMultimap.create();

    private TabLayoutContent tabLayoutContent;
    /**
     * The first category of each special type found; each stays null when none exists, and the
     * populate and remove calls then only log.
     */
    private Category recommendedCategory, wishlistCategory, continueWatchingCategory;
    private AppLayout recommendedAppLayout, wishlistAppLayout, continueWatchingAppLayout, mylistAppLayout;

    public TabLayoutTransformer(TabLayoutContent content) {
        tabLayoutContent = content;
        // Must be set before analyzeTabLayout, because copyVodsFromListToMap adds nothing while it
        // is false.
        supportsWatchedProgress = content.isContinueWatching();

        // Runs before MainLayout is built so that scrollLayouts is already complete when it is
        // passed in.
        analyzeTabLayout(content);

        fullMainTabLayout = new MainLayout(content, scrollLayouts);
    }

    /**
     * Layouts with categories become scroll rows; layouts without categories are scanned for polls
     * and vods only. A null layout list leaves every map and flag empty.
     */
    private void analyzeTabLayout(TabLayoutContent content) {
        if (content.getLayouts() != null) {
            for (AppLayout appLayout : content.getLayouts()) {
                // Ensures a non-empty id before it is used as a scrollLayouts key or item layout
                // id.
                checkLayoutId(appLayout);

                // Runs for every layout, including ones skipped later for having no categories or
                // content.
                populateFeaturedContent(content, appLayout);

                // Becomes false only for the layout chosen as my-list; all of its categories then
                // skip the special branches and become plain CategoryScrollItems.
                boolean hasMylistScrollLayout = true;

                // Only the first "my_list" layout is taken. getType() is dereferenced, so each
                // layout must carry a non-null type.
                if (mylistAppLayout == null
                        && appLayout.getType().equals(APPLAYOUT_TYPE_MYLIST)) {
                    mylistAppLayout = appLayout;
                    // The retyped layout counts as "scroll", so removeCategoriesFromScrollLayout
                    // also clears its categories.
                    appLayout.setType("scroll");
                    ScrollLayout scrollLayout = new ScrollLayout();
                    scrollLayout.setAppLayout(appLayout);
                    scrollLayouts.put(appLayout.getId(), scrollLayout);
                    hasMylistScrollLayout = false;
                }

                if (appLayout.getCategories() != null) {

                    // This put replaces any ScrollLayout stored just above for a my-list layout
                    // that also has categories.
                    ScrollLayout scrollLayout = new ScrollLayout();
                    scrollLayout.setAppLayout(appLayout);
                    scrollLayouts.put(appLayout.getId(), scrollLayout);

                    int layoutPosX = content.getLayouts().indexOf(appLayout);

                    for (Category category : appLayout.getCategories()) {
                        String categoryType = category.getType();

                        int categoryIndex = appLayout.getCategories().indexOf(category);

                        // A null or empty type skips every special check and yields a plain
                        // category item.
                        if (!TextUtils.isEmpty(categoryType)) {
                            // Only the first category of each special type is remembered; later
                            // ones of the same type fall through to the plain item branch.
                            if (hasMylistScrollLayout
                                    && recommendedCategory == null
                                    && categoryType.equals(CATEGORY_TYPE_RECOMMENDATION)) {
                                recommendedCategory = category;
                                recommendedAppLayout = appLayout;
                                // Recommendation and wishlist rows open items normally, while
                                // continue-watching (true below) redirects to the last watched
                                // position.
                                category.setRedirectToLastWatchedX(false);
                                CategoryScrollItem categoryScrollItem = new CategoryScrollItem(category);
                                scrollLayout.addScrollItem(categoryScrollItem);
                            } else if (hasMylistScrollLayout
                                    && wishlistCategory == null
                                    && categoryType.equals(CATEGORY_TYPE_WISHLIST)) {
                                wishlistCategory = category;
                                wishlistAppLayout = appLayout;
                                category.setRedirectToLastWatchedX(false);
                                CategoryScrollItem categoryScrollItem = new CategoryScrollItem(category);
                                scrollLayout.addScrollItem(categoryScrollItem);

                            } else if (hasMylistScrollLayout
                                    && continueWatchingCategory == null
                                    && categoryType.equals(CATEGORY_TYPE_CONTWATCHING)) {
                                continueWatchingCategory = category;
                                continueWatchingAppLayout = appLayout;
                                category.setRedirectToLastWatchedX(true);
                                CategoryScrollItem categoryScrollItem = new CategoryScrollItem(category);
                                scrollLayout.addScrollItem(categoryScrollItem);

                            } else if (hasMylistScrollLayout
                                    && !TextUtils.isEmpty(category.getDefaultLiveChannelId())
                                    && categoryType.equals(CATEGORY_TYPE_LIVE_PLAYER)) {
                                PlayerScrollItem playerScrollItem = new PlayerScrollItem(category.getId());
                                playerScrollItem.setChannelId(category.getDefaultLiveChannelId());
                                scrollLayout.setPlayerScrollItem(playerScrollItem);
                                playerScrollItem.setAppLayoutId(appLayout.getId());
                                hasLivePlayerCategory = true;
                            } else if (hasMylistScrollLayout
                                    && categoryType.equals(CATEGORY_TYPE_LIVE_CHANNELS)) {
                                LiveChannelsScrollItem liveChannelsScrollItem = new LiveChannelsScrollItem(category.getId());
                                liveChannelsScrollItem.setAppLayoutId(appLayout.getId());
                                scrollLayout.addScrollItem(liveChannelsScrollItem);
                                hasLiveChannelsCategory = true;
                                scrollLayout.setShouldCheckLiveChannels(true);
                            } else {
                                CategoryScrollItem categoryScrollItem = new CategoryScrollItem(category);
                                scrollLayout.addScrollItem(categoryScrollItem);
                            }
                        } else {
                            CategoryScrollItem categoryScrollItem = new CategoryScrollItem(category);
                            scrollLayout.addScrollItem(categoryScrollItem);
                        }

                        // Runs after the scroll item exists, appending the view-more tile to the
                        // category's own content list; the tile's "view_more_x" type keeps it out
                        // of vodsMap below.
                        checkViewMoreCategory(category);

                        copyVodsFromListToMap(category.getContent());
                    }


                } else {
                    int layoutPosX = content.getLayouts().indexOf(appLayout);

                    // A layout with neither categories nor content gets no ScrollLayout and
                    // contributes no polls or vods.
                    if (appLayout.getContent() == null || appLayout.getContent().size() == 0) {
                        continue;
                    }

                    for (FeaturedContentDTO featuredContentDTO : appLayout.getContent()) {

                        int featuredIndex = appLayout.getContent().indexOf(featuredContentDTO);

                        String type = featuredContentDTO.getType();
                        if (!TextUtils.isEmpty(type) && type.equals("inside_poll")) {

                            // contains keeps each layout once even when it holds several polls.
                            if (!layoutsWithPolls.contains(appLayout)) {
                                layoutsWithPolls.add(appLayout);
                            }

                            PollItem pollItem = new PollItem(featuredContentDTO.getId(), appLayout, featuredContentDTO);
                            originalPollItems.add(pollItem);
                        }
                    }

                    copyVodsFromListToMap(appLayout.getContent());
                }
            }
        }
    }

    /**
     * Assigns a random UUID string when the id is null or empty; an existing id is kept.
     */
    private void checkLayoutId(AppLayout appLayout) {
        if (TextUtils.isEmpty(appLayout.getId())) {
            appLayout.setId(UUID.randomUUID().toString());
        }
    }

    /**
     * Splits the layout's featured content into portrait and landscape parts and stores each
     * part's content in the shared content map under its own id. It records both ids on the
     * layout, then nulls the layout's own featured lists so later code reaches them only through
     * the map.
     */
    private void populateFeaturedContent(TabLayoutContent content, AppLayout appLayout) {
        FeaturedContentAppLayout featuredContentAppLayout = new FeaturedContentAppLayout(content, appLayout);
        String portraitId = featuredContentAppLayout.getPortrait().getId();
        appLayout.setFeaturedContentPortraitLayoutIdx(portraitId);
        content.addToFeaturedContentHashMap(portraitId, featuredContentAppLayout.getPortrait().getContent());
        String landscapeId = featuredContentAppLayout.getLandscape().getId();
        appLayout.setFeaturedContentLandscapeLayoutIdx(landscapeId);
        content.addToFeaturedContentHashMap(landscapeId, featuredContentAppLayout.getLandscape().getContent());
        appLayout.setFeaturedContent(null);
        appLayout.setLandscapeFeaturedContent(null);
    }

    /**
     * A tile is added only when view-more is on, the category has an id, and it already has at
     * least one item; an empty category gets no tile.
     */
    private void checkViewMoreCategory(Category category) {
        if (category.isViewMore()
                && !TextUtils.isEmpty(category.getId())
                && category.getContent() != null
                && category.getContent().size() > 0) {
            appendViewMoreToCategory(category);
        }
    }

    /**
     * The tile reuses the category id as its own id, so the view-more action can find its
     * category.
     */
    private void appendViewMoreToCategory(Category category) {
        FeaturedContentDTO viewMoreItem = new FeaturedContentDTO();
        viewMoreItem.setId(category.getId());
        viewMoreItem.setType("view_more_x");
        viewMoreItem.setCategoryImageType(category.getCategoryImageType());
        category.getContent().add(viewMoreItem);
    }

    /**
     * Replaces the recommendation row's content and indexes its vods. With no recommendation
     * category found, it only logs, and any exception is logged and swallowed.
     */
    public void populateRecommendations(List<FeaturedContentDTO> recommendedContent) {
        try {
            if (recommendedCategory != null) {
                recommendedCategory.setContent(recommendedContent);

                copyVodsFromListToMap(recommendedContent);
            } else {
                Logger.log("addRecommendation - position value is null");
            }
        } catch (Exception e) {
            Logger.log("addRecommendation - error", e.getMessage());
        }
    }

    /**
     * Finds the owning layout in the current layout list; if that layout is no longer present,
     * indexOf returns -1, get throws, and the exception is logged.
     */
    public void removeRecommendedCategory() {
        try {
            if (recommendedCategory != null) {
                int position = tabLayoutContent.getLayouts().indexOf(recommendedAppLayout);
                tabLayoutContent.getLayouts().get(position).getCategories().remove(recommendedCategory);
            } else {
                Logger.log("removeRecommendedCategory - position value is null");

            }
        } catch (Exception e) {
            Logger.log("removeRecommendedCategory - error", e.getMessage());
        }
    }

    /**
     * Same pattern as populateRecommendations, applied to the wishlist category.
     */
    public void populateWishlistCategory(List<FeaturedContentDTO> wishlistContent) {
        try {
            if (wishlistCategory != null) {
                wishlistCategory.setContent(wishlistContent);
                copyVodsFromListToMap(wishlistContent);
            } else {
                Logger.log("populateWishlistCategory - position value is null");

            }
        } catch (Exception e) {
            Logger.log("populateWishlistCategory - error", e.getMessage());

        }
    }

    public void removeWishlistCategory() {
        try {
            if (wishlistCategory != null) {
                int position = tabLayoutContent.getLayouts().indexOf(wishlistAppLayout);
                tabLayoutContent.getLayouts().get(position).getCategories().remove(wishlistCategory);
            } else {
                Logger.log("removeWishlistCategory - wishlist was not found");

            }
        } catch (Exception e) {
            Logger.log("removeWishlistCategory - error", e.getMessage());

        }
    }

    /**
     * Same pattern as populateRecommendations, applied to the continue-watching category.
     */
    public void populateContinueWatchingCategory(List<FeaturedContentDTO> continueWatchingContent) {
        try {
            if (continueWatchingCategory != null) {
                continueWatchingCategory.setContent(continueWatchingContent);
                copyVodsFromListToMap(continueWatchingContent);
            } else {
                Logger.log("populateContinueWatchingCategory - position value is null");

            }
        } catch (Exception e) {
            Logger.log("populateContinueWatchingCategory - error", e.getMessage());

        }
    }

    /**
     * Indexes only items typed exactly "vod" and only when continue-watching support was on at
     * construction; a null list is ignored. Example: a vod "a" present in two rows yields two
     * entries under "a".
     */
    public void copyVodsFromListToMap(List<FeaturedContentDTO> content) {
        if (supportsWatchedProgress && content != null) {
            for (FeaturedContentDTO featuredContentDTO : content) {
                String type = featuredContentDTO.getType();

                if (!TextUtils.isEmpty(type) && type.equals("vod")) {
                    vodsMap.put(featuredContentDTO.getId(), featuredContentDTO);
                }
            }
        }
    }

    /**
     * Same lookup as removeRecommendedCategory; a missing owning layout throws inside the try and
     * is logged.
     */
    public void removeContinueWatchingCategory() {
        try {
            if (continueWatchingCategory != null) {
                int position = tabLayoutContent.getLayouts().indexOf(continueWatchingAppLayout);
                tabLayoutContent.getLayouts().get(position).getCategories().remove(continueWatchingCategory);
            } else {
                Logger.log("removeContinueWatchingCategory - position value is null");

            }
        } catch (Exception e) {
            Logger.log("removeContinueWatchingCategory - error", e.getMessage());

        }
    }

    /**
     * Adds a scroll item for each given category to the my-list ScrollLayout, then swaps the
     * layout's categories for the list. Here all three special types get redirect false, unlike
     * the analysis pass. A null type or null list throws; the exception is caught after any
     * earlier items were added and before setCategories runs.
     */
    public void populateMyListAppLayout(List<Category> categories) {
        try {
            if (mylistAppLayout != null) {
                for (Category category : categories) {

                    String type = category.getType();

                    if (type.equals(CATEGORY_TYPE_WISHLIST)
                            || type.equals(CATEGORY_TYPE_RECOMMENDATION)
                            || type.equals(CATEGORY_TYPE_CONTWATCHING)) {

                        category.setRedirectToLastWatchedX(false);
                    }

                    CategoryScrollItem categoryScrollItem = new CategoryScrollItem(category);
                    // Relies on the ScrollLayout stored under the my-list id during analysis.
                    scrollLayouts.get(mylistAppLayout.getId()).addScrollItem(categoryScrollItem);
                }
                mylistAppLayout.setCategories(categories);
            } else {
                Logger.log("populateMyListAppLayout - position value is null");

            }
        } catch (Exception e) {
            Logger.log("populateMyListAppLayout - error", e.getMessage());

        }
    }

    /**
     * Drops the whole my-list layout from the content's layout list; its ScrollLayout stays in
     * scrollLayouts.
     */
    public void removeMyListAppLayout() {
        try {
            if (mylistAppLayout != null) {
                tabLayoutContent.getLayouts().remove(mylistAppLayout);
            } else {
                Logger.log("removeMyListAppLayout - position value is null");

            }
        } catch (Exception e) {
            Logger.log("removeMyListAppLayout - error", e.getMessage());

        }
    }

    /**
     * Each index is written to every DTO stored under its content id, so one update refreshes the
     * video in all rows. Ids not in vodsMap are ignored, as are a null or empty list.
     */
    public void updateLastWatchedIndexes(List<VodIndexDTO> vodIndexes) {
        try {
            if (vodIndexes != null && vodIndexes.size() > 0) {
                for (VodIndexDTO vodIndex : vodIndexes) {
                    if (vodsMap.containsKey(vodIndex.getContentId())) {
                        Collection<FeaturedContentDTO> collection = vodsMap.get(vodIndex.getContentId());

                        for (FeaturedContentDTO featuredContentDTO : collection) {
                            featuredContentDTO.setLastWatchedIndex(vodIndex.getIndex());
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.log("updateLastWatchedIndexes - error", e.getMessage());
        }
    }

    /**
     * Rebuilds each poll layout's content in the same order, keeping non-poll items and poll items
     * without a Poll. It drops invisible polls and one-time polls the user already voted in that
     * dismiss after voting. Example: [vod, hidden poll, open poll] becomes [vod, open poll].
     */
    public void removeInvalidPolls() {

        if (tabLayoutContent == null || tabLayoutContent.getLayouts() == null || tabLayoutContent.getLayouts().size() == 0) {
            return;
        }

        for (int i = 0; i < layoutsWithPolls.size(); i++) {
            List<FeaturedContentDTO> contents = layoutsWithPolls.get(i).getContent();

            List<FeaturedContentDTO> newContents = new ArrayList<>();

            if (contents == null || contents.size() == 0) {
                continue;
            }

            for (FeaturedContentDTO contentDTO : contents) {

                if (!"inside_poll".equals(contentDTO.getType())) {
                    newContents.add(contentDTO);
                } else {
                    Poll poll = contentDTO.getPoll();
                    if (poll != null) {
                        if (!poll.getVisible()) {
                            continue;
                        }

                        if (poll.isOneTimeVote() && poll.hasUserVoted() && poll.isDismissAfterVote()) {
                            continue;
                        }

                        newContents.add(contentDTO);
                    } else {
                        newContents.add(contentDTO);
                    }
                }

            }

            layoutsWithPolls.get(i).setContent(newContents);
        }
    }

    /**
     * Finds the layout and item by equals against the current lists; a layout or item that is no
     * longer present makes get throw, and the update is silently skipped.
     */
    public void updatePoll(Poll poll, PollItem pollItem) {
        try {
            int i = tabLayoutContent.getLayouts().indexOf(pollItem.getLayout());
            int j = tabLayoutContent.getLayouts().get(i).getContent().indexOf(pollItem.getContent());
            tabLayoutContent.getLayouts().get(i).getContent().get(j).setPoll(poll);
        } catch (Exception e) {

        }
    }

    /**
     * Clears categories on every "scroll" layout, including the retyped my-list one. A layout with
     * a null type throws and stops the pass at that point without logging.
     */
    public void removeCategoriesFromScrollLayout() {
        try {
            if (tabLayoutContent.getLayouts() != null) {
                for (AppLayout appLayout : tabLayoutContent.getLayouts()) {
                    if (appLayout.getType().equals("scroll")) {
                        if (appLayout.getCategories() != null) {
                            appLayout.setCategories(null);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public List<PollItem> getOriginalPollItems() {
        return originalPollItems;
    }

    /**
     * Replaces the list reference; later getOriginalPollItems calls return the passed list itself.
     */
    public void updatePollInfos(List<PollItem> pollInfos) {
        originalPollItems = pollInfos;
    }

    public TabLayoutContent getTabLayoutContent() {
        return tabLayoutContent;
    }

    /**
     * Returns "" when no continue-watching category was found; the three image-type getters below
     * follow the same rule.
     */
    public String getContinueWatchingCategoryId() {
        return continueWatchingCategory != null ? continueWatchingCategory.getId() : "";
    }

    public String getContinueWatchingCategoryImageType() {
        return continueWatchingCategory != null ? continueWatchingCategory.getCategoryImageType() : "";
    }

    public String getRecommendedCategoryImageType() {
        return recommendedCategory != null ? recommendedCategory.getCategoryImageType() : "";
    }

    public String getWishlistCategoryImageType() {
        return wishlistCategory != null ? wishlistCategory.getCategoryImageType() : "";
    }

    public boolean isWishlistCategoryValid() {
        return wishlistCategory != null;
    }

    public boolean isContinueWatchingCategoryValid() {
        return continueWatchingCategory != null;
    }

    public boolean isRecommendedCategoryValid() {
        return recommendedCategory != null;
    }

    public boolean isMyListLayoutValid() {
        return mylistAppLayout != null;
    }

    // vodId => featuredcontent
    public Multimap<String, FeaturedContentDTO> getVodsMap() {
        return vodsMap;
    }

    /**
     * True only when support is on and at least one vod has been indexed, so an enabled tab with
     * no videos reports false.
     */
    public boolean isWatchedProgressSupported() {
        return supportsWatchedProgress && vodsMap != null && vodsMap.size() > 0;
    }

    public boolean hasLivePlayerCategory() {
        return hasLivePlayerCategory;
    }

    public boolean hasLiveChannelsCategory() {
        return hasLiveChannelsCategory;
    }
}
