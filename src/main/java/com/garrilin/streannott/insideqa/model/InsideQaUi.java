/*
 * Holds the parsed ColorVal colours and the showInPlayer flag for the InsideQa tab. It is built
 * either from an InsideQaDTO or from the fallback constants in InsideQaConstants. The dto
 * constructor tries each colour string separately and uses the matching constant when building the
 * ColorVal throws, so one bad value replaces only that colour. createDefault assigns every
 * constant directly.
 */
package com.garrilin.streannott.insideqa.model;

import com.garrilin.streannott.insideqa.InsideQaConstants;
import com.garrilin.streannott.model.misc.ColorVal;

public class InsideQaUi {
    /**
     * Only the no-arg constructor keeps this literal; the dto constructor and createDefault
     * overwrite it with INSIDE_QA_COLORS_ID.
     */
    private String id = "insideQaUi";
    private ColorVal backgroundColor;
    private ColorVal upDownArrowColor;
    private ColorVal mainTitleColor;
    private ColorVal textDescriptionColor;
    /**
     * Filled from the dto's send-back arrow button colour, with BACK_ICON_COLOR as the fallback.
     */
    private ColorVal btnColor;
    /**
     * Filled from the dto's send-back arrow text colour, with BACK_TEXT_COLOR as the fallback.
     */
    private ColorVal btnTextColor;
    private ColorVal iconColor;
    private boolean showInPlayer;

    /**
     * Leaves every colour null; createDefault relies on this constructor and then fills them in.
     */
    public InsideQaUi() {
        showInPlayer = false;
    }

    /**
     * dto must not be null: the colour reads sit inside try blocks, but the final showInPlayer
     * read does not.
     */
    public InsideQaUi(InsideQaDTO dto) {
        setId(InsideQaConstants.INSIDE_QA_COLORS_ID);
        // Any Exception thrown while building the ColorVal selects the fallback. For example, if
        // only the background string fails, the title and every other colour are still taken from
        // the dto.
        try {
            setBackgroundColor(new ColorVal(dto.getTabBackgroundColor()));
        } catch (Exception e) {
            setBackgroundColor(InsideQaConstants.BACKGROUND_COLOR);
        }
        try {
            setMainTitleColor(new ColorVal(dto.getTabMainTitleColor()));
        } catch (Exception e) {
            setMainTitleColor(InsideQaConstants.TITLE_COLOR);
        }
        try {
            setTextDescriptionColor(new ColorVal(dto.getTabTextDescriotionColor()));
        } catch (Exception e) {
            setTextDescriptionColor(InsideQaConstants.DESCRIPTION_COLOR);
        }
        try {
            setUpDownArrowColor(new ColorVal(dto.getTabUpDownArrowColor()));
        } catch (Exception e) {
            setUpDownArrowColor(InsideQaConstants.ARROW_COLOR);
        }
        try {
            setBtnColor(new ColorVal(dto.getTabSendBackArrowButtonColor()));
        } catch (Exception e) {
            setBtnColor(InsideQaConstants.BACK_ICON_COLOR);

        }
        try {
            setBtnTextColor(new ColorVal(dto.getTabSendBackArrowTextColor()));
        } catch (Exception e) {
            setBtnTextColor(InsideQaConstants.BACK_TEXT_COLOR);
        }
        try {
            setIconColor(new ColorVal(dto.getQuestionMarkIconColor()));
        } catch (Exception e) {
            setIconColor(InsideQaConstants.ICON_COLOR);
        }
        // Copied as is, with no fallback; a freshly constructed dto gives false.
        setShowInPlayer(dto.isShowInPlayer());
    }

    public String getId() {
        return id;
    }

    /**
     * showInPlayer stays false, as set by the no-arg constructor, and every colour comes from
     * InsideQaConstants.
     */
    public static InsideQaUi createDefault() {
        InsideQaUi ui = new InsideQaUi();
        ui.setId(InsideQaConstants.INSIDE_QA_COLORS_ID);
        ui.setBackgroundColor(InsideQaConstants.BACKGROUND_COLOR);
        ui.setMainTitleColor(InsideQaConstants.TITLE_COLOR);
        ui.setTextDescriptionColor(InsideQaConstants.DESCRIPTION_COLOR);
        ui.setUpDownArrowColor(InsideQaConstants.ARROW_COLOR);
        ui.setBtnColor(InsideQaConstants.BACK_ICON_COLOR);
        ui.setBtnTextColor(InsideQaConstants.BACK_TEXT_COLOR);
        ui.setIconColor(InsideQaConstants.ICON_COLOR);
        return ui;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ColorVal getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(ColorVal backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public ColorVal getUpDownArrowColor() {
        return upDownArrowColor;
    }

    public void setUpDownArrowColor(ColorVal upDownArrowColor) {
        this.upDownArrowColor = upDownArrowColor;
    }

    public ColorVal getMainTitleColor() {
        return mainTitleColor;
    }

    public void setMainTitleColor(ColorVal mainTitleColor) {
        this.mainTitleColor = mainTitleColor;
    }

    public ColorVal getTextDescriptionColor() {
        return textDescriptionColor;
    }

    public void setTextDescriptionColor(ColorVal textDescriptionColor) {
        this.textDescriptionColor = textDescriptionColor;
    }

    public ColorVal getBtnColor() {
        return btnColor;
    }

    public void setBtnColor(ColorVal btnColor) {
        this.btnColor = btnColor;
    }

    public ColorVal getBtnTextColor() {
        return btnTextColor;
    }

    public void setBtnTextColor(ColorVal btnTextColor) {
        this.btnTextColor = btnTextColor;
    }

    public ColorVal getIconColor() {
        return iconColor;
    }

    public void setIconColor(ColorVal iconColor) {
        this.iconColor = iconColor;
    }

    public boolean isShowInPlayer() {
        return showInPlayer;
    }

    public void setShowInPlayer(boolean showInPlayer) {
        this.showInPlayer = showInPlayer;
    }
}
