/*
 * Holds the raw InsideQa settings as received, with colours kept as unparsed strings. InsideQaUi
 * turns the colour strings and showInPlayer into its own fields, and InsideQaConfig turns each
 * DataInfo into an InsideQaText.
 */
package com.garrilin.streannott.insideqa.model;

import com.garrilin.streannott.model.reseller.DataInfo;

import java.util.List;

public class InsideQaDTO {

    /**
     * InsideQaUi does not read this id; it sets its own from InsideQaConstants.
     */
    private String id;
    /**
     * May be null or empty; InsideQaConfig then builds an empty text list.
     */
    private List<DataInfo> dataInfos;
    private String tabBackgroundColor;
    private String tabUpDownArrowColor;
    private String tabMainTitleColor;
    /**
     * InsideQaUi reads this as its textDescriptionColor, falling back to DESCRIPTION_COLOR.
     */
    private String tabTextDescriotionColor;
    /**
     * Maps to InsideQaUi.btnTextColor, falling back to BACK_TEXT_COLOR when a ColorVal cannot be
     * built from it.
     */
    private String tabSendBackArrowTextColor;
    /**
     * Maps to InsideQaUi.btnColor, falling back to BACK_ICON_COLOR.
     */
    private String tabSendBackArrowButtonColor;
    private boolean showInPlayer;
    /**
     * Maps to InsideQaUi.iconColor, falling back to ICON_COLOR.
     */
    private String questionMarkIconColor;

    public InsideQaDTO() {

    }

    /**
     * All fields keep Java defaults: the strings and dataInfos are null, and showInPlayer is
     * false.
     */
    public static InsideQaDTO getEmpty() {
        return new InsideQaDTO();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<DataInfo> getDataInfos() {
        return dataInfos;
    }

    public void setDataInfos(List<DataInfo> dataInfos) {
        this.dataInfos = dataInfos;
    }

    public String getTabBackgroundColor() {
        return tabBackgroundColor;
    }

    public void setTabBackgroundColor(String tabBackgroundColor) {
        this.tabBackgroundColor = tabBackgroundColor;
    }

    public String getTabUpDownArrowColor() {
        return tabUpDownArrowColor;
    }

    public void setTabUpDownArrowColor(String tabUpDownArrowColor) {
        this.tabUpDownArrowColor = tabUpDownArrowColor;
    }

    public String getTabMainTitleColor() {
        return tabMainTitleColor;
    }

    public void setTabMainTitleColor(String tabMainTitleColor) {
        this.tabMainTitleColor = tabMainTitleColor;
    }

    public String getTabTextDescriotionColor() {
        return tabTextDescriotionColor;
    }

    public void setTabTextDescriotionColor(String tabTextDescriotionColor) {
        this.tabTextDescriotionColor = tabTextDescriotionColor;
    }

    public String getTabSendBackArrowButtonColor() {
        return tabSendBackArrowButtonColor;
    }

    public void setTabSendBackArrowButtonColor(String tabSendBackArrowButtonColor) {
        this.tabSendBackArrowButtonColor = tabSendBackArrowButtonColor;
    }

    public String getTabSendBackArrowTextColor() {
        return tabSendBackArrowTextColor;
    }

    public void setTabSendBackArrowTextColor(String tabSendBackArrowTextColor) {
        this.tabSendBackArrowTextColor = tabSendBackArrowTextColor;
    }

    public boolean isShowInPlayer() {
        return showInPlayer;
    }

    public void setShowInPlayer(boolean showInPlayer) {
        this.showInPlayer = showInPlayer;
    }

    public String getQuestionMarkIconColor() {
        return questionMarkIconColor;
    }

    public void setQuestionMarkIconColor(String questionMarkIconColor) {
        this.questionMarkIconColor = questionMarkIconColor;
    }
}
