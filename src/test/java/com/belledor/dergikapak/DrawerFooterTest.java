/*
 * Drives the drawer footer of MainActivity against the local sample server. Contact and about
 * replace the content fragment, help starts the tutorial activity, and vote opens a market details
 * page. Setup turns the tutorial off so no tutorial intent is queued ahead of the intents the test
 * reads. content() idles the main looper before the lookup, so fragment transactions started by
 * clicks are committed first.
 */
package com.belledor.dergikapak;

import static com.belledor.dergikapak.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.belledor.dergikapak.helper.LoginHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** The drawer footer: contact, about, help and vote. */
@RunWith(RobolectricTestRunner.class)
public class DrawerFooterTest {

    private LocalServer server;
    private MainActivity activity;

    @Before
    public void startApp() throws Exception {
        server = LocalServer.startSample(0);
        server.useAsProxy();
        LoginHelper.setIsShowTutorial(RuntimeEnvironment.getApplication(), false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void footerItemsOpenTheirScreens() throws Exception {
        ListView list = activity.getSupportFragmentManager().findFragmentById(R.id.drawer_frame).getView().findViewById(R.id.list);
        // The footer is added only after the list fills from the server, hence the wait. On the
        // wrapping adapter, the last position is the footer.
        waitFor(() -> list.getFooterViewsCount() > 0);
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);

        footer.findViewById(R.id.contact).performClick();
        assertTrue(content() instanceof ContactFragment);
        // A failed load keeps the retry view after the page finishes; a retry that loads hides it.
        WebView page = content().getView().findViewById(R.id.wvcontact);
        View retry = content().getView().findViewById(R.id.llErrorView);
        // The WebViewClient callbacks are invoked by hand because no page really loads. An error
        // reported before the finish keeps the retry view visible.
        shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_CONNECT, "bağlantı yok", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, retry.getVisibility());
        // The retry click reloads, and a finish without a new error hides the retry view as
        // INVISIBLE rather than GONE.
        retry.performClick();
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, retry.getVisibility());
        footer.findViewById(R.id.aboutUs).performClick();
        assertTrue(content() instanceof AboutUsFragment);
        // texts() collects only visible TextViews, so the about text must actually be on screen.
        assertTrue(StartTest.texts(content().getView()).contains(activity.getString(R.string.dk_about_text)));

        footer.findViewById(R.id.help).performClick();
        // getNextStartedActivity consumes intents in order, so help's intent is read before vote
        // is clicked.
        assertEquals(TutorialActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        footer.findViewById(R.id.vote).performClick();
        Intent vote = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, vote.getAction());
        assertEquals(Uri.parse("market://details?id=com.belledor.dergikapak"), vote.getData());
    }

    private Fragment content() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
