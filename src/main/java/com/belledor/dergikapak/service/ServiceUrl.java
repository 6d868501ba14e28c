/*
 * Holds the endpoint and page URLs as constants. Templates with braces are filled by Retrofit
 * @Path values. Templates with %s are meant for String.format.
 */
package com.belledor.dergikapak.service;

public class ServiceUrl
{
    public static final String URL = "http://api.sample-service.example/";

    /**
     * Absolute URL with its own host, so it is independent of URL.
     */
    public static final String VERSION_CHECK = "http://billing.sample-host.example/version/{appId}/{version}";

    public static final String GET_MAGAZINES = URL + "list";

    public static final String GET_NEWS_DETAILS = URL + "details/{name}/{date}";

    /**
     * Two %s slots filled positionally by String.format, not by Retrofit.
     */
    public static final String LOGIN = URL + "login/%s/%s/";

    public static final String GET_SPOTS = URL + "first/{name}/{date}";

    public static final String GET_TOKEN = "https://account.sample-id.example/sampleapp/_/check";

    public static final String PIRI_ID_LOGIN_URL = "https://account.sample-id.example/Account/Login?platform=android";

    public static final String PIRI_ID_LOGOUT = "https://account.sample-id.example/Account/LogOff?platform=android";

    public static final String PIRI_ID_CHANGE_PASS = "https://account.sample-id.example/Account/ChangePassword?platform=android";

    public static final String PIRI_ID_SOCIAL_MEDIA = "https://account.sample-id.example/Account/SocialAccounts?platform=android";

    public static final String PIRI_ID_PROFIL = "https://account.sample-id.example/Account/Manage?platform=android";

    /**
     * The first %s receives the width and the second the source image URL; h stays fixed at 0.
     */
    public static final String IMAGE_RESIZER_URL = "http://images.sample-news.example/?w=%s&h=0&url=%s";

}
