// Stand-in for the Twitter SDK's Result (Twitter SDK not served here): the data a call delivered.
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
