/*
 * Builds the ringtone picker view wrapper for a given FragmentManager; the private constructor
 * leaves the static method as the only way to get one.
 */
package com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker;

import androidx.fragment.app.FragmentManager;

import com.samsung.android.app.calendar.commonnotificationtype.presenter.ringtonepicker.RingtonePickerViewWrapper;

public class RingtonePickerViewFactory {
    private RingtonePickerViewFactory() {
    }

    public static RingtonePickerViewWrapper newRingtonePickerViewWrapper(FragmentManager fragmentManager) {
        return new RingtonePickerViewWrapperImpl(fragmentManager);
    }
}
