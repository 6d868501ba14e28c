// Stand-in for the Twitter SDK's DefaultLogger (Twitter SDK not served here): nothing is logged.
package com.twitter.sdk.android.core;

public class DefaultLogger {

    public DefaultLogger(int logLevel) {
    }
}
