/*
 * Builds a shared info record (id, type tag, description, name and social profile links) from a
 * Channel, VideoOnDemand or Radio. createFrom checks the runtime class of its argument and
 * requires that item's info block to exist with a non-empty info message. It then copies fields
 * into a new ContentInfo; any other input yields null. The remaining members are plain accessors.
 */
package com.garrilin.streannott.model.misc;

import android.text.TextUtils;

import com.garrilin.streannott.model.content.Channel;
import com.garrilin.streannott.model.content.Radio;
import com.garrilin.streannott.model.content.VideoOnDemand;

public class ContentInfo {
    private String id;
    private String desc;
    private String facebookUrl;
    private String name;
    private String twitterUrl;
    private String instagramUrl;
    private String whatsappUrl;
    /**
     * createFrom sets this to "channel", "videoondemand" or "radio", depending on the source
     * class.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }

    public void setInstagramUrl(String instagramUrl) {
        this.instagramUrl = instagramUrl;
    }

    public String getWhatsappUrl() {
        return whatsappUrl;
    }

    public void setWhatsappUrl(String whatsappUrl) {
        this.whatsappUrl = whatsappUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns null for null input, for any other class, or when the info block is null or its
     * message is null or empty, since TextUtils.isEmpty covers both. Example: a Radio whose info
     * has message "On air" and name "Jazz" gives type "radio", desc "On air" and name "Jazz".
     */
    public static ContentInfo createFrom(Object object) {
        if (object instanceof Channel) {
            Channel channelX = (Channel) object;
            // The info message is required here because it becomes desc.
            if (channelX.getOneInfo() != null && !TextUtils.isEmpty(channelX.getOneInfo().getInfoMessage())) {
                ContentInfo contentInfo = new ContentInfo();
                contentInfo.setId(channelX.getId());
                contentInfo.setType("channel");
                contentInfo.setDesc(channelX.getOneInfo().getInfoMessage());
                contentInfo.setFacebookUrl(channelX.getFacebookProfile());
                contentInfo.setTwitterUrl(channelX.getTwitterProfile());
                // For a channel, the name falls back to the channel's own name when the info name
                // is null or empty; the video and radio branches take the info title or name with
                // no fallback.
                if (!TextUtils.isEmpty(channelX.getOneInfo().getName())) {
                    contentInfo.setName(channelX.getOneInfo().getName());
                } else {
                    contentInfo.setName(channelX.getName());
                }
                contentInfo.setWhatsappUrl(channelX.getWhatsappProfile());
                return contentInfo;
            } else {
                return null;
            }
        } else if (object instanceof VideoOnDemand) {
            VideoOnDemand videoOnDemand = (VideoOnDemand) object;
            if (videoOnDemand.getVideoOnDemandInfo() != null && !TextUtils.isEmpty(videoOnDemand.getVideoOnDemandInfo().getInfoMessage())) {
                ContentInfo contentInfo = new ContentInfo();
                contentInfo.setId(videoOnDemand.getId());
                contentInfo.setType("videoondemand");
                contentInfo.setDesc(videoOnDemand.getVideoOnDemandInfo().getInfoMessage());
                contentInfo.setName(videoOnDemand.getVideoOnDemandInfo().getTitle());
                contentInfo.setFacebookUrl(videoOnDemand.getFacebookProfile());
                contentInfo.setTwitterUrl(videoOnDemand.getTwitterProfile());
                contentInfo.setWhatsappUrl(videoOnDemand.getWhatsappProfile());
                return contentInfo;
            } else {
                return null;
            }
        } else if (object instanceof Radio) {
            Radio radio = (Radio) object;
            if (radio.getRadioInfo() != null && !TextUtils.isEmpty(radio.getRadioInfo().getInfoMessage())) {
                ContentInfo contentInfo = new ContentInfo();
                contentInfo.setId(radio.getId());
                contentInfo.setType("radio");
                contentInfo.setDesc(radio.getRadioInfo().getInfoMessage());
                contentInfo.setFacebookUrl(radio.getFacebookProfile());
                contentInfo.setTwitterUrl(radio.getTwitterProfile());
                contentInfo.setName(radio.getRadioInfo().getName());
                contentInfo.setWhatsappUrl(radio.getWhatsappProfile());
                return contentInfo;
            } else {
                return null;
            }
        }
        return null;
    }
}
