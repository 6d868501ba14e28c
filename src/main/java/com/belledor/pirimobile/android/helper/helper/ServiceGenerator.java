package com.belledor.pirimobile.android.helper.helper;

import android.content.Context;

/**
 * Builds a Retrofit service through ServiceBuilder with the context, so requests use the response
 * cache and the connection check. The base URL is ServiceBuilder's shared one, which must be set
 * before the first call (ServiceBuilder.setBaseUrl).
 */
public class ServiceGenerator {

    public static <S> S createService(Context context, Class<S> serviceClass) {
        // Builds a new builder and service on every call. Nothing is cached here.
        return new ServiceBuilder<>(context, serviceClass).build();
    }
}
