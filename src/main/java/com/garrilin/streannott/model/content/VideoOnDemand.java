package com.garrilin.streannott.model.content;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A movie or episode. It travels in Intents, so every field type is Serializable. Dates are epoch
 * milliseconds, duration and lastWatchedIndex are seconds. Fields ending in X are set by the app:
 * langCodeX is the language stream picked for playing or downloading, analyticsX the names sent
 * with analytics events.
 */
public class VideoOnDemand implements Serializable {
    private String id;
    private String type;
    private String image;
    private String posterImage;
    private List<VideoOnDemandInfo> videoOnDemandInfos;
    private List<Category> categories;
    private List<Name> names;
    private List<Stream> streams;
    private List<SerieName> serieNames;
    private String seriesId;
    private boolean seriesRental;
    private String contentRating;
    private int year;
    private int duration;
    private int lastWatchedIndex;
    private int views;
    private int likes;
    private int dislikes;
    private boolean likedByUser;
    private boolean dislikedByUser;
    private long publishStartDate;
    private long externalApiCreatedDate;
    private boolean hideTheDate;
    private Boolean showPlayButton;
    private boolean availableAsPackagePlan;
    private boolean hasDownloadOption;
    private String purchaseLink;
    private List<PurchaseLink> purchaseLinks;
    private double price;
    private String currency;
    private List<Currency> currencies;
    private String googleInAppProductId;
    private String facebookProfile;
    private String twitterProfile;
    private String whatsappProfile;
    private Category category;
    private String langCodeX;
    private ChannelAnalyticsDTO analyticsX;
    private byte[] offlineLicense;

    public VideoOnDemand() {
    }

    /**
     * A copy of video (sharing its lists) that remembers the category it is played from; category
     * may be null.
     */
    public VideoOnDemand(VideoOnDemand video, Category category) {
        for (Field field : VideoOnDemand.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            try {
                field.set(this, field.get(video));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        this.category = category;
    }

    /**
     * The VOD of a featured item: id, type, image, progress and likes, and one info per language
     * with the item's name as title.
     */
    public VideoOnDemand(FeaturedContentDTO dto) {
        id = dto.getId();
        type = dto.getType();
        image = dto.getImage();
        duration = dto.getDuration();
        lastWatchedIndex = dto.getLastWatchedIndex() != null ? dto.getLastWatchedIndex().intValue() : 0;
        likes = dto.getLikes();
        likedByUser = dto.isLikedByUser();
        if (dto.getInfos() != null) {
            videoOnDemandInfos = new ArrayList<>();
            for (Info info : dto.getInfos()) {
                VideoOnDemandInfo vodInfo = new VideoOnDemandInfo();
                vodInfo.setTitle(info.getName());
                vodInfo.setDescription(info.getDescription());
                vodInfo.setLanguageCode(info.getLanguageCode());
                videoOnDemandInfos.add(vodInfo);
            }
        }
    }

    /**
     * Reads the VOD from the "content" member of a check-access reply, and its analytics names
     * from "vodAnalytics" when present. Returns null without "content".
     */
    public static VideoOnDemand createVodFromJson(JsonObject object) {
        Gson gson = new Gson();
        VideoOnDemand vod = gson.fromJson(object.get("content"), VideoOnDemand.class);
        if (vod != null && object.has("vodAnalytics")) {
            vod.setAnalyticsX(gson.fromJson(object.get("vodAnalytics"), ChannelAnalyticsDTO.class));
        }
        return vod;
    }

    /**
     * The info of the selected language (compared ignoring case), else the first one; null
     * without infos.
     */
    public VideoOnDemandInfo getVideoOnDemandInfo() {
        if (videoOnDemandInfos == null || videoOnDemandInfos.isEmpty()) {
            return null;
        }
        String language = SharedPreferencesHelper.getSelectedLanguage();
        for (VideoOnDemandInfo info : videoOnDemandInfos) {
            if (info.getLanguageCode() != null && info.getLanguageCode().equalsIgnoreCase(language)) {
                return info;
            }
        }
        return videoOnDemandInfos.get(0);
    }

    /**
     * The analytics names from the server, or, when none came, names built once from this VOD:
     * its id, title and series id and name.
     */
    public ChannelAnalyticsDTO getAnalyticsX() {
        if (analyticsX == null) {
            analyticsX = new ChannelAnalyticsDTO();
            analyticsX.setContentAssetId(id);
            VideoOnDemandInfo info = getVideoOnDemandInfo();
            if (info != null) {
                analyticsX.setTitle(info.getTitle());
                analyticsX.setDescription(info.getDescription());
            }
            analyticsX.setSeriesId(seriesId);
            if (serieNames != null && !serieNames.isEmpty()) {
                analyticsX.setSeriesName(serieNames.get(0).getName());
            }
        }
        return analyticsX;
    }

    /**
     * Published once the publish start date has passed; without a date it is published.
     */
    public boolean isPublished() {
        return publishStartDate <= System.currentTimeMillis();
    }

    /**
     * True unless the server turned the play button off.
     */
    public boolean isShowPlayButton() {
        return showPlayButton == null || showPlayButton;
    }

    public int getNumberOfLanguageStreams() {
        return streams == null ? 0 : streams.size();
    }

    public boolean hasMultipleLanguageStreams() {
        return getNumberOfLanguageStreams() > 1;
    }

    /**
     * iDEAL pays in euros only, so it is offered for VODs priced in EUR.
     */
    public boolean supportsIdeal() {
        return !TextUtils.isEmpty(currency) && currency.equalsIgnoreCase("EUR");
    }

    public Category getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public List<VideoOnDemandInfo> getVideoOnDemandInfos() {
        return videoOnDemandInfos;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public List<Name> getNames() {
        return names;
    }

    public List<Stream> getStreams() {
        return streams;
    }

    public List<SerieName> getSerieNames() {
        return serieNames;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public boolean isSeriesRental() {
        return seriesRental;
    }

    public String getContentRating() {
        return contentRating;
    }

    public int getYear() {
        return year;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getLastWatchedIndex() {
        return lastWatchedIndex;
    }

    public void setLastWatchedIndex(int lastWatchedIndex) {
        this.lastWatchedIndex = lastWatchedIndex;
    }

    public int getViews() {
        return views;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getDislikes() {
        return dislikes;
    }

    public void setDislikes(int dislikes) {
        this.dislikes = dislikes;
    }

    public boolean isLikedByUser() {
        return likedByUser;
    }

    public boolean isDislikedByUser() {
        return dislikedByUser;
    }

    public long getPublishStartDate() {
        return publishStartDate;
    }

    public long getExternalApiCreatedDate() {
        return externalApiCreatedDate;
    }

    public boolean isHideTheDate() {
        return hideTheDate;
    }

    public boolean isAvailableAsPackagePlan() {
        return availableAsPackagePlan;
    }

    public boolean isHasDownloadOption() {
        return hasDownloadOption;
    }

    public void setHasDownloadOption(boolean hasDownloadOption) {
        this.hasDownloadOption = hasDownloadOption;
    }

    public String getPurchaseLink() {
        return purchaseLink;
    }

    public List<PurchaseLink> getPurchaseLinks() {
        return purchaseLinks;
    }

    public void setPurchaseLinks(List<PurchaseLink> purchaseLinks) {
        this.purchaseLinks = purchaseLinks;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public List<Currency> getCurrencies() {
        return currencies;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getGoogleInAppProductId() {
        return googleInAppProductId;
    }

    public String getFacebookProfile() {
        return facebookProfile;
    }

    public String getTwitterProfile() {
        return twitterProfile;
    }

    public String getWhatsappProfile() {
        return whatsappProfile;
    }

    public String getLangCodeX() {
        return langCodeX;
    }

    public void setLangCodeX(String langCodeX) {
        this.langCodeX = langCodeX;
    }

    public void setAnalyticsX(ChannelAnalyticsDTO analyticsX) {
        this.analyticsX = analyticsX;
    }

    public void setOfflineLicense(byte[] offlineLicense) {
        this.offlineLicense = offlineLicense;
    }
}
