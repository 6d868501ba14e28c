/*
 * Pins how DateHelper reads server dates wrapped as "/Date(millis)/". getDeliveryTime turns the
 * age of a publish time into a relative label, while convertDate and the long-format setters
 * unwrap the same form and format it. Ages are built from the current clock, so labels are checked
 * by bucket rather than by exact instant.
 */
package com.belledor.pirimobile.android.helper.helper;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateHelperTest {

    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void publishDateShowsItsAgeInItsBucket() {
        // Paired by index with texts; whole units are truncated, e.g. 150 minutes gives "2 saat
        // önce", 350 days "11 ay önce" and 13 days "1 hafta önce", while a future time and a
        // 30-second age both give "Şimdi".
        long[] ages = {-HOUR, 30_000, 5 * MINUTE + 30_000, 150 * MINUTE, 3 * DAY + HOUR, 13 * DAY, 29 * DAY, 45 * DAY,
                350 * DAY, 800 * DAY};
        String[] texts = {"Şimdi", "Şimdi", "5 dk önce", "2 saat önce", "3 gün önce", "1 hafta önce", "4 hafta önce",
                "1 ay önce", "11 ay önce", "2 yıl önce"};
        for (int i = 0; i < ages.length; i++) {
            // Ages sit away from bucket edges, so the few milliseconds between building this
            // string and the call cannot change the label.
            String published = "/Date(" + (System.currentTimeMillis() - ages[i]) + ")/";
            assertEquals(texts[i], DateHelper.getDeliveryTime(published, context));
        }
    }

    @Test
    public void wrappedDatesAreUnwrapped() {
        assertEquals("1500033600000", DateHelper.convertDate("/Date(1500033600000)/"));
        // A null date stands for the current time, checked within a minute because the clock moves
        // between calls.
        assertTrue(Math.abs(Long.parseLong(DateHelper.convertDate(null)) - System.currentTimeMillis()) < MINUTE);
        assertEquals("Şimdi", DateHelper.getDeliveryTime("", context));
        // Only the wrapped form is accepted; bare digits throw.
        assertThrows(StringIndexOutOfBoundsException.class, () -> DateHelper.convertDate("1500033600000"));
        // 14 July 2017, 12:00 UTC
        assertEquals("14 July, 2017", DateHelper.setLongDeliveryDateGGMMYEAR("/Date(1500033600000)/"));
        assertEquals("14 July 2017,", DateHelper.setLongDeliveryDateGGMMYEARAndCom("/Date(1500033600000)/"));
        // Unlike the two setters above, this one takes raw millis instead of the wrapped string
        // and appends the weekday name.
        assertEquals("14 July 2017, Friday", DateHelper.setLongDeliveryDateWithDay(1500033600000L));
    }
}
