package com.belledor.pirimobile.android.helper.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateHelperTest {

    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    private final Context context = RuntimeEnvironment.getApplication();

    private String age(long millisAgo) {
        return DateHelper.getDeliveryTime("/Date(" + (System.currentTimeMillis() - millisAgo) + ")/", context);
    }

    @Test
    public void publishDateShowsItsAge() {
        assertEquals("5 dk önce", age(5 * MINUTE + 30_000));
    }

    @Test
    public void ageBucketsUseThePinnedStrings() {
        long[] ages = {-HOUR, 30_000, 150 * MINUTE, 3 * DAY + HOUR, 13 * DAY, 29 * DAY, 45 * DAY, 364 * DAY, 800 * DAY};
        String[] texts = {"Şimdi", "Şimdi", "2 saat önce", "3 gün önce", "1 hafta önce", "4 hafta önce", "1 ay önce",
                "12 ay önce", "2 yıl önce"};
        for (int i = 0; i < ages.length; i++) {
            assertEquals(texts[i], age(ages[i]));
        }
    }

    @Test
    public void wrappedDatesAreUnwrapped() {
        assertEquals("1500033600000", DateHelper.convertDate("/Date(1500033600000)/"));
        assertTrue(Math.abs(Long.parseLong(DateHelper.convertDate(null)) - System.currentTimeMillis()) < MINUTE);
        assertEquals("Şimdi", DateHelper.getDeliveryTime("", context));
        assertThrows(StringIndexOutOfBoundsException.class, () -> DateHelper.convertDate("1500033600000"));
        // 14 July 2017, 12:00 UTC
        assertEquals("14 July, 2017", DateHelper.setLongDeliveryDateGGMMYEAR("/Date(1500033600000)/"));
        assertEquals("14 July 2017,", DateHelper.setLongDeliveryDateGGMMYEARAndCom("/Date(1500033600000)/"));
        assertEquals("14 July 2017, Friday", DateHelper.setLongDeliveryDateWithDay(1500033600000L));
    }
}
