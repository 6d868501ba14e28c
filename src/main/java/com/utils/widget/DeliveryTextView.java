/*
 * Shows how long ago a delivery happened as a coarse relative phrase taken from string resources.
 * setDeliveryTime stores the epoch-millisecond time and formats the text at once. The phrase is
 * worked out only at that moment.
 */
package com.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import id.piri.android.R;

import java.util.Calendar;
import java.util.Date;

@SuppressWarnings("unused")
public class DeliveryTextView extends TextView {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = MINUTE * 60;
    private static final long DAY = HOUR * 24;
    private static final long WEEK = DAY * 7;
    /**
     * Month and year are approximations of 30 and 360 days.
     */
    private static final long MONTH = DAY * 30;
    private static final long YEAR = MONTH * 12;




    /**
     * Epoch milliseconds; zero until a time is set.
     */
    private long deliveryTime = 0;

    public DeliveryTextView(Context context) {
        super(context);
    }

    public DeliveryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeliveryTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setTextWithFormat(String text) {
        long timeNow = Calendar.getInstance().getTimeInMillis();

        // A time in the future gives a negative difference, which falls into the first branch.
        long dif = timeNow - deliveryTime;
        // Each unit uses whole-number division. For example, 10 days is at least a week but under
        // 30 days, so it shows weeks with 10 / 7 = 1. The week branch reaches at most 4.
        String replacedText =
                dif < MINUTE ? getContext().getString(R.string.simdi) :
                        dif < HOUR ? getContext().getString(R.string.x_dk_once, dif / MINUTE) :
                                dif < DAY ? getContext().getString(R.string.x_saat_once, dif / HOUR) :
                                        dif < WEEK ? getContext().getString(R.string.x_gun_once, dif / DAY) :
                                                dif < MONTH ? getContext().getString(R.string.x_hafta_once, dif / WEEK) :
                                                        dif < YEAR ? getContext().getString(R.string.x_ay_once, dif / MONTH) :
                                                                getContext().getString(R.string.x_yil_once, dif / YEAR);

        setText(replacedText);
    }

    public void setDeliveryTime(long time) {
        deliveryTime = time;
        setTextWithFormat("");
    }

    /**
     * A null date is ignored, leaving the earlier time and text unchanged.
     */
    public void setDeliveryTime(Date date) {
        if (date != null) {
            setDeliveryTime(date.getTime());
        }
    }
}
