/*
 * Models a live channel as a Serializable bean that holds stream settings, a program list,
 * per-language ChannelInfo entries, like counts and image lists. Instances come from Gson through
 * createChannelFromJson, from the FeaturedContentDTO constructor or from setters. A
 * ChannelMetadata is either attached during JSON parsing or built lazily from id and name on first
 * read. getOneInfo resolves the per-language info against
 * SharedPreferencesHelper.getSelectedLanguage(). convertToEpg turns the channel into an EpgChannel
 * whose image comes from the current active program when possible.
 */
package com.garrilin.streannott.model.content;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garrilin.streannott.epg.model.EpgChannel;
import com.garrilin.streannott.model.ChannelMetadata;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.model.reseller.PublishingPointDTO;
import com.garrilin.streannott.model.user.ImagesInfos;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class Channel implements Serializable {

    private String id;
    private String name;
    private Integer position;
    private String description;
    private String image;
    private String logoLightBg;
    private String logoDarkBg;
    private String type;

    private Boolean isAdult;
    private Boolean isHD;
    private Boolean hasEPG;

    private Boolean hasSubtitles;
    private boolean isExternalStream;
    private Integer subtitleType;

    private List<ProgramDTO> programs;

    private Category category;
    private PublishingPointDTO publishingPoint;

    private boolean isDualChannel;
    private String dualChannelId;

    private String facebookProfile;
    private String instagramProfile;
    private String twitterProfile;
    private String whatsappProfile;

    private List<ChannelInfo> channelInfo;
    private String description_url;
    private String adConfigId;

    private int likes;
    private int dislikes;
    private boolean likedByUser;
    private boolean dislikedByUser;

    private boolean availableAsPackagePlan;
    private String brightcoveId;
    private String brightcovePlayerPolicyKey;

    private String alternateImage;

    private List<ImagesInfos> imagesInfos;

    private boolean showEpg;
    private String currentActiveProgramId;
    private String insideQAEmail;

    private long epgStartTimeX;
    private long epgEndTimeX;

    /**
     * Set by createChannelFromJson or by the setter. If neither has run, getChannelMetadataX fills
     * it on first read.
     */
    private ChannelMetadata channelMetadataX;

    /**
     * Gson uses this constructor, so a parsed channel keeps id "1" when the JSON has no id member.
     */
    public Channel() {
        id = "1";
    }

    /**
     * One image value fills image and both logo fields. The type is fixed to "channel", and every
     * field not copied here keeps its Java default.
     */
    public Channel(FeaturedContentDTO featuredContentDTO){
        this.id = featuredContentDTO.getId();
        this.image = featuredContentDTO.getImage();
        this.logoDarkBg = featuredContentDTO.getImage();
        this.logoLightBg = featuredContentDTO.getImage();
        this.name = featuredContentDTO.getName();
        this.type = "channel";
        this.position = featuredContentDTO.getOrder();
    }

    public ChannelMetadata getChannelMetadataX() {
        // Built once from the id and name at the time of the first call. Later setId or setName
        // calls do not update the cached metadata.
        if (channelMetadataX == null) {
            channelMetadataX = new ChannelMetadata();
            channelMetadataX.setId(id);
            channelMetadataX.setTitle(name);
            channelMetadataX.setChannelTitle(name);
            setChannelMetadataX(channelMetadataX);
        }

        return channelMetadataX;
    }

    public void setChannelMetadataX(ChannelMetadata channelMetadataX) {
        this.channelMetadataX = channelMetadataX;
    }

    public long getEpgEndTimeX() {
        return epgEndTimeX;
    }

    public void setEpgEndTimeX(long epgEndTimeX) {
        this.epgEndTimeX = epgEndTimeX;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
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

    public String getLogoLightBg() {
        return logoLightBg;
    }

    public void setLogoLightBg(String logoLightBg) {
        this.logoLightBg = logoLightBg;
    }

    public String getLogoDarkBg() {
        return logoDarkBg;
    }

    public void setLogoDarkBg(String logoDarkBg) {
        this.logoDarkBg = logoDarkBg;
    }

    public Boolean getIsAdult() {
        return isAdult;
    }

    public void setIsAdult(Boolean adult) {
        isAdult = adult;
    }

    public Boolean getIsHD() {
        return isHD;
    }

    public void setIsHD(Boolean HD) {
        isHD = HD;
    }

    public Boolean getHasEPG() {
        return hasEPG;
    }

    public void setHasEPG(Boolean hasEPG) {
        this.hasEPG = hasEPG;
    }

    public Boolean getHasSubtitles() {
        return hasSubtitles;
    }

    public void setHasSubtitles(Boolean hasSubtitles) {
        this.hasSubtitles = hasSubtitles;
    }

    public Integer getSubtitleType() {
        return subtitleType;
    }

    public void setSubtitleType(Integer subtitleType) {
        this.subtitleType = subtitleType;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public PublishingPointDTO getPublishingPoint() {
        return publishingPoint;
    }

    public void setPublishingPoint(PublishingPointDTO publishingPoint) {
        this.publishingPoint = publishingPoint;
    }

    public boolean isExternalStream() {
        return isExternalStream;
    }

    public void setExternalStream(boolean externalStream) {
        isExternalStream = externalStream;
    }

    public boolean isDualChannel() {
        return isDualChannel;
    }

    public void setDualChannel(boolean dualChannel) {
        isDualChannel = dualChannel;
    }

    public String getDualChannelId() {
        return dualChannelId;
    }

    public void setDualChannelId(String dualChannelId) {
        this.dualChannelId = dualChannelId;
    }

    public String getFacebookProfile() {
        return facebookProfile;
    }

    public void setFacebookProfile(String facebookProfile) {
        this.facebookProfile = facebookProfile;
    }

    public String getInstagramProfile() {
        return instagramProfile;
    }

    public void setInstagramProfile(String instagramProfile) {
        this.instagramProfile = instagramProfile;
    }

    public String getTwitterProfile() {
        return twitterProfile;
    }

    public void setTwitterProfile(String twitterProfile) {
        this.twitterProfile = twitterProfile;
    }

    public String getWhatsappProfile() {
        return whatsappProfile;
    }

    public void setWhatsappProfile(String whatsappProfile) {
        this.whatsappProfile = whatsappProfile;
    }

    public List<ChannelInfo> getChannelInfo() {
        return channelInfo;
    }

    public ChannelInfo getOneInfo() {
        // Returns null for a null or empty list, so findChannelInfo always receives at least one
        // entry.
        return channelInfo == null || channelInfo.size() == 0 ? null : findChannelInfo(channelInfo);
    }

    public void setChannelInfo(List<ChannelInfo> channelInfo) {
        this.channelInfo = channelInfo;
    }

    private ChannelInfo findChannelInfo(List<ChannelInfo> channelInfos) {
        for (ChannelInfo detail : channelInfos) {
            // Both sides are upper-cased, which makes the comparison case-insensitive. Entries
            // with a null code are skipped, and without a match the first entry is returned.
            if (detail.getLanguageCode() != null && detail.getLanguageCode().toUpperCase().equals(SharedPreferencesHelper.getSelectedLanguage().toUpperCase())) {
                return detail;
            }
        }
        return channelInfos.get(0);
    }

    public String getDescription_url() {
        return description_url;
    }

    public void setDescription_url(String description_url) {
        this.description_url = description_url;
    }

    public boolean isLikedByUser() {
        return likedByUser;
    }

    public void setLikedByUser(boolean likedByUser) {
        this.likedByUser = likedByUser;
    }

    public boolean isDislikedByUser() {
        return dislikedByUser;
    }

    public void setDislikedByUser(boolean dislikedByUser) {
        this.dislikedByUser = dislikedByUser;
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

    public boolean isAvailableAsPackagePlan() {
        return availableAsPackagePlan;
    }

    public void setAvailableAsPackagePlan(boolean availableAsPackagePlan) {
        this.availableAsPackagePlan = availableAsPackagePlan;
    }

    public String getBrightcoveId() {
        return brightcoveId;
    }

    public void setBrightcoveId(String brightcoveId) {
        this.brightcoveId = brightcoveId;
    }

    public String getAdConfigId() {
        return adConfigId;
    }

    public void setAdConfigId(String adConfigId) {
        this.adConfigId = adConfigId;
    }

    public String getBrightcovePlayerPolicyKey() {
        return brightcovePlayerPolicyKey;
    }

    public void setBrightcovePlayerPolicyKey(String brightcovePlayerPolicyKey) {
        this.brightcovePlayerPolicyKey = brightcovePlayerPolicyKey;
    }

    public List<ProgramDTO> getPrograms() {
        return programs;
    }

    public void setPrograms(List<ProgramDTO> programs) {
        this.programs = programs;
    }

    public String getAlternateImage() {
        return alternateImage;
    }

    public void setAlternateImage(String alternateImage) {
        this.alternateImage = alternateImage;
    }

    public List<ImagesInfos> getImagesInfos() {
        return imagesInfos;
    }

    public void setImagesInfos(List<ImagesInfos> imagesInfos) {
        this.imagesInfos = imagesInfos;
    }

    public boolean isShowEpg() {
        return showEpg;
    }

    public void setShowEpg(boolean showEpg) {
        this.showEpg = showEpg;
    }

    public long getEpgStartTimeX() {
        return epgStartTimeX;
    }

    public void setEpgStartTimeX(long epgStartTimeX) {
        this.epgStartTimeX = epgStartTimeX;
    }

    public String getInsideQAEmail() {
        return insideQAEmail;
    }

    public void setInsideQAEmail(String insideQAEmail) {
        this.insideQAEmail = insideQAEmail;
    }

    public String getCurrentActiveProgramId() {
        return currentActiveProgramId;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public Channel setCurrentActiveProgramId(String currentActiveProgramId) {
        this.currentActiveProgramId = currentActiveProgramId;
        return this;
    }

    public boolean isVodPlaylist() {
        // False without a publishing point. Otherwise the result is true when its type is exactly
        // "vod_playlist" or its DVR duration is 0. For example, type "live" with DVR duration 0
        // gives true.
        return publishingPoint != null && ((!TextUtils.isEmpty(publishingPoint.getType()) && publishingPoint.getType().equals("vod_playlist")) || publishingPoint.getDvrDuration() == 0);
    }

    public EpgChannel convertToEpg(long currentTimeMillis) {
        EpgChannel epgChannel = new EpgChannel();
        epgChannel.setId(id);
        // Lower-cased with Locale.ROOT. The image language codes below are compared without case
        // folding, so an entry coded "EN" never matches a selection of "en".
        String selectedLanguage = SharedPreferencesHelper.getSelectedLanguage().toLowerCase(Locale.ROOT);
        String landscapeImage = "";
        // The image search runs only when there are programs and a current active program id.
        // Otherwise the channel's own image is used.
        if (programs != null && programs.size() > 0 && !TextUtils.isEmpty(currentActiveProgramId)) {
            for (ProgramDTO programDTO : programs) {
                if (!TextUtils.isEmpty(programDTO.getId())
                    && currentActiveProgramId.equals(programDTO.getId())) {
                    if (programDTO.getImagesInfos() != null) {

                        for (ImagesInfos imagesInfos : programDTO.getImagesInfos()) {
                            if (!TextUtils.isEmpty(imagesInfos.getLandscapeImage())) {
                                // The first non-empty landscape image is kept as a fallback in
                                // case no entry matches the selected language.
                                if (TextUtils.isEmpty(landscapeImage)) {
                                    landscapeImage = imagesInfos.getLandscapeImage();
                                }
                                // An entry in the selected language replaces the fallback and ends
                                // the scan of this program's images.
                                if (!TextUtils.isEmpty(imagesInfos.getLanguageCode()) &&
                                    imagesInfos.getLanguageCode().equals(selectedLanguage)) {
                                    landscapeImage = imagesInfos.getLandscapeImage();
                                    break;
                                }
                            }
                        }
                    }

                    // Stops at the first matching program that yields an image. If a matching
                    // program has none, the loop goes on to any later program with the same id.
                    if (!TextUtils.isEmpty(landscapeImage)) {
                        break;
                    }
                }
            }
        }

        // With no landscape image found, the EpgChannel gets the channel's own image field.
        if (!TextUtils.isEmpty(landscapeImage)) {
            epgChannel.setImage(landscapeImage);
        } else {
            epgChannel.setImage(image);
        }
        return epgChannel;
    }

    /**
     * Parses the channel from the "content" member. When that member is absent, Gson returns null
     * and so does this method.
     */
    public static Channel createChannelFromJson(JsonObject object) {
        Channel channel = new Gson().fromJson(object.get("content"), Channel.class);
        if (channel != null) {
            ChannelAnalyticsDTO programAnalytics = object.has("programAnalytics") ?
                new Gson().fromJson(object.get("programAnalytics"), ChannelAnalyticsDTO.class) : null;
            ChannelAnalyticsDTO channelAnalyticsDTO = object.has("channelAnalytics") ?
                new Gson().fromJson(object.get("channelAnalytics"), ChannelAnalyticsDTO.class) : null;
            ChannelMetadata channelMetadata = new ChannelMetadata();

            // Program analytics take precedence for id, title and description. Channel analytics
            // fill those three only when program analytics are missing.
            if (programAnalytics != null) {
                channelMetadata.setId(programAnalytics.getContentAssetId());
                channelMetadata.setTitle(programAnalytics.getTitle());
                channelMetadata.setDescription(programAnalytics.getDescription());
            } else if (channelAnalyticsDTO != null) {
                channelMetadata.setId(channelAnalyticsDTO.getContentAssetId());
                channelMetadata.setTitle(channelAnalyticsDTO.getTitle());
                channelMetadata.setDescription(channelAnalyticsDTO.getDescription());
            }

            // Whenever channel analytics exist, they supply the channel title and channel id, even
            // if program analytics set the other fields.
            if (channelAnalyticsDTO != null) {
                channelMetadata.setChannelTitle(channelAnalyticsDTO.getTitle());
                channelMetadata.setChannelId(channelAnalyticsDTO.getContentAssetId());
            }

            // With neither analytics block, the metadata is built from the parsed channel's own
            // name and id.
            if (channelAnalyticsDTO == null && programAnalytics == null) {
                channelMetadata.setTitle(channel.getName());
                channelMetadata.setId(channel.getId());
                channelMetadata.setChannelId(channel.getId());
                channelMetadata.setChannelTitle(channel.getName());
            }

            // Attaching the metadata here means getChannelMetadataX returns it as is and never
            // builds its lazy default for this instance.
            channel.setChannelMetadataX(channelMetadata);
        }

        return channel;
    }

    @Override
    public String toString() {
        // Covers the fields up to channelInfo. It leaves out like counts, programs, images, EPG
        // times and metadata.
        return "Channel{" +
            "id='" + id + '\'' +
            ", name='" + name + '\'' +
            ", position=" + position +
            ", description='" + description + '\'' +
            ", image='" + image + '\'' +
            ", logoLightBg='" + logoLightBg + '\'' +
            ", logoDarkBg='" + logoDarkBg + '\'' +
            ", type='" + type + '\'' +
            ", isAdult=" + isAdult +
            ", isHD=" + isHD +
            ", hasEPG=" + hasEPG +
            ", hasSubtitles=" + hasSubtitles +
            ", isExternalStream=" + isExternalStream +
            ", subtitleType=" + subtitleType +
            ", category=" + category +
            ", publishingPoint=" + publishingPoint +
            ", isDualChannel=" + isDualChannel +
            ", dualChannelId='" + dualChannelId + '\'' +
            ", facebookProfile='" + facebookProfile + '\'' +
            ", instagramProfile='" + instagramProfile + '\'' +
            ", twitterProfile='" + twitterProfile + '\'' +
            ", whatsappProfile='" + whatsappProfile + '\'' +
            ", channelInfo=" + channelInfo +
            '}';
    }
}
