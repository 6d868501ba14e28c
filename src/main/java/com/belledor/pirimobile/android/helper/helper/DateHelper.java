/*
 * Formats epoch-millisecond times as locale-dependent date text and turns a publish date into a
 * localized time-ago string. String inputs go through convertDate, and its result is parsed with
 * Long.parseLong; the time-ago text uses the largest unit the elapsed time reaches.
 */
package com.belledor.pirimobile.android.helper.helper;

import android.content.Context;

import com.belledor.pirimobile.android.helper.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateHelper {

    /**
     * These are fixed approximations: a month is 30 days and a year is 12 such months, or 360
     * days.
     */
    private static final long MINUTE = 60 * 1000;
    private static final long HOUR = MINUTE * 60;
    private static final long DAY = HOUR * 24;
    private static final long WEEK = DAY * 7;
    private static final long MONTH = DAY * 30;
    private static final long YEAR = MONTH * 12;


    public static String setLongDeliveryDateWithDay(long date) {
        Date dateResult = new Date(date);
        return new SimpleDateFormat("dd MMMM yyyy, EEEE", Locale.getDefault()).format(dateResult);
    }

    public static String setLongDeliveryDateWithHour(long date) {
        Date dateResult = new Date(date);
        return new SimpleDateFormat("dd MMMM yyyy, HH:mm", Locale.getDefault()).format(dateResult);
    }

    public static String setLongDeliveryDateGGMMYEAR(String date) {
        return setLongDeliveryDateGGMMYEARCore(date, false);
    }

    public static String setLongDeliveryDateGGMMYEARAndCom(String date) {
        return setLongDeliveryDateGGMMYEARCore(date, true);
    }

    /**
     * When isComma is true the date ends with a comma; when false the comma sits before the year.
     */
    private static String setLongDeliveryDateGGMMYEARCore(String date, boolean isComma) {
        long longDate = Long.parseLong(convertDate(date));
        Date dateResult = new Date(longDate);
        String format = "dd MMMM yyyy,";
        if (!isComma)
            format = "dd MMMM, yyyy";
        return new SimpleDateFormat(format, Locale.getDefault()).format(dateResult);
    }

    /**
     * @param date - Convert edilmesi istenen tarih.
     * @return Convert edilen tarihi döner.
     */
    public static String convertDate(String date) {
        if (date == null || date.length() == 0)
            return "" + System.currentTimeMillis();
        // Returns the text between the first '(' and the first ')'; if ')' is missing the end
        // index is -1 and substring throws.
        return date.substring(date.indexOf("(") + 1, date.indexOf(")"));
    }

    /**
     * @param publishDate - Yayınlanma tarihi.
     * @param context     - Context bilgisi.
     * @return Kaç dakika önce, saat önce, gün önce hesaplaması yapıp döner.
     */
    public static String getDeliveryTime(String publishDate, Context context) {
        Calendar calendar = Calendar.getInstance();
        // A publish time in the future makes this negative, so it lands in the first branch.
        long dateDiff = calendar.getTimeInMillis() - Long.parseLong(convertDate(publishDate));

        String deliveryTime;

        // Each branch divides by its own unit and truncates; e.g. 90 minutes (5,400,000 ms) passes
        // the DAY test and gives 5,400,000 / 3,600,000 = 1 hour.
        if (dateDiff < MINUTE) {
            deliveryTime = context.getString(R.string.simdi);
        } else if (dateDiff < HOUR) {
            deliveryTime = context.getString(R.string.x_dk_once, Long.toString(dateDiff / MINUTE));
        } else if (dateDiff < DAY) {
            deliveryTime = context.getString(R.string.x_saat_once, Long.toString(dateDiff / HOUR));
        } else if (dateDiff < WEEK) {
            deliveryTime = context.getString(R.string.x_gun_once, Long.toString(dateDiff / DAY));
        } else if (dateDiff < MONTH) {
            // From 7 days up to just under 30 days shows whole weeks, so 29 days gives 29 / 7 = 4.
            deliveryTime = context.getString(R.string.x_hafta_once, Long.toString(dateDiff / WEEK));
        } else if (dateDiff < YEAR) {
            deliveryTime = context.getString(R.string.x_ay_once, Long.toString(dateDiff / MONTH));
        } else {
            deliveryTime = context.getString(R.string.x_yil_once, Long.toString(dateDiff / YEAR));
        }
        return deliveryTime;
    }
}
