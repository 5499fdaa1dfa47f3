/*
 * Wraps one live channel as a scroll item and derives the text and image a row shows from the
 * channel's current program. The constructor that takes a LiveChannelDTO picks the item id.
 * populateTranslatedInfo then fills title, description and image for a language; until it runs,
 * those fields stay null unless they are set directly. LiveChannelsViewHolder reads
 * relativePosition to choose margins for even and odd positions, and reads isSelected to colour
 * the image border.
 */
package com.garrilin.streannott.application_layout.scroll_layout.livechannels;

import android.text.TextUtils;

import com.garrilin.streannott.application_layout.scroll_layout.ScrollItem;
import com.garrilin.streannott.model.content.LiveChannelDTO;
import com.garrilin.streannott.model.content.ProgramDTO;
import com.garrilin.streannott.model.reseller.DataInfo;
import com.garrilin.streannott.model.user.ImagesInfos;

import java.util.concurrent.TimeUnit;

public class LiveChannelScrollItem extends ScrollItem {
    private String title;
    private String description;
    private String image;
    /**
     * Read by the view holder on a full bind and on the selected-update payload; false until
     * setSelected is called.
     */
    private boolean isSelected = false;
    private int relativePosition;
    private LiveChannelDTO liveChannelDTO;

    /**
     * The item id is the current program's tvprogramId, or the channel id when the channel has no
     * current program.
     */
    public LiveChannelScrollItem(LiveChannelDTO liveChannelDTO) {
        super(liveChannelDTO.getCurrentTvProgram() != null
                ? liveChannelDTO.getCurrentTvProgram().getTvprogramId()
                : liveChannelDTO.getChannelId());
        this.liveChannelDTO = liveChannelDTO;
    }

    public LiveChannelDTO getLiveChannelDTO() {
        return liveChannelDTO;
    }

    public LiveChannelScrollItem setLiveChannelDTO(LiveChannelDTO liveChannelDTO) {
        this.liveChannelDTO = liveChannelDTO;
        return this;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public LiveChannelScrollItem(String id) {
        super(id);
    }

    public int getRelativePosition() {
        return relativePosition;
    }

    public void setRelativePosition(int relativePosition) {
        this.relativePosition = relativePosition;
    }


    /**
     * Extract image and description for the selected language
     *
     * @param language
     */
    public void populateTranslatedInfo(String language) {

        // Without a channel or a current program, every displayed field is reset to an empty
        // string rather than left null.
        if (liveChannelDTO != null && liveChannelDTO.getCurrentTvProgram() != null) {
            ProgramDTO programDTO = liveChannelDTO.getCurrentTvProgram();

            ImagesInfos imagesInfos = programDTO.findTranslatedImageInfos(language);

            // The translated landscape image wins and the program's own image is the fallback; if
            // both are missing, image keeps whatever value it already had.
            if (imagesInfos != null) {
                image = imagesInfos.getLandscapeImage();
            } else if (programDTO.getImage() != null) {
                image = programDTO.getImage();
            }
            // Appends the current time in seconds as a cachebuster query parameter so image
            // loaders fetch a fresh copy, e.g. a.png becomes a.png?cachebuster=<seconds> and
            // a.png?w=2 becomes a.png?w=2&cachebuster=<seconds>.
            if (!TextUtils.isEmpty(image)) {
                if (!image.contains("?")) {
                    image += "?cachebuster=" + TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                } else {
                    image += "&cachebuster=" + TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                }
            }

            DataInfo dataInfo = programDTO.findTranslatedDataInfo(language);

            // Title and description change only when a translation exists for the language;
            // otherwise the earlier values remain.
            if (dataInfo != null) {
                this.title = dataInfo.getName();
                this.description = dataInfo.getDescription();
            }
        } else {
            title = "";
            description = "";
            image = "";
        }

    }

}
