/*
 * Presenter for the ringtone picker that waits for the wrapper's view-created emission, keeps that
 * view and shows it. The wrapper must be set before init(), and the view field stays null until
 * the emission arrives, so notifySaveResult, onVolumeKeyPressed and setVolumeProgress only work
 * after that point; each of them forwards its argument unchanged to the stored view.
 */
package com.samsung.android.app.calendar.commonnotificationtype.presenter.ringtonepicker;

import com.samsung.android.app.calendar.commonnotificationtype.entity.ringtonepicker.RingtonePickerPresenter;

public class RingtonePickerPresenterImpl implements RingtonePickerPresenter {
    /**
     * Null until handleViewCreated runs; every forwarding method dereferences it directly.
     */
    private RingtonePickerView mRingtonePickerView;
    private RingtonePickerViewWrapper mRingtonePickerViewWrapper;

    /**
     * A null view is rejected with IllegalArgumentException instead of being stored and
     * dereferenced later.
     */
    private void handleViewCreated(RingtonePickerView ringtonePickerView) {
        if (ringtonePickerView == null) {
            throw new IllegalArgumentException("view should not null");
        }
        this.mRingtonePickerView = ringtonePickerView;
        ringtonePickerView.show();
    }

    @Override // com.samsung.android.app.calendar.commonnotificationtype.entity.ringtonepicker.RingtonePickerPresenter
    public void init() {
        // Subscribing before show() puts the listener in place before the wrapper can report the
        // view.
        this.mRingtonePickerViewWrapper.getViewCreatedObservable().subscribe(view -> handleViewCreated((RingtonePickerView) view));
        this.mRingtonePickerViewWrapper.show();
    }

    @Override // com.samsung.android.app.calendar.commonnotificationtype.entity.ringtonepicker.RingtonePickerPresenter
    public void notifySaveResult() {
        this.mRingtonePickerView.notifySaveResult();
    }

    @Override // com.samsung.android.app.calendar.commonnotificationtype.entity.ringtonepicker.RingtonePickerPresenter
    public void onVolumeKeyPressed(boolean volumeUp) {
        this.mRingtonePickerView.onVolumeKeyPressed(volumeUp);
    }

    public void setRingtonePickerViewWrapper(RingtonePickerViewWrapper ringtonePickerViewWrapper) {
        this.mRingtonePickerViewWrapper = ringtonePickerViewWrapper;
    }

    @Override // com.samsung.android.app.calendar.commonnotificationtype.entity.ringtonepicker.RingtonePickerPresenter
    public void setVolumeProgress(int progress) {
        this.mRingtonePickerView.setVolumeProgress(progress);
    }
}
