package com.belledor.piriidcore.services.models;

/**
 * Answer of the reset password and activation mails, {"success":true}; a missing field reads as
 * false.
 */
public class ResetPasswordResponse {

    /**
     * A primitive, so getSuccess never yields null; an unset value means false.
     */
    private boolean success;

    public boolean getSuccess() {
        return success;
    }
}
