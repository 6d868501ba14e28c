/*
 * App-wide static settings; every field except DEBUG is a mutable static that any code can read or
 * change.
 */
package com.belledor.dergikapak.helper;

public class Config {

    public static final boolean DEBUG = false;

    public static int appId = 2;

    public static boolean IS_APP_ACTIVE;

    public static String LOCALE = "tr_TR";

    public static int LIST_IMAGE_W = 480;

    public static int CATEGORY_SYNC_DAY_LIMIT = 7;

}
