package com.belledor.dergikapak;

import android.app.Application;

import com.belledor.dergikapak.service.ServiceUrl;
import com.belledor.piriidcore.auth.PiriIdAuth;
import com.belledor.pirimobile.android.helper.helper.ServiceBuilder;
import com.facebook.FacebookSdk;

/**
 * Application class: sets the services' base URL and the sign-in libraries up once per process.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity or service of the process, so every
        // service built later sees this base URL.
        ServiceBuilder.setBaseUrl(ServiceUrl.URL);
        // Done by facebook-core's init provider where providers start before the application.
        FacebookSdk.sdkInitialize(this);
        PiriIdAuth.init(this);
    }
}
