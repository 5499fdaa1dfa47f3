/*
 * Serializable bean holding one screen layout's settings: localized names, category and
 * featured-content lists, color strings, column count, orientation and display flags. Most
 * accessors pass the stored value straight through. A few normalize unset values instead: several
 * Boolean flags read as false when null, columns defaults to 2 and orientation to ALL. equals and
 * hashCode use the same eighteen getter values in the same order, so the two stay consistent.
 * Fields outside that set, such as id, orientation, columns and the featured lists, never affect
 * equality. toString reads the raw fields rather than the getters, so it shows nulls that the
 * getters would hide.
 */
package com.garrilin.streannott.model.content;

import com.garrilin.streannott.model.reseller.FeaturedContentDTO;

import java.io.Serializable;
import java.util.List;

public class AppLayout implements Serializable {
    /**
     * Orientation codes that getOrientation can return; ALL is also its fallback for unset or
     * out-of-range values.
     */
    public static final int PORTRAIT = 0;
    public static final int LANDSCAPE = 1;
    public static final int ALL = 2;

    /**
     * Primitive, so an unset layout reads false; it is not part of equals or hashCode.
     */
    private boolean hasFeaturedContent;

    /**
     * Boxed so an unset value can be told apart, but isShowSeasonScreen maps null to false, and
     * the primitive setter means the field is never null again once set.
     */
    private Boolean showSeasonScreen;

    private String id;

    /**
     * Boxed and returned as-is by isFcExpendedX, so a caller that unboxes it must handle null
     * first.
     */
    private Boolean isFcExpendedX;
    /**
     * Public as well as exposed through a getter and setter, so direct writes bypass the setter;
     * defaults to 0.
     */
    public int featuredImageHeightX;
    /**
     * The three featured-content layout ids are plain strings, with no link kept here to any other
     * object.
     */
    private String featuredContentLayoutId;
    private String featuredContentPortraitLayoutIdx;
    private String featuredContentLandscapeLayoutIdx;
    /**
     * Defaults to false; printed by toString but ignored by equals and hashCode.
     */
    private boolean isFromTabLayoutExtracted;

    private String type;
    /**
     * Public field that also has a getter and setter; not part of equality.
     */
    public String image;
    /**
     * The Arabic name is printed by toString but, unlike the other four names, is left out of
     * equals and hashCode.
     */
    private String nameEn;
    private String nameIt;
    private String namePt;
    private String nameEs;
    private String nameAr;
    /**
     * Unlike categories and dropdownCategories, this list is not compared in equals.
     */
    private List<Category> profileCategories;
    private Boolean showTitles;
    private boolean truncateDescription;
    private boolean producerLayout;
    /**
     * Java serialization of this object needs the list implementations and their elements to be
     * serializable too.
     */
    private List<FeaturedContentDTO> content;
    private List<FeaturedContentDTO> featuredContent;
    private List<FeaturedContentDTO> landscapeFeaturedContent;
    private List<Category> categories;
    private List<Category> dropdownCategories;
    /**
     * Boxed so unset can be detected; getColumns turns null or 0 into 2.
     */
    private Integer columns;
    private Boolean showWatermark;
    private Boolean showInfoForLikes;
    private Boolean hasFavoritesForProfileScreen;
    private List<CategoryInfo> profileCategoryTitleText;
    private Boolean hasSideFeaturedContent;
    private Boolean showInfoForActiveUsers;
    private String mainBackgroundColor;
    private String titleColor;
    private String titleBackgroundColor;
    private String dropdownBackgroundColor;
    private String dropdownContentFontColor;
    private String dropdownActiveFontTabColor;
    private String dropdownInactiveFontTabColor;
    private String dropdownSelectorColor;
    private String categoryTitleColor;
    private String categoryTitleBackgroundColor;
    private String thumbnailShape;
    /**
     * Read through getContinueWatching, which maps null to false.
     */
    private Boolean continueWatching;

    // 0 means portrait, 1 landscape, 2 both
    private Integer orientation;
    /**
     * getShowShopButton maps null to false, and equals and hashCode see only that normalized
     * value.
     */
    private Boolean showShopButton;
    private String externalUrl;
    /**
     * Primitive count with no default applied beyond Java's 0.
     */
    private int dynamicSpaceBetweenImages;

    /**
     * Primitive flag read by isShowDescriptionOnSide; not part of equality.
     */
    private boolean showDescriptionOnSide;

    private String categoryType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFeaturedContentLayoutId() {
        return featuredContentLayoutId;
    }

    public void setFeaturedContentLayoutId(String featuredContentLayoutId) {
        this.featuredContentLayoutId = featuredContentLayoutId;
    }

    public String getFeaturedContentPortraitLayoutIdx() {
        return featuredContentPortraitLayoutIdx;
    }

    public void setFeaturedContentPortraitLayoutIdx(String featuredContentPortraitLayoutIdx) {
        this.featuredContentPortraitLayoutIdx = featuredContentPortraitLayoutIdx;
    }

    public String getFeaturedContentLandscapeLayoutIdx() {
        return featuredContentLandscapeLayoutIdx;
    }

    public void setFeaturedContentLandscapeLayoutIdx(String featuredContentLandscapeLayoutIdx) {
        this.featuredContentLandscapeLayoutIdx = featuredContentLandscapeLayoutIdx;
    }

    /**
     * Returns the boxed value unchanged, so it may be null.
     */
    public Boolean isFcExpendedX() {
        return isFcExpendedX;
    }

    public void setFcExpendedX(Boolean fcExpendedX) {
        isFcExpendedX = fcExpendedX;
    }

    public int getFeaturedImageHeightX() {
        return featuredImageHeightX;
    }

    public void setFeaturedImageHeightX(int featuredImageHeightX) {
        this.featuredImageHeightX = featuredImageHeightX;
    }

    /**
     * Reports the stored flag; nothing in this class sets it apart from the setter.
     */
    public boolean isFromTabLayoutExtracted() {
        return isFromTabLayoutExtracted;
    }

    public void setFromTabLayoutExtracted(boolean fromTabLayoutExtracted) {
        isFromTabLayoutExtracted = fromTabLayoutExtracted;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameIt() {
        return nameIt;
    }

    public void setNameIt(String nameIt) {
        this.nameIt = nameIt;
    }

    public String getNamePt() {
        return namePt;
    }

    public void setNamePt(String namePt) {
        this.namePt = namePt;
    }

    public String getNameEs() {
        return nameEs;
    }

    public void setNameEs(String nameEs) {
        this.nameEs = nameEs;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Null-safe: an unset value reads as false, and the primitive return type means callers never
     * need a null check.
     */
    public boolean getShowTitles() {
        return showTitles == null ? false : showTitles;
    }

    public String getNameAr() {
        return nameAr;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setShowTitles(Boolean showTitles) {
        this.showTitles = showTitles;
    }

    public List<FeaturedContentDTO> getContent() {
        return content;
    }

    public void setContent(List<FeaturedContentDTO> content) {
        this.content = content;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    /**
     * Substitutes 2 for an unset or zero count. Examples: null gives 2, 0 gives 2, 3 gives 3, and
     * a negative value such as -1 passes through unchanged as -1.
     */
    public int getColumns() {
        if (columns == null || columns == 0) {
            return 2;
        }
        return columns;
    }

    /**
     * Stores the raw value, so the field can hold null or 0 even though the getter never returns
     * them.
     */
    public void setColumns(Integer columns) {
        this.columns = columns;
    }

    /**
     * Returns the boxed value as stored, so null means unset and is compared as null in equals.
     */
    public Boolean getShowWatermark() {
        return showWatermark;
    }

    public void setShowWatermark(Boolean showWatermark) {
        this.showWatermark = showWatermark;
    }

    public Boolean getShowInfoForLikes() {
        return showInfoForLikes;
    }

    public void setShowInfoForLikes(Boolean showInfoForLikes) {
        this.showInfoForLikes = showInfoForLikes;
    }

    public Boolean getHasSideFeaturedContent() {
        return hasSideFeaturedContent;
    }

    public void setHasSideFeaturedContent(Boolean hasSideFeaturedContent) {
        this.hasSideFeaturedContent = hasSideFeaturedContent;
    }

    public Boolean getShowInfoForActiveUsers() {
        return showInfoForActiveUsers;
    }

    public void setShowInfoForActiveUsers(Boolean showInfoForActiveUsers) {
        this.showInfoForActiveUsers = showInfoForActiveUsers;
    }

    public String getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public void setMainBackgroundColor(String mainBackgroundColor) {
        this.mainBackgroundColor = mainBackgroundColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public void setTitleBackgroundColor(String titleBackgroundColor) {
        this.titleBackgroundColor = titleBackgroundColor;
    }

    /**
     * Falls back to ALL when unset or above 2. Examples: null gives 2, 5 gives 2, 1 gives 1, and
     * -1 is not caught by the check and is returned as -1.
     */
    public int getOrientation() {
        if (orientation == null || orientation > 2) {
            return ALL;
        }

        return orientation;
    }

    /**
     * Stores the raw code, so toString can show null or an out-of-range number that the getter
     * would replace.
     */
    public void setOrientation(Integer orientation) {
        this.orientation = orientation;
    }

    public List<Category> getDropdownCategories() {
        return dropdownCategories;
    }

    public void setDropdownCategories(List<Category> dropdownCategories) {
        this.dropdownCategories = dropdownCategories;
    }

    public String getDropdownBackgroundColor() {
        return dropdownBackgroundColor;
    }

    public void setDropdownBackgroundColor(String dropdownBackgroundColor) {
        this.dropdownBackgroundColor = dropdownBackgroundColor;
    }

    public String getDropdownSelectorColor() {
        return dropdownSelectorColor;
    }

    public void setDropdownSelectorColor(String dropdownSelectorColor) {
        this.dropdownSelectorColor = dropdownSelectorColor;
    }

    /**
     * The return type is boxed, yet the result is never null because null is mapped to false.
     */
    public Boolean getShowShopButton() {
        return showShopButton == null ? false : showShopButton;
    }

    public void setShowShopButton(Boolean showShopButton) {
        this.showShopButton = showShopButton;
    }

    /**
     * Null-safe like getShowShopButton: an unset value reads as false.
     */
    public Boolean getContinueWatching() {
        return continueWatching == null ? false : continueWatching;
    }

    public void setContinueWatching(Boolean continueWatching) {
        this.continueWatching = continueWatching;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public String getCategoryTitleColor() {
        return categoryTitleColor;
    }

    public void setCategoryTitleColor(String categoryTitleColor) {
        this.categoryTitleColor = categoryTitleColor;
    }

    public String getCategoryTitleBackgroundColor() {
        return categoryTitleBackgroundColor;
    }

    public void setCategoryTitleBackgroundColor(String categoryTitleBackgroundColor) {
        this.categoryTitleBackgroundColor = categoryTitleBackgroundColor;
    }

    public String getDropdownActiveFontTabColor() {
        return dropdownActiveFontTabColor;
    }

    public void setDropdownActiveFontTabColor(String dropdownActiveFontTabColor) {
        this.dropdownActiveFontTabColor = dropdownActiveFontTabColor;
    }

    public String getDropdownInactiveFontTabColor() {
        return dropdownInactiveFontTabColor;
    }

    public void setDropdownInactiveFontTabColor(String dropdownInactiveFontTabColor) {
        this.dropdownInactiveFontTabColor = dropdownInactiveFontTabColor;
    }

    public List<Category> getProfileCategories() {
        return profileCategories;
    }

    public void setProfileCategories(List<Category> profileCategories) {
        this.profileCategories = profileCategories;
    }

    public boolean isHasFeaturedContent() {
        return hasFeaturedContent;
    }

    public void setHasFeaturedContent(boolean hasFeaturedContent) {
        this.hasFeaturedContent = hasFeaturedContent;
    }

    /**
     * Null maps to false; that only matters before the first setShowSeasonScreen call, since the
     * setter autoboxes a primitive.
     */
    public boolean isShowSeasonScreen() {
        return showSeasonScreen == null ? false : showSeasonScreen;
    }

    /**
     * The primitive parameter autoboxes, so the field cannot be reset to null through this setter.
     */
    public void setShowSeasonScreen(boolean showSeasonScreen) {
        this.showSeasonScreen = showSeasonScreen;
    }

    public String getDropdownContentFontColor() {
        return dropdownContentFontColor;
    }

    public void setDropdownContentFontColor(String dropdownContentFontColor) {
        this.dropdownContentFontColor = dropdownContentFontColor;
    }

    public String getThumbnailShape() {
        return thumbnailShape;
    }

    public void setThumbnailShape(String thumbnailShape) {
        this.thumbnailShape = thumbnailShape;
    }

    public boolean isShowDescriptionOnSide() {
        return showDescriptionOnSide;
    }

    public void setShowDescriptionOnSide(boolean showDescriptionOnSide) {
        this.showDescriptionOnSide = showDescriptionOnSide;
    }

    /**
     * Uses exact class matching, so a subclass instance is never equal to a plain AppLayout even
     * with identical fields. Any field added to these comparisons must also be added to hashCode
     * in the same way.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // getClass comparison, rather than instanceof, keeps the relation symmetric across
        // subclasses.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        AppLayout that = (AppLayout) obj;


        // Null-safe comparison: two nulls match, while one null against a non-null value does not.
        if (getNameEn() != null ? !getNameEn().equals(that.getNameEn())
                : that.getNameEn() != null) {
            return false;
        }
        if (getNameIt() != null ? !getNameIt().equals(that.getNameIt())
                : that.getNameIt() != null) {
            return false;
        }
        if (getNamePt() != null ? !getNamePt().equals(that.getNamePt())
                : that.getNamePt() != null) {
            return false;
        }
        if (getNameEs() != null ? !getNameEs().equals(that.getNameEs())
                : that.getNameEs() != null) {
            return false;
        }
        if (getType() != null ? !getType().equals(that.getType())
                : that.getType() != null) {
            return false;
        }

        // List.equals compares elements pairwise in order, so the same items in a different order
        // make two layouts unequal.
        if (getContent() != null ? !getContent().equals(that.getContent())
                : that.getContent() != null) {
            return false;
        }
        // Compares categories element by element, using each element's own equals.
        if (getCategories() != null ? !getCategories().equals(that.getCategories())
                : that.getCategories() != null) {
            return false;
        }
        if (getShowWatermark() != null ? !getShowWatermark().equals(that.getShowWatermark())
                : that.getShowWatermark() != null) {
            return false;
        }
        if (getShowInfoForLikes() != null ? !getShowInfoForLikes().equals(that.getShowInfoForLikes())
                : that.getShowInfoForLikes() != null) {
            return false;
        }
        if (getHasSideFeaturedContent() != null ? !getHasSideFeaturedContent().equals(that.getHasSideFeaturedContent())
                : that.getHasSideFeaturedContent() != null) {
            return false;
        }
        if (getShowInfoForActiveUsers() != null ? !getShowInfoForActiveUsers().equals(that.getShowInfoForActiveUsers())
                : that.getShowInfoForActiveUsers() != null) {
            return false;
        }
        if (getMainBackgroundColor() != null ? !getMainBackgroundColor().equals(that.getMainBackgroundColor())
                : that.getMainBackgroundColor() != null) {
            return false;
        }
        if (getTitleColor() != null ? !getTitleColor().equals(that.getTitleColor())
                : that.getTitleColor() != null) {
            return false;
        }
        if (getTitleBackgroundColor() != null ? !getTitleBackgroundColor().equals(that.getTitleBackgroundColor())
                : that.getTitleBackgroundColor() != null) {
            return false;
        }


        // dropdownCategories takes part in equality, while profileCategories does not.
        if (getDropdownCategories() != null ? !getDropdownCategories().equals(that.getDropdownCategories())
                : that.getDropdownCategories() != null) {
            return false;
        }

        if (getDropdownBackgroundColor() != null ? !getDropdownBackgroundColor().equals(that.getDropdownBackgroundColor())
                : that.getDropdownBackgroundColor() != null) {
            return false;
        }

        if (getDropdownSelectorColor() != null ? !getDropdownSelectorColor().equals(that.getDropdownSelectorColor())
                : that.getDropdownSelectorColor() != null) {
            return false;
        }

        // Goes through the normalizing getter, so a null showShopButton and an explicit false
        // compare equal, and the null branch here is never taken.
        if (getShowShopButton() != null ? !getShowShopButton().equals(that.getShowShopButton())
                : that.getShowShopButton() != null) {
            return false;
        }

        // All eighteen compared values matched; id, orientation, columns, nameAr and the featured
        // lists were not looked at.
        return true;
    }

    /**
     * Standard 31-multiplier fold over the same getters equals uses, with null contributing 0 and
     * int overflow wrapping silently. Example: a fresh instance hashes to 1237, because every
     * other term is 0 and getShowShopButton returns false, whose Boolean hash is 1237.
     */
    @Override
    public int hashCode() {
        // Seeds the fold with the first compared value; changing this order changes every hash but
        // keeps consistency with equals.
        int result = getNameEn() != null ? getNameEn().hashCode() : 0;
        result = 31 * result + (getNameIt() != null ? getNameIt().hashCode() : 0);
        result = 31 * result + (getNamePt() != null ? getNamePt().hashCode() : 0);
        result = 31 * result + (getNameEs() != null ? getNameEs().hashCode() : 0);
        result = 31 * result + (getType() != null ? getType().hashCode() : 0);
        result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
        result = 31 * result + (getCategories() != null ? getCategories().hashCode() : 0);
        result = 31 * result + (getShowWatermark() != null ? getShowWatermark().hashCode() : 0);
        result = 31 * result + (getShowInfoForLikes() != null ? getShowInfoForLikes().hashCode() : 0);
        result = 31 * result + (getHasSideFeaturedContent() != null ? getHasSideFeaturedContent().hashCode() : 0);
        result = 31 * result + (getShowInfoForActiveUsers() != null ? getShowInfoForActiveUsers().hashCode() : 0);
        result = 31 * result + (getMainBackgroundColor() != null ? getMainBackgroundColor().hashCode() : 0);
        result = 31 * result + (getTitleColor() != null ? getTitleColor().hashCode() : 0);
        result = 31 * result + (getTitleBackgroundColor() != null ? getTitleBackgroundColor().hashCode() : 0);
        result = 31 * result + (getDropdownCategories() != null ? getDropdownCategories().hashCode() : 0);
        result = 31 * result + (getDropdownBackgroundColor() != null ? getDropdownBackgroundColor().hashCode() : 0);
        result = 31 * result + (getDropdownSelectorColor() != null ? getDropdownSelectorColor().hashCode() : 0);
        // Uses the normalized getter, so null and false produce the same term, which matches how
        // equals treats them.
        result = 31 * result + (getShowShopButton() != null ? getShowShopButton().hashCode() : 0);
        return result;
    }

    /**
     * Returned as stored; 0 when never set.
     */
    public int getDynamicSpaceBetweenImages() {
        return dynamicSpaceBetweenImages;
    }

    public void setDynamicSpaceBetweenImages(int dynamicSpaceBetweenImages) {
        this.dynamicSpaceBetweenImages = dynamicSpaceBetweenImages;
    }

    /**
     * Boxed and not normalized, so callers must handle null.
     */
    public Boolean getHasFavoritesForProfileScreen() {
        return hasFavoritesForProfileScreen;
    }

    public void setHasFavoritesForProfileScreen(Boolean hasFavoritesForProfileScreen) {
        this.hasFavoritesForProfileScreen = hasFavoritesForProfileScreen;
    }

    /**
     * Returned as the stored list reference, so changes through it affect this object.
     */
    public List<CategoryInfo> getProfileCategoryTitleText() {
        return profileCategoryTitleText;
    }

    public void setProfileCategoryTitleText(List<CategoryInfo> profileCategoryTitleText) {
        this.profileCategoryTitleText = profileCategoryTitleText;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isTruncateDescription() {
        return truncateDescription;
    }

    public void setTruncateDescription(boolean truncateDescription) {
        this.truncateDescription = truncateDescription;
    }

    public boolean isProducerLayout() {
        return producerLayout;
    }

    public void setProducerLayout(boolean producerLayout) {
        this.producerLayout = producerLayout;
    }

    /**
     * Neither featured list takes part in equals, hashCode or toString.
     */
    public List<FeaturedContentDTO> getFeaturedContent() {
        return featuredContent;
    }

    public void setFeaturedContent(List<FeaturedContentDTO> featuredContent) {
        this.featuredContent = featuredContent;
    }

    /**
     * Kept apart from featuredContent; this class never merges the two lists.
     */
    public List<FeaturedContentDTO> getLandscapeFeaturedContent() {
        return landscapeFeaturedContent;
    }

    public void setLandscapeFeaturedContent(List<FeaturedContentDTO> landscapeFeaturedContent) {
        this.landscapeFeaturedContent = landscapeFeaturedContent;
    }

    /**
     * Reads fields directly, so unset Booleans print as null and columns or orientation print
     * their raw values, not the getter defaults. Lists are rendered through their elements'
     * toString. id, the featured-content ids, isFcExpendedX, featuredImageHeightX,
     * truncateDescription, producerLayout and both featured lists are left out.
     */
    @Override
    public String toString() {
        return "AppLayout{" +
                "nameEn='" + nameEn + '\'' +
                ", nameIt='" + nameIt + '\'' +
                ", namePt='" + namePt + '\'' +
                ", nameEs='" + nameEs + '\'' +
                ", nameAr='" + nameAr + '\'' +
                ", type='" + type + '\'' +
                ", showTitles=" + showTitles +
                ", content=" + content +
                ", categories=" + categories +
                ", columns=" + columns +
                ", showWatermark=" + showWatermark +
                ", showInfoForLikes=" + showInfoForLikes +
                ", hasSideFeaturedContent=" + hasSideFeaturedContent +
                ", showInfoForActiveUsers=" + showInfoForActiveUsers +
                ", mainBackgroundColor='" + mainBackgroundColor + '\'' +
                ", titleColor='" + titleColor + '\'' +
                ", titleBackgroundColor='" + titleBackgroundColor + '\'' +
                ", orientation=" + orientation +
                ", dropdownCategories=" + dropdownCategories +
                ", dropdownBackgroundColor='" + dropdownBackgroundColor + '\'' +
                ", dropdownSelectorColor='" + dropdownSelectorColor + '\'' +
                ", dropdownContentFontColor='" + dropdownContentFontColor + '\'' +
                ", showShopButton=" + showShopButton +
                ", externalUrl='" + externalUrl + '\'' +
                ", continueWatching=" + continueWatching +
                ", categoryTitleColor='" + categoryTitleColor + '\'' +
                ", categoryTitleBackgroundColor='" + categoryTitleBackgroundColor + '\'' +
                ", dropdownActiveFontTabColor='" + dropdownActiveFontTabColor + '\'' +
                ", dropdownInactiveFontTabColor='" + dropdownInactiveFontTabColor + '\'' +
                ", profileCategories=" + profileCategories +
                ", hasFeaturedContent=" + hasFeaturedContent +
                ", showSeasonScreen=" + showSeasonScreen +
                ", dynamicSpaceBetweenImages=" + dynamicSpaceBetweenImages +
                ", hasFavoritesForProfileScreen=" + hasFavoritesForProfileScreen +
                ", profileCategoryTitleText=" + profileCategoryTitleText +
                ", categoryType='" + categoryType + '\'' +
                ", isFromTabLayoutExtracted=" + isFromTabLayoutExtracted +
                ", image='" + image + '\'' +
                ", thumbnailShape='" + thumbnailShape + '\'' +
                ", showDescriptionOnSide=" + showDescriptionOnSide +
                '}';
    }
}
