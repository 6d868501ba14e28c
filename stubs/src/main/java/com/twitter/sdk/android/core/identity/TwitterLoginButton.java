// Stand-in for the Twitter SDK's TwitterLoginButton (Twitter SDK not served here): a Button that,
// when tapped, signs in this device's Twitter account (one token pair per process) and reports it
// to its callback, or reports a failure while Twitter.initialize has not run.
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.UUID;

public class TwitterLoginButton extends Button {

    private static final TwitterAuthToken DEVICE_ACCOUNT =
            new TwitterAuthToken(UUID.randomUUID().toString(), UUID.randomUUID().toString());

    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context) {
        this(context, null);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) {
                    return;
                }
                if (Twitter.getConfig() == null) {
                    callback.failure(new TwitterException("Twitter is not initialized"));
                } else {
                    callback.success(new Result<>(new TwitterSession(DEVICE_ACCOUNT)));
                }
            }
        });
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    /**
     * The sign-in completes on the tap itself, so no activity result belongs to this button.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
