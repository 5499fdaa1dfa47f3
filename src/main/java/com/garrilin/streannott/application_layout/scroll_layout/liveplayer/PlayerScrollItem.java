/*
 * Carries one live-player row's channel id, program data, display titles, layout id and the stream
 * URL that the view model fills in. populateTranslatedInfo replaces the program title and subtitle
 * with language-specific text when a translation exists. getMetadataX builds analytics metadata
 * from the program on first use and caches it in the item.
 */
package com.garrilin.streannott.application_layout.scroll_layout.liveplayer;

import com.garrilin.streannott.application_layout.scroll_layout.ScrollItem;
import com.garrilin.streannott.model.ChannelMetadata;
import com.garrilin.streannott.model.content.ChannelAnalyticsDTO;
import com.garrilin.streannott.model.content.ProgramDTO;
import com.garrilin.streannott.model.reseller.DataInfo;

public class PlayerScrollItem extends ScrollItem {
    private String channelId;
    private ProgramDTO programDTO;
    private String channelTitle;
    private String programSubtitle;
    private String programTitle;
    /**
     * Empty until LivePlayerViewModel.resolvePlayerUrl succeeds; a null set later is read back as
     * "" by the getter.
     */
    private String resolvedUrl = "";
    private String appLayoutId;
    /**
     * Lazily built cache; see getMetadataX.
     */
    private ChannelMetadata metadataX;

    /**
     * Public and mutable, starting at 1 like the view model's fallback audio state.
     */
    public int audioState = 1;

    public PlayerScrollItem(String itemId) {
        super(itemId);
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public ProgramDTO getProgramDTO() {
        return programDTO;
    }

    public void setProgramDTO(ProgramDTO programDTO) {
        this.programDTO = programDTO;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getProgramSubtitle() {
        return programSubtitle;
    }

    public void setProgramSubtitle(String programSubtitle) {
        this.programSubtitle = programSubtitle;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public void setProgramTitle(String programTitle) {
        this.programTitle = programTitle;
    }

    public String getResolvedUrl() {
        // Never returns null, so callers such as PlayerViewHolder.setPlayer always get a string to
        // parse.
        return resolvedUrl != null ? resolvedUrl : "";
    }

    public void setResolvedUrl(String resolvedUrl) {
        this.resolvedUrl = resolvedUrl;
    }

    public String getAppLayoutId() {
        return appLayoutId;
    }

    public void setAppLayoutId(String appLayoutId) {
        this.appLayoutId = appLayoutId;
    }

    /**
     * When a translation is found, both fields are overwritten, even with null values from it;
     * with no ProgramDTO or no match, the current text stays.
     */
    public void populateTranslatedInfo(String iso3LanguageCode) {
        if (this.programDTO != null) {
            DataInfo translated = this.programDTO.findTranslatedDataInfo(iso3LanguageCode);
            if (translated != null) {
                programTitle = translated.getName();
                programSubtitle = translated.getDescription();
            }
        }
    }

    public ChannelMetadata getMetadataX() {
        // Built only once: after that the cached value is returned even if the ProgramDTO changes,
        // unless setMetadataX(null) clears it first.
        if (metadataX == null && getProgramDTO() != null) {
            ChannelMetadata metadata = new ChannelMetadata();
            ChannelAnalyticsDTO programAnalyticsDTO = getProgramDTO().getProgramAnalytics();
            ChannelAnalyticsDTO channelAnalyticsDTO = getProgramDTO().getChannelAnalytics();
            // Program analytics win: with both present, id, title and description come from the
            // program, while with only channel analytics the id and title come from the channel
            // and the description stays unset.
            if (programAnalyticsDTO != null) {
                metadata.setId(programAnalyticsDTO.getContentAssetId());
                metadata.setTitle(programAnalyticsDTO.getTitle());
                metadata.setDescription(programAnalyticsDTO.getDescription());
            } else if (channelAnalyticsDTO != null) {
                metadata.setId(channelAnalyticsDTO.getContentAssetId());
                metadata.setTitle(channelAnalyticsDTO.getTitle());
            }
            // Runs apart from the branch above, so channel fields are filled whenever channel
            // analytics exist.
            if (channelAnalyticsDTO != null) {
                metadata.setChannelTitle(channelAnalyticsDTO.getTitle());
                metadata.setChannelId(channelAnalyticsDTO.getContentAssetId());
            }
            setMetadataX(metadata);
        }

        return metadataX;
    }

    public void setMetadataX(ChannelMetadata metadataX) {
        this.metadataX = metadataX;
    }
}
