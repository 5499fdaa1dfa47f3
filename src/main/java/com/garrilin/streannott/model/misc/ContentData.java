/*
 * Wraps the result of a content access check: whether access is granted, the content object, an
 * optional inside ad, a type string and a code. convertFromJson builds one from a JsonObject and
 * returns null unless hasAccess is true and type is present. For type "channel" it deserializes a
 * Channel with Gson and attaches ChannelMetadata. That metadata is drawn first from program
 * analytics, then from channel analytics, and otherwise from the channel itself.
 */
package com.garrilin.streannott.model.misc;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garrilin.streannott.campaign.inside_ad.model.InsideAd;
import com.garrilin.streannott.model.ChannelMetadata;
import com.garrilin.streannott.model.content.Channel;
import com.garrilin.streannott.model.content.ChannelAnalyticsDTO;

import java.io.Serializable;

public class ContentData implements Serializable {
    public boolean hasAccess;
    /**
     * convertFromJson fills this only for type "channel", with a Channel; for other types it stays
     * null.
     */
    public Object content;
    public InsideAd insideAd;
    public String type;
    public int code;

    public boolean isHasAccess() {
        return hasAccess;
    }

    public void setHasAccess(boolean hasAccess) {
        this.hasAccess = hasAccess;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public InsideAd getInsideAd() {
        return insideAd;
    }

    public void setInsideAd(InsideAd insideAd) {
        this.insideAd = insideAd;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns null for a null object, a missing or false hasAccess, a missing type, or any
     * exception while reading fields. Example: {"hasAccess":true,"type":"radio","code":2} gives
     * hasAccess true, type "radio", code 2, and null content.
     */
    public static ContentData convertFromJson(JsonObject jsonObject){
        ContentData contentData = new ContentData();
        Gson gson = new Gson();
        if (jsonObject!= null) {
            try {
                if (jsonObject.has("hasAccess") && jsonObject.get("hasAccess").getAsBoolean()) {
                    contentData.setHasAccess(jsonObject.get("hasAccess").getAsBoolean());
                    if (jsonObject.has("type")) {
                        contentData.setType(jsonObject.get("type").getAsString());
                        if (jsonObject.has("code")) {
                            contentData.setCode(jsonObject.get("code").getAsInt());
                        }
                        if (jsonObject.has("preroll")) {
                            InsideAd insideAd = gson.fromJson(jsonObject.get("preroll"), InsideAd.class);
                            contentData.setInsideAd(insideAd);
                        }
                        // Any type other than "channel" returns at once, with content left null.
                        if (contentData.getType().equals("channel")) {
                            Channel channel = gson.fromJson(jsonObject.get("content"), Channel.class);
                            ChannelAnalyticsDTO channelAnalytics = null;
                            ChannelAnalyticsDTO programAnalytics = null;
                            if (jsonObject.has("programAnalytics")) {
                                programAnalytics = gson.fromJson(jsonObject.get("programAnalytics"), ChannelAnalyticsDTO.class);
                            }
                            if (jsonObject.has("channelAnalytics")) {
                                channelAnalytics = gson.fromJson(jsonObject.get("channelAnalytics"), ChannelAnalyticsDTO.class);
                            }
                            // id, title and description come from programAnalytics when it is
                            // present, and otherwise from channelAnalytics; channelTitle and
                            // channelId come only from channelAnalytics. Example: with both
                            // present, title is the program's and channelTitle is the channel's.
                            ChannelMetadata metadata = new ChannelMetadata();
                            if (programAnalytics != null) {
                                metadata.setId(programAnalytics.getContentAssetId());
                                metadata.setTitle(programAnalytics.getTitle());
                                metadata.setDescription(programAnalytics.getDescription());
                            } else if (channelAnalytics != null) {
                                metadata.setId(channelAnalytics.getContentAssetId());
                                metadata.setTitle(channelAnalytics.getTitle());
                                metadata.setDescription(channelAnalytics.getDescription());
                            }
                            if (channelAnalytics != null) {
                                metadata.setChannelTitle(channelAnalytics.getTitle());
                                metadata.setChannelId(channelAnalytics.getContentAssetId());
                            }
                            // With no analytics at all, the channel's own name and id fill both
                            // the content fields and the channel fields.
                            if (channelAnalytics == null && programAnalytics == null) {
                                metadata.setTitle(channel.getName());
                                metadata.setId(channel.getId());
                                metadata.setChannelId(channel.getId());
                                metadata.setChannelTitle(channel.getName());
                            }
                            channel.setChannelMetadataX(metadata);
                            contentData.setContent(channel);
                            return contentData;
                        } else {
                            return contentData;
                        }
                    }
                }
            }catch (Exception e){
                return null;
            }
        }
        return null;
    }
}
