package com.belledor.piriidcore.services.models;

/**
 * Request body of the reset password mail, sent as {"email":"..."}.
 */
public class ResetPassword {

    /**
     * The field name is the body's key, so renaming it changes the request sent.
     */
    private String email;

    public ResetPassword(String email) {
        this.email = email;
    }
}
