/*
 * Carries nine string settings and has no behaviour of its own. Four fields are prefixed
 * microsoftDynamicsPushNotification (AppId, PublicUrl, OrganizationId, AppToken), four are
 * prefixed microsoftDynamicsAzure (ApplicationId, Resource, ClientSecretValue, OrganizationId),
 * and one is a plain id. Each accessor reads or writes exactly one field, and toString is the only
 * method that touches all of them.
 */
package com.garrilin.streannott.cloudmessaging.microsoftdynamicsnotif.model;

public class MicrosoftDynamicsDetailsDTO {

    /**
     * Every field starts null because no constructor is declared. The setters store whatever they
     * receive, including null or empty strings.
     */
    private String microsoftDynamicsPushNotificationAppId;
    private String microsoftDynamicsAzureApplicationId;
    private String microsoftDynamicsPushNotificationPublicUrl;
    private String microsoftDynamicsPushNotificationOrganizationId;
    private String microsoftDynamicsAzureResource;
    private String microsoftDynamicsAzureClientSecretValue;
    private String id;
    private String microsoftDynamicsAzureOrganizationId;
    private String microsoftDynamicsPushNotificationAppToken;

    /**
     * Each getter and setter pair below only reads or writes its matching field, with no
     * validation, trimming or conversion.
     */
    public void setMicrosoftDynamicsPushNotificationAppId(String microsoftDynamicsPushNotificationAppId) {
        this.microsoftDynamicsPushNotificationAppId = microsoftDynamicsPushNotificationAppId;
    }

    public String getMicrosoftDynamicsPushNotificationAppId() {
        return microsoftDynamicsPushNotificationAppId;
    }

    public void setMicrosoftDynamicsAzureApplicationId(String microsoftDynamicsAzureApplicationId) {
        this.microsoftDynamicsAzureApplicationId = microsoftDynamicsAzureApplicationId;
    }

    public String getMicrosoftDynamicsAzureApplicationId() {
        return microsoftDynamicsAzureApplicationId;
    }

    public void setMicrosoftDynamicsPushNotificationPublicUrl(String microsoftDynamicsPushNotificationPublicUrl) {
        this.microsoftDynamicsPushNotificationPublicUrl = microsoftDynamicsPushNotificationPublicUrl;
    }

    public String getMicrosoftDynamicsPushNotificationPublicUrl() {
        return microsoftDynamicsPushNotificationPublicUrl;
    }

    public void setMicrosoftDynamicsPushNotificationOrganizationId(String microsoftDynamicsPushNotificationOrganizationId) {
        this.microsoftDynamicsPushNotificationOrganizationId = microsoftDynamicsPushNotificationOrganizationId;
    }

    public String getMicrosoftDynamicsPushNotificationOrganizationId() {
        return microsoftDynamicsPushNotificationOrganizationId;
    }

    public void setMicrosoftDynamicsAzureResource(String microsoftDynamicsAzureResource) {
        this.microsoftDynamicsAzureResource = microsoftDynamicsAzureResource;
    }

    public String getMicrosoftDynamicsAzureResource() {
        return microsoftDynamicsAzureResource;
    }

    public void setMicrosoftDynamicsAzureClientSecretValue(String microsoftDynamicsAzureClientSecretValue) {
        this.microsoftDynamicsAzureClientSecretValue = microsoftDynamicsAzureClientSecretValue;
    }

    public String getMicrosoftDynamicsAzureClientSecretValue() {
        return microsoftDynamicsAzureClientSecretValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setMicrosoftDynamicsAzureOrganizationId(String microsoftDynamicsAzureOrganizationId) {
        this.microsoftDynamicsAzureOrganizationId = microsoftDynamicsAzureOrganizationId;
    }

    public String getMicrosoftDynamicsAzureOrganizationId() {
        return microsoftDynamicsAzureOrganizationId;
    }

    public void setMicrosoftDynamicsPushNotificationAppToken(String microsoftDynamicsPushNotificationAppToken) {
        this.microsoftDynamicsPushNotificationAppToken = microsoftDynamicsPushNotificationAppToken;
    }

    public String getMicrosoftDynamicsPushNotificationAppToken() {
        return microsoftDynamicsPushNotificationAppToken;
    }

    /**
     * Lists all nine fields in declaration order as name = 'value', joined by commas with no
     * spaces. A null prints as 'null', and values are inserted as is, so a quote inside one is not
     * escaped. The leading label is a fixed literal rather than the class name, so renaming the
     * class leaves it unchanged. Example with only id set to 7:
     * MicrosoftDnamucsDetailsDTO{microsoftDynamicsPushNotificationAppId = 'null',...,id =
     * '7',...}.
     */
    @Override
    public String toString() {
        return
                "MicrosoftDnamucsDetailsDTO{" +
                        "microsoftDynamicsPushNotificationAppId = '" + microsoftDynamicsPushNotificationAppId + '\'' +
                        ",microsoftDynamicsAzureApplicationId = '" + microsoftDynamicsAzureApplicationId + '\'' +
                        ",microsoftDynamicsPushNotificationPublicUrl = '" + microsoftDynamicsPushNotificationPublicUrl + '\'' +
                        ",microsoftDynamicsPushNotificationOrganizationId = '" + microsoftDynamicsPushNotificationOrganizationId + '\'' +
                        ",microsoftDynamicsAzureResource = '" + microsoftDynamicsAzureResource + '\'' +
                        ",microsoftDynamicsAzureClientSecretValue = '" + microsoftDynamicsAzureClientSecretValue + '\'' +
                        ",id = '" + id + '\'' +
                        ",microsoftDynamicsAzureOrganizationId = '" + microsoftDynamicsAzureOrganizationId + '\'' +
                        ",microsoftDynamicsPushNotificationAppToken = '" + microsoftDynamicsPushNotificationAppToken + '\'' +
                        "}";
    }
}
