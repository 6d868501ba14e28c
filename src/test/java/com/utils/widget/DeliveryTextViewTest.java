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
    private final DeliveryTextView view = new DeliveryTextView(RuntimeEnvironment.getApplication());

    @Test
    public void showsTheAgeOfADate() {
        view.setDeliveryTime(new Date(System.currentTimeMillis() - 3 * HOUR - MINUTE));
        assertEquals("3 saat önce", view.getText().toString());
        view.setDeliveryTime((Date) null);
        assertEquals("3 saat önce", view.getText().toString());
    }

    @Test
    public void ageBucketsUseThePinnedStrings() {
        long[] ages = {-HOUR, 30_000, 5 * MINUTE + 30_000, 119 * MINUTE, 6 * DAY, 13 * DAY, 29 * DAY, 45 * DAY,
                364 * DAY, 800 * DAY};
        String[] texts = {"Şimdi", "Şimdi", "5 dk önce", "1 saat önce", "6 gün önce", "1 hafta önce", "4 hafta önce",
                "1 ay önce", "12 ay önce", "2 yıl önce"};
        for (int i = 0; i < ages.length; i++) {
            view.setDeliveryTime(System.currentTimeMillis() - ages[i]);
            assertEquals(texts[i], view.getText().toString());
        }
    }
}
