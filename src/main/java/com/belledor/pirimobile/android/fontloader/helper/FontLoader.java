/*
 * Loads Typeface objects from the app's assets/fonts folder through one shared instance, keeping
 * each in a cache keyed by file name so a given font is read from assets only once per process.
 */
package com.belledor.pirimobile.android.fontloader.helper;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontLoader {

    private static FontLoader ourInstance = new FontLoader();
    private Hashtable<String, Typeface> fontCache = new Hashtable<>();

    public static FontLoader getInstance() {
        return ourInstance;
    }

    private FontLoader() {
    }

    /**
     * @param context  - Context bilgisi.
     * @param typeface - Typeface.
     * @return Typeface döner. Eğer hata oluşursa hata fırlatır.
     */
    public Typeface getTypeFace(Context context, String typeface) {
        Typeface tf = fontCache.get(typeface);
        if (tf == null) {
            try {
                // Any failure is wrapped in a RuntimeException naming the font; nothing is cached
                // for it, so the next call tries the asset again.
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + typeface);
            } catch (Exception e) {
                throw new RuntimeException("Kullanılan font, asset içerisinde fonts klasöründe bulunamadı: " + typeface, e);
            }
            fontCache.put(typeface, tf);
        }
        return tf;
    }
}
