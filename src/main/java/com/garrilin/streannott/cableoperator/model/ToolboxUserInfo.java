/*
 * Gathers a toolbox user registration request field by field through setters; nothing here reads
 * the values back, and any field never set stays null.
 */
package com.garrilin.streannott.cableoperator.model;

import java.util.List;

/**
 * Request body that registers a cable operator (toolbox) user.
 */
public class ToolboxUserInfo {
    private String resellerId;
    private String username;
    private String externalToolboxId;
    private List<String> emails;
    private List<ToolboxCableOperator> cableOperatorInfos;

    public void setResellerId(String resellerId) {
        this.resellerId = resellerId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setExternalToolboxId(String externalToolboxId) {
        this.externalToolboxId = externalToolboxId;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list also change
     * this request.
     */
    public void setCableOperatorInfos(List<ToolboxCableOperator> cableOperatorInfos) {
        this.cableOperatorInfos = cableOperatorInfos;
    }
}
