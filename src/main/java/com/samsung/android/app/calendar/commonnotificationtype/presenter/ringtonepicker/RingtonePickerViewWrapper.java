/*
 * Shell that reports, through an observable, when the ringtone picker view exists.
 */
package com.samsung.android.app.calendar.commonnotificationtype.presenter.ringtonepicker;

import reactive.core.Observable;

public interface RingtonePickerViewWrapper {
    Observable getViewCreatedObservable();

    void hide();

    void invalidate();

    void show();
}
