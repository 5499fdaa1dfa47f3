package com.garrilin.streannott.insideqa.model;

/**
 * A question typed by the user about one content item (dataId of the kind dataType).
 */
public class InsideQaQuestion {
    private String question;
    private String dataId;
    private String dataType;

    public InsideQaQuestion(String question, String dataId, String dataType) {
        this.question = question;
        this.dataId = dataId;
        this.dataType = dataType;
    }

    public String getQuestion() {
        return question;
    }

    public String getDataId() {
        return dataId;
    }

    public String getDataType() {
        return dataType;
    }
}
