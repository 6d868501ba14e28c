/*
 * Launches MainActivity with sample data on a fixed 411x731 dp xhdpi screen with native graphics,
 * so the decor view really draws. Once content has arrived, it saves the rendering as
 * target/start.png. It then checks that the app title and a sample magazine name are visible. The
 * static helpers waitFor and texts are shared by other tests in the package.
 */
package com.belledor.dergikapak;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.LocalServer;

/**
 * The start: the launcher activity with the local server's sample data. Writes target/start.png and
 * prints the texts shown on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartTest {

    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.startSample(0);
        server.useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launcherShowsDrawerAndMagazineTabs() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // More than five visible texts is taken as the screen having filled from the server
        // answers.
        waitFor(() -> texts(root).size() > 5);

        List<String> texts = texts(root);
        // The bitmap takes the decor view's laid-out size so the whole screen is drawn into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        System.out.println("Texts on the screen: " + texts);
        // The texts are the assertion message, so a failure shows what was on screen.
        assertTrue(texts.toString(), texts.size() > 5 && texts.contains("Dergi Kapak") && texts.contains("Bilim Dünyası"));
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 200 rounds of 50 ms, about 10 s, and returns even if the condition never
        // held, so callers assert afterwards. The final idle runs work posted by the answer that
        // made the condition true.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the view tree depth-first and collects the non-empty text of each TextView with any
     * visible on-screen area. getGlobalVisibleRect is false for hidden, detached or fully clipped
     * views.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
