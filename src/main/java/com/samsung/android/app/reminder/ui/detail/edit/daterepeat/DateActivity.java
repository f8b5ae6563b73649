/*
 * Shows a date picker set to an alarm's remind date and returns the chosen day, month and year as
 * the activity result. onCreate reads the AlarmTime from the "extra_alarm_time" bundle and only
 * then runs initViews. initViews finds the picker, turns its title white, sets its date range and
 * wires its confirm button. The button puts the picker's values into extras, sets RESULT_OK and
 * finishes.
 */
package com.samsung.android.app.reminder.ui.detail.edit.daterepeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.Button;

import androidx.picker.widget.SeslwDatePicker;

import android.widget.TextView;

import com.samsung.android.app.reminder.R;
import logging.Logger;

import com.samsung.android.app.reminder.model.type.AlarmTime;

import java.util.Calendar;

public class DateActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * This is set only in onCreate when the bundle exists, and initDateRange reads it, so
     * initViews must run after it is assigned.
     */
    public AlarmTime alarmTime;
    public SeslwDatePicker datePicker;

    public final void initViews() {
        datePicker = findViewById(R.id.spinner_date_picker_layout);
        tintTitle();
        initDateRange();
        setupConfirmButton();
    }

    public final void initDateRange() {
        Calendar dateCalendar = Calendar.getInstance();
        Calendar remindTimeCalendar = Calendar.getInstance();

        remindTimeCalendar.setTimeInMillis(alarmTime.getRemindTime());

        // The picker opens on the remind date, and its change listener is null, so choices are
        // read only when confirm is pressed.
        datePicker.init(remindTimeCalendar.get(Calendar.YEAR),
                remindTimeCalendar.get(Calendar.MONTH),
                remindTimeCalendar.get(Calendar.DAY_OF_MONTH),null);

        // If the remind time is at most one day after now, the earliest date is the remind time
        // itself; otherwise it is now. For example, with now at noon on day 10 and the reminder at
        // 08:00 on day 11, 08:00 on day 10 is before noon, so the minimum is day 11. With the
        // reminder three days ahead, the minimum is day 10.
        if (remindTimeCalendar.getTimeInMillis() - DateUtils.DAY_IN_MILLIS <=
                dateCalendar.getTimeInMillis()) {
            datePicker.setMinDate(remindTimeCalendar.getTimeInMillis());
        } else {
            datePicker.setMinDate(dateCalendar.getTimeInMillis());
        }

        Calendar maxDateCalendar = Calendar.getInstance();
        // The upper bound is the last second of 2100 in the default time zone.
        maxDateCalendar.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);

        datePicker.setMaxDate(maxDateCalendar.getTimeInMillis());
    }

    public final void tintTitle() {
        TextView title = datePicker.findViewById(R.id.seslw_datepicker_title);
        title.setTextColor(getColor(android.R.color.white));
    }

    public final void setupConfirmButton() {
        Button button = datePicker.findViewById(R.id.seslw_datepicker_button);
        // The listener reads the picker when the button is clicked, so the result holds the last
        // selected date, not the initial one.
        button.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("extra_date_day", datePicker.getDayOfMonth());
            intent.putExtra("extra_date_month", datePicker.getMonth());
            intent.putExtra("extra_date_year", datePicker.getYear());
            DateActivity.this.setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_activity);
        Bundle bundle = getIntent().getBundleExtra("extra_alarm_time");
        if (bundle != null) {
            alarmTime = bundle.getParcelable("bundle_alarm_time");
            initViews();
        } else {
            Logger.error("DateActivity", "cannot get alarmTime on create");
        }
    }
}
