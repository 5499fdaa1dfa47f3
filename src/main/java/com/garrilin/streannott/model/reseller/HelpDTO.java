package com.garrilin.streannott.model.reseller;

import java.io.Serializable;

/**
 * A help question and answer in one language. expanded is the list row's open state, kept on the
 * item so it survives recycling.
 */
public class HelpDTO implements Serializable {
    private String question;
    private String answer;
    private String languageCode;
    private boolean expanded;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
