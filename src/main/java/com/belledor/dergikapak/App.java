package com.belledor.dergikapak;

import android.app.Application;

import com.belledor.dergikapak.service.ServiceUrl;
import com.belledor.piriidcore.auth.PiriIdAuth;
import com.belledor.pirimobile.android.helper.helper.ServiceBuilder;
import com.facebook.FacebookSdk;

/**
 * Application class: sets up the sign-in libraries once per process.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The Facebook library's init provider does this where its manifest is merged in.
        FacebookSdk.sdkInitialize(this);
        PiriIdAuth.init(this);
        ServiceBuilder.setBaseUrl(ServiceUrl.URL);
    }
}
