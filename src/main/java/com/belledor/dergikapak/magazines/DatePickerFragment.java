/*
 * Shows a date dialog that opens on today's date and passes the picked year and zero-based month
 * to an OnDateSelectListener. onCreateDialog first resolves the listener and builds the dialog. It
 * then replaces the dialog's positive button with one whose handler sets buttonClick and calls
 * onDateSet with the picker's current values. onDateSet forwards the date only after that flag has
 * been set.
 */
package com.belledor.dergikapak.magazines;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.belledor.dergikapak.R;

import java.util.Calendar;

/**
 * Takes its listener in the constructor. Rebuilt by the framework (after the activity is
 * recreated), it has none: then the fragment that showed it, its parent, is the listener.
 */
@SuppressLint("ValidFragment")
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    /**
     * Set only by the positive button handler and never reset, so every onDateSet call after that
     * press is forwarded.
     */
    protected boolean buttonClick;
    private OnDateSelectListener listener;

    public DatePickerFragment(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public DatePickerFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (listener == null) {
            // The parent must implement OnDateSelectListener or this cast throws; with no parent
            // fragment the listener stays null.
            listener = (OnDateSelectListener) getParentFragment();
        }
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
        dialog.setButton(DatePickerDialog.BUTTON_POSITIVE, getString(R.string.loadNews), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                buttonClick = true;
                DatePicker datePicker = dialog.getDatePicker();
                // The picker's month is zero-based, so the third month arrives as 2.
                onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(),
                        datePicker.getDayOfMonth());
            }
        });
        return dialog;
    }

    // Only forwards the date once the positive button has been pressed.
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (buttonClick)
            listener.onDateSet(view, year, month);
    }

    public interface OnDateSelectListener {
        /**
         * Receives only the year and the zero-based month; the day chosen in the dialog is not
         * passed on.
         */
        void onDateSet(DatePicker view, int year, int month);
    }
}
