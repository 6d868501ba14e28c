/*
 * Fluent result of a validation check: the status and errorMessage setters return this, so calls
 * can be chained.
 */
package com.belledor.piriidcore.models;

public class ValidationResult {

    /**
     * Error codes are distinct powers of two. SUCCESSFUL is 0, which is also the default statusId,
     * so a freshly built result counts as successful until a status is set.
     */
    public static final int SUCCESSFUL = 0;
    public static final int EMAIL_ERROR = 1;
    public static final int PASSWORD_ERROR = 2;
    public static final int PASSWORD_MATCH_ERROR = 4;
    public static final int NAME_ERROR = 8;

    private int statusId;
    private String errorMessage;

    public boolean isSuccessful() {
        return statusId == SUCCESSFUL;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getStatusId() {
        return statusId;
    }

    public ValidationResult errorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public ValidationResult status(int statusId) {
        this.statusId = statusId;
        return this;
    }

}
