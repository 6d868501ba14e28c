package id.piri.android.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

    private static String profile(Context c) {
        return PiriIDLoginInformation.getUserName(c) + "|" + PiriIDLoginInformation.getUserEmail(c) + "|"
                + PiriIDLoginInformation.getImageUrl(c);
    }

    @Test
    public void loginStoresTheUserAndLogoutKeepsTheProfile() {
        assertFalse(PiriIDLoginInformation.isLogged(c));
        assertEquals("||", profile(c));
        PiriIDLoginInformation.setUserLogin(c, new Gson().fromJson(
                "{\"name\":\"Ayşe\",\"email\":\"okur@ornek.example\",\"image\":\"http://x/a.png\"}", User.class));
        assertTrue(PiriIDLoginInformation.isLogged(c));
        assertEquals("Ayşe|okur@ornek.example|http://x/a.png", profile(c));
        PiriIDLoginInformation.setUserLogOut(c);
        assertFalse(PiriIDLoginInformation.isLogged(c));
        assertEquals("Ayşe|okur@ornek.example|http://x/a.png", profile(c));
    }

    @Test
    public void dialogShowsUntilTurnedOffAndRolesAndCookieStartEmpty() {
        assertTrue(PiriIDLoginInformation.showPiriIdDialog(c));
        assertFalse(PiriIDLoginInformation.hasRoles(c));
        assertEquals("", PiriIDLoginInformation.getCookie(c));
        PiriIDLoginInformation.setShowPiriIdDialog(c, false);
        assertFalse(PiriIDLoginInformation.showPiriIdDialog(c));
    }
}
