/*
 * Sends comment, password-reset and activation-email requests through one shared Retrofit client
 * and relays each outcome to a Callback. On first use the constructor builds that client with a
 * base URL from resources and a Gson converter that reads dates as epoch milliseconds. Each
 * request method wraps a Retrofit callback that turns the HTTP result or a transport error into
 * onSuccess or onFailure. It then enqueues the call with headers built from the stored Context. A
 * null Callback is allowed and simply drops the result.
 */
package com.belledor.piriidcore.services;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.belledor.piriidcore.R;
import com.belledor.piriidcore.interfaces.Callback;
import com.belledor.piriidcore.models.comment.Comment;
import com.belledor.piriidcore.models.comment.CommentPostBody;
import com.belledor.piriidcore.models.comment.CommentsPreview;
import com.belledor.piriidcore.services.models.ResetPassword;
import com.belledor.piriidcore.services.models.ResetPasswordResponse;
import com.belledor.pirimobile.android.helper.helper.ServiceBuilder;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

/*
 * This class has all network options
 */

public class ServiceHelper {

    /**
     * Static and built only by the first constructor call, so later instances reuse it whatever
     * base URL they compute.
     */
    private static CoreServiceClient networkClient;
    /**
     * Used by each request to read the app-name header resource.
     */
    private Context context;

    public ServiceHelper(Context context) {
        this.context = context;
        String baseUrl = context.getString(R.string.auth_activation_base_url_test);
        // A blank resource value falls back to the built-in base URL constant.
        if (baseUrl == null || baseUrl.trim().isEmpty())
            baseUrl = CoreServiceUrl.BASE_URL;
        if (networkClient == null) {
            networkClient = new ServiceBuilder<>(CoreServiceClient.class)
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(
                            new GsonBuilder().registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                                // Dates arrive as JSON numbers of epoch milliseconds, so 0 becomes
                                // the epoch itself; a non-primitive element makes
                                // getAsJsonPrimitive throw.
                                public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                                    return new Date(json.getAsJsonPrimitive().getAsLong());
                                }
                            }).create()))
                    .build();
        }
    }

    /*
     * Posts a comment to the server
     */
    public void postComment(String userToken, CommentPostBody comment, final Callback<Comment> onComplete) {
        retrofit2.Callback<CommentsPreview> callback = new retrofit2.Callback<CommentsPreview>() {
            @Override
            public void onResponse(@NonNull Call<CommentsPreview> call, @NonNull Response<CommentsPreview> response) {
                // Only a 2xx response with a parsed body counts as success, and an error status
                // fails with the HTTP status message. The flag passed to asComment is 0 when the
                // posted body's rid is null and 1 otherwise.
                if (onComplete != null)
                    if (response.isSuccessful() && response.body() != null)
                        onComplete.onSuccess(response.body().asComment(comment.getRid() == null ? 0 : 1));
                    else {
                        onComplete.onFailure(new Exception(response.message()));
                    }
            }

            @Override
            public void onFailure(@NonNull Call<CommentsPreview> call, @NonNull Throwable t) {
                if (onComplete != null) {
                    // Network and conversion errors arrive here and are wrapped so that the
                    // Callback receives an Exception.
                    onComplete.onFailure(new Exception(t));
                }
            }
        };

        String appName = context.getResources().getString(R.string.header_app_name);
        // The Bearer prefix is added here, so callers pass the raw token.
        networkClient.postComment(appName, "Bearer " + userToken, comment).enqueue(callback);
    }

    public void resetEmailPassWord(ResetPassword resetPassword, final Callback<Boolean> onComplete) {

        retrofit2.Callback<ResetPasswordResponse> callback = new retrofit2.Callback<ResetPasswordResponse>() {
            @Override
            public void onResponse(@NonNull Call<ResetPasswordResponse> call, @NonNull Response<ResetPasswordResponse> response) {

                // Success needs a body whose success flag is true. A non-2xx response has no
                // parsed body, so it lands in the final branch with the same generic message.
                if (response.body() != null) {

                    if (response.body().getSuccess()) {

                        if (onComplete != null)
                            onComplete.onSuccess(true);
                    } else {
                        if (onComplete != null)
                            onComplete.onFailure(new Exception("Reset Password Error"));
                    }
                } else if (onComplete != null) {
                    onComplete.onFailure(new Exception("Reset Password Error"));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResetPasswordResponse> call, Throwable t) {
                if (onComplete != null) {
                    onComplete.onFailure(new Exception(t));
                }
            }
        };

        networkClient.sendMailToResetPassword(getHeaderMap(), resetPassword).enqueue(callback);
    }

    public void activationEmail(String idToken, final Callback<Boolean> onComplete) {
        retrofit2.Callback<ResetPasswordResponse> callback = new retrofit2.Callback<ResetPasswordResponse>() {
            @Override
            public void onResponse(@NonNull Call<ResetPasswordResponse> call, @NonNull Response<ResetPasswordResponse> response) {
                // Same rule as the reset call: only a body that reports success counts, and any
                // other response fails with one fixed message.
                if (response.body() != null && response.body().getSuccess()) {
                    if (onComplete != null)
                        onComplete.onSuccess(true);
                } else {
                    if (onComplete != null)
                        onComplete.onFailure(new Exception("Email Activation Error"));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResetPasswordResponse> call, @NonNull Throwable t) {
                if (onComplete != null) {
                    onComplete.onFailure(new Exception(t));
                }
            }
        };
        // The map is new on each call, so adding the authorization entry here does not affect
        // other requests.
        Map<String, String> headerMap = getHeaderMap();
        headerMap.put("authorization", "Bearer " + idToken);
        networkClient.verifyMailToResetPassword(headerMap).enqueue(callback);
    }

    /**
     * Returns the common request headers
     */
    private Map<String, String> getHeaderMap() {
        // Carries the app name from resources and a fixed pid-lang value; postComment sends the
        // same values through annotations instead.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("pid-app", context.getResources().getString(R.string.header_app_name));
        headerMap.put("pid-lang", "tr");
        return headerMap;
    }
}
