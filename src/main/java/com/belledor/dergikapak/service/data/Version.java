/*
 * Holds a version-check reply: record and application ids, whether an update is required, and the
 * update URL.
 */
package com.belledor.dergikapak.service.data;

public class Version {

    private int Id;

    private int ApplicationId;

    /**
     * The capitalised field name matches the JSON key; the accessors drop the Is prefix on the
     * getter only.
     */
    private boolean IsUpdateRequired;

    private String UpdateUrl;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getApplicationId() {
        return ApplicationId;
    }

    public void setApplicationId(int applicationId) {
        ApplicationId = applicationId;
    }

    public boolean isUpdateRequired() {
        return IsUpdateRequired;
    }

    public void setIsUpdateRequired(boolean isUpdateRequired) {
        IsUpdateRequired = isUpdateRequired;
    }

    public String getUpdateUrl() {
        return UpdateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        UpdateUrl = updateUrl;
    }

}
