/*
 * Exercises DataBindingHelper's static binding helpers under Robolectric at xhdpi density. It
 * covers colour strings parsed into ColorDrawable, date texts, layout sizes, background tinting
 * and rounding, and image loading gated by a boolean resource. For the image test, LocalServer is
 * installed as HTTP proxy so the remote URL is answered locally, and the main looper is pumped
 * until the downloaded bitmap appears.
 */
package com.belledor.databindinghelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class DataBindingHelperTest {

    /**
     * The host is never reached directly: once the local server is set as proxy, it answers this
     * request.
     */
    private static final String IMAGE = "http://images.sample-news.example/test/baglama.png";
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Parses text through getColorDrawable and returns the ARGB int, so each assertion compares
     * plain ints.
     */
    private static int colour(String text) {
        return DataBindingHelper.getColorDrawable(text).getColor();
    }

    @Test
    public void colourStringsBecomeDrawables() {
        // Accepted forms are with or without '#' and in any case. An eight-digit form takes its
        // first byte as alpha (0x80 here), and three-digit shorthand doubles each digit, so abc
        // becomes aabbcc with full alpha. Null and a non-hex word both fall back to black.
        assertEquals(Color.RED, colour("ff0000"));
        assertEquals(Color.RED, colour("#FF0000"));
        assertEquals(0x80ff0000, colour("#80ff0000"));
        assertEquals(0xffaabbcc, colour("#abc"));
        assertEquals(Color.BLACK, colour(null));
        assertEquals(Color.BLACK, colour("kirmizi"));
    }

    @Test
    public void deliveryAndDateTexts() {
        TextView view = new TextView(context);
        // The delivery time uses a "/Date(ms)/" string 7,260,000 ms (2 h 1 min) in the past. The
        // null call must not throw, since nothing here catches an exception.
        DataBindingHelper.getDeliveryTime(view, "/Date(" + (System.currentTimeMillis() - 7_260_000L) + ")/");
        DataBindingHelper.getDeliveryTime(view, null);
        DataBindingHelper.setDateText(view, 1500033600000L, "tarih");
        assertEquals("2 saat önce", view.getText().toString());
        // The pattern renders 1500033600000 ms, which is 14 July 2017 at 12:00 UTC, a Friday, with
        // Turkish month and day names.
        DataBindingHelper.setDateText(view, 1500033600000L, "d MMMM yyyy EEEE");
        assertEquals("14 Temmuz 2017 Cuma", view.getText().toString());
    }

    @Test
    public void sizesAndBackgrounds() {
        View view = new View(context);
        // Layout params must exist before the width and height helpers run, and the results are
        // read back through getLayoutParams. The 1x1 values are overwritten.
        view.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
        DataBindingHelper.setLayoutWidth(view, 120);
        DataBindingHelper.setLayoutHeight(view, 80);
        assertEquals("120x80", view.getLayoutParams().width + "x" + view.getLayoutParams().height);

        // Tinting takes effect on a GradientDrawable background, which turns green, while a
        // ColorDrawable background keeps its blue.
        view.setBackground(new GradientDrawable());
        DataBindingHelper.getBackGroundDrawableWithColor(view, "#00ff00");
        assertEquals(Color.GREEN, ((GradientDrawable) view.getBackground()).getColor().getDefaultColor());
        view.setBackground(new ColorDrawable(Color.BLUE));
        DataBindingHelper.getBackGroundDrawableWithColor(view, "#00ff00");
        assertEquals(Color.BLUE, ((ColorDrawable) view.getBackground()).getColor());

        // The rounded helper installs a GradientDrawable whose two gradient colours are both the
        // parsed colour. Radius 5 becomes 10 px because xhdpi has density 2. An unparseable colour
        // leaves the same background instance in place.
        DataBindingHelper.getRoundedBackGroundDrawableWithColor(view, "#00ff00", 5);
        GradientDrawable rounded = (GradientDrawable) view.getBackground();
        assertArrayEquals(new int[]{Color.GREEN, Color.GREEN}, rounded.getColors());
        assertEquals(10f, rounded.getCornerRadius(), 0f);
        DataBindingHelper.getRoundedBackGroundDrawableWithColor(view, "yesil", 5);
        assertSame(rounded, view.getBackground());
    }

    @Test
    public void imagesLoadOnlyWithTheLoaderFlag() throws Exception {
        // The wrapper's Resources report false for R.bool.enable_image_loader and delegate every
        // other boolean. loadImage therefore sees the flag off, and neither a tag nor a drawable
        // is set.
        ImageView off = new ImageView(new ContextWrapper(context) {
            @Override
            public Resources getResources() {
                Resources r = super.getResources();
                return new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                    @Override
                    public boolean getBoolean(int id) {
                        return id != R.bool.enable_image_loader && super.getBoolean(id);
                    }
                };
            }
        });
        DataBindingHelper.loadImage(off, IMAGE);
        assertNull(off.getTag());
        assertNull(off.getDrawable());

        LocalServer server = LocalServer.startSample(0);
        server.useAsProxy();
        try {
            ImageView view = new ImageView(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
            DataBindingHelper.loadImage(view, IMAGE);
            // Right after the call the view shows a GradientDrawable placeholder. The loop idles
            // the main looper up to 100 times with 50 ms pauses (about 5 s) until a BitmapDrawable
            // replaces it.
            assertTrue(view.getDrawable() instanceof GradientDrawable);
            for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(view.getDrawable() instanceof BitmapDrawable);
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the proxy server running.
            server.stop();
        }
    }
}
