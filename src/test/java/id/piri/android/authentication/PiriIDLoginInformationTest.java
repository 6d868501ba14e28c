/*
 * Walks the stored PiriID login state through one cycle on a Robolectric application: at first
 * nothing is logged and the dialog flag is set, login stores a user parsed from JSON by Gson, and
 * logout clears only the logged-in flag while name, email and image URL stay readable.
 */
package id.piri.android.authentication;

import static org.junit.Assert.*;

import android.content.Context;

import com.google.gson.Gson;

import id.piri.android.data.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PiriIDLoginInformationTest {

    private final Context c = RuntimeEnvironment.getApplication();

    /**
     * Joins the three stored profile fields with "|" so that one assert checks them all.
     */
    private static String profile(Context c) {
        return PiriIDLoginInformation.getUserName(c) + "|" + PiriIDLoginInformation.getUserEmail(c) + "|"
                + PiriIDLoginInformation.getImageUrl(c);
    }

    @Test
    public void loginStoresTheUserAndLogoutKeepsTheProfile() {
        assertFalse(PiriIDLoginInformation.isLogged(c));
        assertTrue(PiriIDLoginInformation.showPiriIdDialog(c));
        assertEquals("||", profile(c));
        PiriIDLoginInformation.setUserLogin(c, new Gson().fromJson(
                "{\"name\":\"Ayşe\",\"email\":\"okur@ornek.example\",\"image\":\"http://x/a.png\"}", User.class));
        assertTrue(PiriIDLoginInformation.isLogged(c));
        assertEquals("Ayşe|okur@ornek.example|http://x/a.png", profile(c));
        PiriIDLoginInformation.setUserLogOut(c);
        assertFalse(PiriIDLoginInformation.isLogged(c));
        assertEquals("Ayşe|okur@ornek.example|http://x/a.png", profile(c));
    }
}
