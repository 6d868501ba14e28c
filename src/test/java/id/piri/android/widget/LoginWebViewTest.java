/*
 * Checks the PiriID cookie helpers of LoginWebView: picking the PiriID pair out of a cookie
 * header, and reading the WebView CookieManager for a login page before and after cookies are set.
 */
package id.piri.android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginWebViewTest {

    private static final String PAGE = "https://account.sample-id.example/Account/Login?platform=android";

    @Test
    public void piriIdCookieIsPickedOutOfPageCookies() {
        assertEquals("PiriID=abc", LoginWebView.getPiriIDCookie("a=1; PiriID=abc; b=2"));
        assertEquals("PiriID=abc", LoginWebView.getPiriIDCookie("PiriID=abc"));
        // Only an exact PiriID name matches; names that merely contain it give null.
        assertNull(LoginWebView.getPiriIDCookie("a=1; XPiriID=abc; PiriIDx=1"));

        assertFalse(LoginWebView.hasPiriIDCookie(PAGE));
        CookieManager.getInstance().setCookie(PAGE, "a=1");
        assertFalse(LoginWebView.hasPiriIDCookie(PAGE));
        CookieManager.getInstance().setCookie(PAGE, "PiriID=abc");
        assertTrue(LoginWebView.hasPiriIDCookie(PAGE));
        // Cookies set one at a time on the page come back joined with "; ".
        assertEquals("a=1; PiriID=abc", LoginWebView.getCookies(PAGE));
    }
}
