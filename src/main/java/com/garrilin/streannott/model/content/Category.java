/*
 * Models one content category, or row, as a Serializable bean that holds identifiers, flags,
 * layout sizes, a list of FeaturedContentDTO items and one CategoryInfo per language. The
 * language-aware readers getCategoryInfo, findCategoryInfo and getCategoryTitle compare each
 * entry's language code with SharedPreferencesHelper.getSelectedLanguage(). Each of them falls
 * back to the first entry when no code matches. getEnglishCategoryInfo does the same search
 * against the fixed code "en". The constructor sets the flag defaults that apply whenever nothing
 * overwrites them.
 */
package com.garrilin.streannott.model.content;

import android.text.TextUtils;

import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {

    /**
     * String constants for image type names. They are public for callers, and no method of this
     * class reads them.
     */
    public static final String IMAGE_TYPE_LANDSCAPE = "landscape";
    public static final String IMAGE_TYPE_PORTRAIT = "portrait";
    public static final String IMAGE_TYPE_POSTER = "poster";
    public static final String IMAGE_TYPE_ALTERNATE = "alternate";

    private String id;
    private String type;
    private Integer order;
    private String image;
    private String defaultLanguageCode;
    private String defaultLiveChannelId;
    private boolean isActive;
    private String detailScreenImage;
    private boolean isFavorite;
    private String categoryImageType;
    private CategoryInfo categoryInfo;
    private List<FeaturedContentDTO> content;
    private List<CategoryInfo> categoryInfos;
    private int titlePercentage;
    private int imagePercentage;
    /**
     * Stored as a primitive but exposed through Boolean accessors. Passing null to
     * setHasSubLayoutContentX throws a NullPointerException on unboxing.
     */
    private boolean hasSubLayoutContentX = false;
    private int heightX;
    private int titleHeightX;
    private int imageHeightX;
    private int imageWidthX;
    private int titleFontPercentage;
    private int titleFontHeightX;
    private boolean viewAll;
    private boolean scrollable;
    private boolean showTitles;
    /**
     * Transient, so Java serialization skips it, and so does Gson with default settings. A
     * deserialized copy therefore has a null layoutType until setLayoutType is called.
     */
    private transient String layoutType;
    private boolean viewMore;
    private boolean redirectToLastWatchedX;

    /**
     * Gson uses this no-arg constructor when one exists, so scrollable and redirectToLastWatchedX
     * stay true for any JSON that omits them. The two false assignments only restate the field
     * defaults.
     */
    public Category() {
        scrollable = true;
        showTitles = false;
        viewMore = false;
        redirectToLastWatchedX = true;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Resolves through findCategoryInfo on categoryInfos. When that list is null or empty, the
     * value given to setCategoryInfo is returned instead.
     */
    public CategoryInfo getCategoryInfo() {
        // An absent or empty per-language list leaves only the single value from setCategoryInfo.
        // That check also keeps findCategoryInfo from calling get(0) on an empty list.
        if (categoryInfos == null || categoryInfos.isEmpty()) {
            return categoryInfo;
        }
        return findCategoryInfo(categoryInfos);
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public String getDefaultLanguageCode() {
        return defaultLanguageCode;
    }

    public void setDefaultLanguageCode(String defaultLanguageCode) {
        this.defaultLanguageCode = defaultLanguageCode;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public String getDetailScreenImage() {
        return detailScreenImage;
    }

    public void setDetailScreenImage(String detailScreenImage) {
        this.detailScreenImage = detailScreenImage;
    }

    public List<FeaturedContentDTO> getContent() {
        return content;
    }

    public void setContent(List<FeaturedContentDTO> content) {
        this.content = content;
    }

    public List<CategoryInfo> getCategoryInfos() {
        return categoryInfos;
    }

    public void setCategoryInfos(List<CategoryInfo> categoryInfos) {
        this.categoryInfos = categoryInfos;
    }

    public boolean isViewAll() {
        return viewAll;
    }

    public void setViewAll(boolean viewAll) {
        this.viewAll = viewAll;
    }

    public Boolean getHasSubLayoutContentX() {
        return hasSubLayoutContentX;
    }

    public void setHasSubLayoutContentX(Boolean hasSubLayoutContentX) {
        this.hasSubLayoutContentX = hasSubLayoutContentX;
    }

    public int getTitlePercentage() {
        return titlePercentage;
    }

    public void setTitlePercentage(int titlePercentage) {
        this.titlePercentage = titlePercentage;
    }

    public int getImagePercentage() {
        return imagePercentage;
    }

    public void setImagePercentage(int imagePercentage) {
        this.imagePercentage = imagePercentage;
    }

    public int getHeightX() {
        return heightX;
    }

    public void setHeightX(int heightX) {
        this.heightX = heightX;
    }

    public int getTitleHeightX() {
        return titleHeightX;
    }

    public void setTitleHeightX(int titleHeightX) {
        this.titleHeightX = titleHeightX;
    }

    public int getImageHeightX() {
        return imageHeightX;
    }

    public void setImageHeightX(int imageHeightX) {
        this.imageHeightX = imageHeightX;
    }

    public int getImageWidthX() {
        return imageWidthX;
    }

    public void setImageWidthX(int imageWidthX) {
        this.imageWidthX = imageWidthX;
    }

    public int getTitleFontPercentage() {
        return titleFontPercentage;
    }

    public void setTitleFontPercentage(int titleFontPercentage) {
        this.titleFontPercentage = titleFontPercentage;
    }

    public int getTitleFontHeightX() {
        return titleFontHeightX;
    }

    public void setTitleFontHeightX(int titleFontHeightX) {
        this.titleFontHeightX = titleFontHeightX;
    }

    public boolean isShowTitles() {
        return showTitles;
    }

    public void setShowTitles(boolean showTitles) {
        this.showTitles = showTitles;
    }

    /**
     * An entry matches when its code, fully upper-cased or fully lower-cased, equals the selected
     * language exactly. For example, "En" matches a selection of "EN" or "en", but not "En".
     * Without a match, the first entry is returned, so details must hold at least one element and
     * every language code must be non-null.
     */
    public CategoryInfo findCategoryInfo(List<CategoryInfo> details) {
        for (CategoryInfo detail : details) {
            if (detail.getLanguageCode().toUpperCase().equals(SharedPreferencesHelper.getSelectedLanguage()) ||
                detail.getLanguageCode().toLowerCase().equals(SharedPreferencesHelper.getSelectedLanguage())) {
                return detail;
            }
        }
        return details.get(0);
    }

    /**
     * The code is lower-cased before the comparison, so "EN" matches but "en-US" does not.
     * categoryInfos must be non-null. When it is empty, a new empty CategoryInfo is returned
     * instead of null.
     */
    public CategoryInfo getEnglishCategoryInfo() {
        for (CategoryInfo categoryInfo : categoryInfos) {
            if (categoryInfo.getLanguageCode().toLowerCase().equals("en")) {
                return categoryInfo;
            }
        }
        return getCategoryInfos().size() != 0 ? getCategoryInfos().get(0) : new CategoryInfo();
    }

    /**
     * The language match is the same as in findCategoryInfo, except that an entry also needs a
     * non-empty name. Otherwise the first entry's name is returned, and that name may itself be
     * empty or null. This method reads only categoryInfos and ignores the value from
     * setCategoryInfo, so it returns "" when only that value is set.
     */
    public String getCategoryTitle() {
        if (categoryInfos != null && categoryInfos.size() > 0) {
            for (CategoryInfo detail : categoryInfos) {
                if ((detail.getLanguageCode().toUpperCase().equals(SharedPreferencesHelper.getSelectedLanguage()) ||
                        detail.getLanguageCode().toLowerCase().equals(SharedPreferencesHelper.getSelectedLanguage()))
                        && !TextUtils.isEmpty(detail.getName())) {
                    return detail.getName();
                }
            }
            return categoryInfos.get(0).getName();
        }
        return "";
    }

    public boolean isEmpty() {
        // Only the first element is checked. A list whose first item is null counts as empty even
        // if later items exist.
        return content == null || content.size() <= 0 || content.get(0) == null;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public String getCategoryImageType() {
        return categoryImageType;
    }

    public void setCategoryImageType(String categoryImageType) {
        this.categoryImageType = categoryImageType;
    }

    public boolean isRedirectToLastWatchedX() {
        return redirectToLastWatchedX;
    }

    public void setRedirectToLastWatchedX(boolean redirectToLastWatchedX) {
        this.redirectToLastWatchedX = redirectToLastWatchedX;
    }

    public boolean isViewMore() {
        return viewMore;
    }

    public void setViewMore(boolean viewMore) {
        this.viewMore = viewMore;
    }

    @Override
    public String toString() {
        // Lists identity, flags, image fields and the info and content lists. It leaves out the
        // height, width, font and title settings.
        return "Category{" +
            "id='" + id + '\'' +
            ", type='" + type + '\'' +
            ", order=" + order +
            ", image='" + image + '\'' +
            ", defaultLanguageCode='" + defaultLanguageCode + '\'' +
            ", isActive=" + isActive +
            ", layoutType='" + layoutType + '\'' +
            ", detailScreenImage='" + detailScreenImage + '\'' +
            ", isFavorite=" + isFavorite +
            ", categoryImageType='" + categoryImageType + '\'' +
            ", categoryInfo=" + categoryInfo +
            ", content=" + content +
            ", categoryInfos=" + categoryInfos +
            ", titlePercentage=" + titlePercentage +
            ", imagePercentage=" + imagePercentage +
            ", hasSubLayoutContentX=" + hasSubLayoutContentX +
            ", hasSubLayoutContentX=" + hasSubLayoutContentX +
            ", viewAll=" + viewAll +
            ", scrollable=" + scrollable +
            '}';
    }

    public String getDefaultLiveChannelId() {
        return defaultLiveChannelId;
    }

    /**
     * Returns this so that calls can be chained on the same Category.
     */
    public Category setDefaultLiveChannelId(String defaultLiveChannelId) {
        this.defaultLiveChannelId = defaultLiveChannelId;
        return this;
    }
}
