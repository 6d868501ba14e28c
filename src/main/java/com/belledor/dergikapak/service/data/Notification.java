/*
 * Holds one stored notification: a date string and a text body.
 */
package com.belledor.dergikapak.service.data;

public class Notification {

    /**
     * NotificationAdapter parses this with the pattern yyyy/MM/dd HH:mm:ss.
     */
    private String Date;

    private String Text;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

}
