/*
 * Checks FontTextView's string-based setTypeface under Robolectric with the application context.
 * An asset font name is resolved through the FontLoader singleton, so views naming the same font
 * share one Typeface object. A null name leaves the current typeface in place, and an unknown name
 * fails with a RuntimeException whose message ends with that name.
 */
package com.belledor.pirimobile.android.fontloader.view;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Typeface;

import com.belledor.pirimobile.android.fontloader.helper.FontLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontTextViewTest {

    /** src/main/assets/fonts/NotoSansOgham-Regular.ttf */
    private static final String FONT = "NotoSansOgham-Regular.ttf";
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void assetFontIsLoadedOnceAndShared() {
        FontTextView first = new FontTextView(context);
        FontTextView second = new FontTextView(context);
        first.setTypeface(FONT);
        second.setTypeface(FONT);
        assertNotNull(first.getTypeface());
        assertSame(first.getTypeface(), second.getTypeface());
        // assertSame against the loader proves the view takes its Typeface from the loader's
        // cache; a second independent load would give a distinct object and fail here.
        assertSame(first.getTypeface(), FontLoader.getInstance().getTypeFace(context, FONT));
    }

    @Test
    public void missingFontThrowsAndNoNameKeepsTheTypeface() {
        FontTextView view = new FontTextView(context, null);
        Typeface before = view.getTypeface();
        // The cast selects the String overload rather than setTypeface(Typeface).
        view.setTypeface((String) null);
        assertSame(before, view.getTypeface());
        RuntimeException e = assertThrows(RuntimeException.class, () -> view.setTypeface("yok.ttf"));
        // The message doubles as the assertion text, so a failure shows what was actually thrown.
        assertTrue(e.getMessage(), e.getMessage().endsWith("yok.ttf"));
    }
}
