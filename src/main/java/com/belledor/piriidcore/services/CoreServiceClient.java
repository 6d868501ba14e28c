/*
 * Retrofit declaration of three JSON POST endpoints whose paths come from CoreServiceUrl. Each
 * method returns a Call that the caller must enqueue or execute.
 */
package com.belledor.piriidcore.services;

import com.belledor.piriidcore.models.comment.CommentPostBody;
import com.belledor.piriidcore.models.comment.CommentsPreview;
import com.belledor.piriidcore.services.models.ResetPassword;
import com.belledor.piriidcore.services.models.ResetPasswordResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CoreServiceClient {

    /**
     * These fixed headers go with every comment post; the app name and the Authorization value are
     * supplied per call.
     */
    @Headers({"content-type: application/json", "pid-lang: tr", "pid-env: android"})
    @POST(CoreServiceUrl.POST_COMMENT)
    Call<CommentsPreview> postComment(
            @Header("pid-app") String pidApp,
            @Header("Authorization") String token,
            @Body CommentPostBody commentPostBody
    );

    /**
     * Both email endpoints take all their headers from the caller's map, so nothing is added
     * automatically here.
     */
    @POST(CoreServiceUrl.RESET_PASSWORD)
    Call<ResetPasswordResponse> sendMailToResetPassword(@HeaderMap Map<String, String> headers, @Body ResetPassword resetPassword);

    @POST(CoreServiceUrl.VERIFY_MAIL)
    Call<ResetPasswordResponse> verifyMailToResetPassword(@HeaderMap Map<String, String> headers);
}
