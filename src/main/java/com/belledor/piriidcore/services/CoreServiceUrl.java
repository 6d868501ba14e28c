/*
 * Server base URL and endpoint paths; in Retrofit, paths starting with a slash resolve from the
 * host root.
 */
package com.belledor.piriidcore.services;

public class CoreServiceUrl {

    public static final String POST_COMMENT = "api/comments/postComment";
    public static final String BASE_URL = "https://auth-api.example/";
    public static final String RESET_PASSWORD = "/api/auth/email/sendResetPassword";
    public static final String VERIFY_MAIL = "/api/auth/email/sendActivation";
}
