/*
 * Static logging entry points for the app; each method body is empty, so calls here produce no
 * output.
 */
package com.belledor.dergikapak.helper;

public abstract class Log {
    private final static String TAG = "GazeteManset";

    public static void i(String msg) {
    }

    public static void d(String msg) {
    }

    public static void v(String msg) {
    }

    public static void e(String msg) {
    }

    public static void e(String msg, Exception e) {
    }

    public static void w(String msg) {
    }
}
