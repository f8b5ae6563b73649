/*
 * Entry point for the ringtone picker that forwards init, save-result, volume-key and
 * volume-progress calls unchanged to one presenter. The presenter must be set through
 * setRingtonePickerPresenter before any other method runs, since none of them check for null.
 */
package com.samsung.android.app.calendar.commonnotificationtype.entity.ringtonepicker;

public class RingtonePicker {
    private RingtonePickerPresenter mRingtonePickerPresenter;

    public void init() {
        mRingtonePickerPresenter.init();
    }

    public void notifySaveResult() {
        mRingtonePickerPresenter.notifySaveResult();
    }

    public void onVolumeKeyPressed(boolean volumeUp) {
        mRingtonePickerPresenter.onVolumeKeyPressed(volumeUp);
    }

    public void setRingtonePickerPresenter(RingtonePickerPresenter ringtonePickerPresenter) {
        mRingtonePickerPresenter = ringtonePickerPresenter;
    }

    public void setVolumeProgress(int progress) {
        mRingtonePickerPresenter.setVolumeProgress(progress);
    }
}
