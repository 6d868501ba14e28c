/*
 * Sets dates of known ages on a DeliveryTextView and checks the Turkish relative-time text it
 * shows, from "Şimdi" through minutes, hours, days, weeks and months to years.
 */
package com.utils.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DeliveryTextViewTest {

    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    @Test
    public void showsTheAgeOfADateInItsBucket() {
        DeliveryTextView view = new DeliveryTextView(RuntimeEnvironment.getApplication());
        // A future date (-HOUR) and 30 seconds both give "Şimdi"; fractions are cut, so 119
        // minutes gives 1 hour and 13 days gives 1 week.
        long[] ages = {-HOUR, 30_000, 5 * MINUTE + 30_000, 119 * MINUTE, 6 * DAY, 13 * DAY, 29 * DAY, 45 * DAY,
                350 * DAY, 800 * DAY};
        String[] texts = {"Şimdi", "Şimdi", "5 dk önce", "1 saat önce", "6 gün önce", "1 hafta önce", "4 hafta önce",
                "1 ay önce", "11 ay önce", "2 yıl önce"};
        for (int i = 0; i < ages.length; i++) {
            view.setDeliveryTime(new Date(System.currentTimeMillis() - ages[i]));
            assertEquals(texts[i], view.getText().toString());
        }
        view.setDeliveryTime((Date) null);
        assertEquals("2 yıl önce", view.getText().toString());
    }
}
