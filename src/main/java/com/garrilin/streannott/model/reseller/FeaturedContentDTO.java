package com.garrilin.streannott.model.reseller;

import android.text.TextUtils;

import com.garrilin.streannott.campaign.inside_poll.model.Poll;
import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.content.Info;
import com.garrilin.streannott.model.user.ImagesInfos;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.io.Serializable;
import java.util.List;

/**
 * An item of a banner, category row or list: a channel, radio, vod, series, category, poll and so
 * on, told apart by type. Dates are epoch milliseconds; lastWatchedIndex is on the scale of
 * duration. Fields ending in X are set by the app.
 */
public class FeaturedContentDTO implements Serializable {
    private String id;
    private String type;
    private String name;
    private String description;
    private String image;
    private String detailScreenImage;
    private List<ImagesInfos> imagesInfos;
    private List<Info> infos;
    private Integer order;
    private float width;
    private float height;
    private int weight;
    private int duration;
    private Long lastWatchedIndex;
    private int likes;
    private boolean likedByUser;
    private int activeUsers;
    private boolean showPlayerIcon;
    private boolean showOnCarPlay;
    private boolean viewAll;
    private long publishStartDateTrailer;
    private String categoryImageType;
    private Poll poll;
    private AppLayout subAppLayoutX;

    /**
     * The info of the selected language (compared ignoring case), else the first one; null
     * without infos.
     */
    public Info getInfo() {
        if (infos == null || infos.isEmpty()) {
            return null;
        }
        String language = SharedPreferencesHelper.getSelectedLanguage();
        for (Info info : infos) {
            if (info.getLanguageCode() != null && info.getLanguageCode().equalsIgnoreCase(language)) {
                return info;
            }
        }
        return infos.get(0);
    }

    /**
     * A trailer whose start date lies in the future is not published yet. Items without a start
     * date always count as published.
     */
    public boolean isTrailerPublished() {
        return publishStartDateTrailer <= System.currentTimeMillis();
    }

    /**
     * The selected-language image of the given Category.IMAGE_TYPE_ kind; null without images.
     * "portrait" and "poster" take the portrait image, "alternate" the alternate one and any other
     * type the landscape one.
     */
    public String findTranslatedImage(String imageType) {
        ImagesInfos images = ImagesInfos.findTranslated(imagesInfos, SharedPreferencesHelper.getSelectedLanguage());
        if (images == null) {
            return null;
        }
        if (Category.IMAGE_TYPE_PORTRAIT.equals(imageType) || Category.IMAGE_TYPE_POSTER.equals(imageType)) {
            return images.getPortraitImage();
        }
        if (Category.IMAGE_TYPE_ALTERNATE.equals(imageType)) {
            return images.getAlternateImage();
        }
        return images.getLandscapeImage();
    }

    /**
     * The translated image of the kind, falling back to the item's own image.
     */
    public String findImage(String imageType) {
        String translated = findTranslatedImage(imageType);
        return !TextUtils.isEmpty(translated) ? translated : image;
    }

    /**
     * The image a banner shows: the landscape one.
     */
    public String findFeaturedContentImage() {
        return findImage(Category.IMAGE_TYPE_LANDSCAPE);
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDetailScreenImage(String detailScreenImage) {
        this.detailScreenImage = detailScreenImage;
    }

    public List<Info> getInfos() {
        return infos;
    }

    public void setInfos(List<Info> infos) {
        this.infos = infos;
    }

    public Integer getOrder() {
        return order;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Long getLastWatchedIndex() {
        return lastWatchedIndex;
    }

    public void setLastWatchedIndex(Long lastWatchedIndex) {
        this.lastWatchedIndex = lastWatchedIndex;
    }

    public int getLikes() {
        return likes;
    }

    public boolean isLikedByUser() {
        return likedByUser;
    }

    public int getActiveUsers() {
        return activeUsers;
    }

    public boolean isShowPlayerIcon() {
        return showPlayerIcon;
    }

    public boolean isShowOnCarPlay() {
        return showOnCarPlay;
    }

    public boolean isViewAll() {
        return viewAll;
    }

    public long getPublishStartDateTrailer() {
        return publishStartDateTrailer;
    }

    public String getCategoryImageType() {
        return categoryImageType;
    }

    public void setCategoryImageType(String categoryImageType) {
        this.categoryImageType = categoryImageType;
    }

    public Poll getPoll() {
        return poll;
    }

    public void setPoll(Poll poll) {
        this.poll = poll;
    }

    public AppLayout getSubAppLayoutX() {
        return subAppLayoutX;
    }

    public void setSubAppLayoutX(AppLayout subAppLayoutX) {
        this.subAppLayoutX = subAppLayoutX;
    }
}
