package com.belledor.piriidcore.models;

import java.util.List;

/**
 * Payload of a decoded ID token; Gson fills it from the token's JSON, e.g. {"roles":["editor"]}.
 */
public class ClaimToken {

    /**
     * Stays null when the token's JSON has no roles field.
     */
    private List<String> roles;

    public List<String> getRoles() {
        return roles;
    }

    /**
     * Expects roles to be non-null; callers check getRoles first.
     */
    public boolean getRoleIsExist(String role) {
        return roles.contains(role);
    }
}
