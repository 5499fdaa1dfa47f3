package com.garrilin.streannott.model.content;

import android.text.TextUtils;

import com.garrilin.streannott.epg.model.EpgProgram;
import com.garrilin.streannott.model.reseller.DataInfo;
import com.garrilin.streannott.model.user.ImagesInfos;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.io.Serializable;
import java.util.List;

/**
 * A TV program of a channel's EPG. Times are epoch milliseconds. titleX and descriptionX hold the
 * translation picked by findTranslatedInfo and are not sent by the server.
 */
public class ProgramDTO implements Serializable, DataInfo.Finder {
    private String id;
    private String tvprogramId;
    private String channelId;
    private String title;
    private String description;
    private String image;
    private String url;
    private long startDateTime;
    private long endDateTime;
    private List<ImagesInfos> imagesInfos;
    private List<DataInfo> programInfos;
    private ChannelAnalyticsDTO programAnalytics;
    private ChannelAnalyticsDTO channelAnalytics;
    private String titleX;
    private String descriptionX;

    /**
     * The translated title when findTranslatedInfo found one, else the title as sent.
     */
    public String getTitleX() {
        return !TextUtils.isEmpty(titleX) ? titleX : title;
    }

    @Override
    public DataInfo findTranslatedDataInfo(String lang) {
        return DataInfo.findTranslatedDataInfo(programInfos, lang);
    }

    public ImagesInfos findTranslatedImageInfos(String lang) {
        return ImagesInfos.findTranslated(imagesInfos, lang);
    }

    /**
     * Applies the translation for lang (or the first one) to titleX and descriptionX. Empty
     * translated texts leave the previous values.
     */
    public void findTranslatedInfo(String lang) {
        DataInfo info = findTranslatedDataInfo(lang);
        if (info != null) {
            if (!TextUtils.isEmpty(info.getName())) {
                titleX = info.getName();
            }
            if (!TextUtils.isEmpty(info.getDescription())) {
                descriptionX = info.getDescription();
            }
        }
    }

    /**
     * The EPG grid's form of this program, with the title and description of the selected
     * language.
     */
    public EpgProgram convertToEpgProgram() {
        findTranslatedInfo(SharedPreferencesHelper.getSelectedLanguage());
        EpgProgram program = new EpgProgram(startDateTime, endDateTime);
        program.setId(id);
        program.setChannelId(channelId);
        program.setTitle(getTitleX());
        program.setDescription(!TextUtils.isEmpty(descriptionX) ? descriptionX : description);
        return program;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTvprogramId() {
        return tvprogramId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getStartDateTime() {
        return startDateTime;
    }

    public long getEndDateTime() {
        return endDateTime;
    }

    public List<ImagesInfos> getImagesInfos() {
        return imagesInfos;
    }

    public ChannelAnalyticsDTO getProgramAnalytics() {
        return programAnalytics;
    }

    public ChannelAnalyticsDTO getChannelAnalytics() {
        return channelAnalytics;
    }
}
