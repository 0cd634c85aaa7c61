/*
 * Shows a date picker dialog that opens on a preset date, or on today when none is set, and passes
 * the picked date on to a caller's listener. setDefaultDate only has an effect if it is called
 * before the dialog is created. The fragment registers itself as the dialog's callback and relays
 * each pick through onDateSet.
 */
package com.garratro.billet.commonlib.control;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private DatePickerDialog.OnDateSetListener dateSetListener = null;
    private Date defaultDate = null;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        if (defaultDate != null) {
            c.setTime(defaultDate);
        }
        int year = c.get(Calendar.YEAR);
        // The month is zero-based, as both Calendar and DatePickerDialog use it, so March arrives
        // as 2 and listeners get the same zero-based value.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dlg = new DatePickerDialog(getActivity(), this, year, month, day);
        // Only the picker's calendar layout changes here; the date values passed to listeners are
        // not affected.
        dlg.getDatePicker().setFirstDayOfWeek(Calendar.MONDAY);
        return dlg;
    }

    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener action) {
        this.dateSetListener = action;
    }

    public void setDefaultDate(@Nullable Date dt) {
        defaultDate = dt;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // If no listener is set, the picked date is dropped.
        if (dateSetListener != null) {
            dateSetListener.onDateSet(datePicker, year, month, dayOfMonth);
        }
    }
}
