/*
 * Hosts the alarm-time editing screen. It reads an AlarmTime parcel from the "extra_alarm_time"
 * bundle and builds an EditTimeView as the touch handler and an EditTimeController as the
 * presenter. It links the two, then starts the presenter. Touch events reach the view before
 * normal dispatch, and activity results are handed to the presenter.
 */
package com.samsung.android.app.reminder.ui.detail.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import app.reminder.base.core.main.ui.LayoutIds;
import app.reminder.base.core.main.ui.detail.edit.EditTimeController;
import app.reminder.base.core.main.ui.detail.edit.EditTimePresenter;
import app.reminder.base.core.main.ui.detail.edit.EditTimeView;
import app.reminder.base.core.main.ui.detail.edit.TouchHandler;
import logging.Logger;
import app.reminder.base.core.main.util.bundle.ExtrasWrapper;

import com.samsung.android.app.reminder.model.type.AlarmTime;

public class EditTimeActivity extends b.b.l.c_2 {
    public TouchHandler touchHandler;
    public EditTimePresenter presenter;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The handler sees every event first but cannot consume it, because the return value
        // always comes from the superclass dispatch.
        if (this.touchHandler != null) {
            this.touchHandler.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after the superclass has handled them, and the presenter
        // receives every request code.
        this.presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug("EditTimeActivity", "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.edit_activity);

        Intent intent = getIntent();
        Bundle bundle = getIntent().getBundleExtra("extra_alarm_time");
        // Without the bundle no view or presenter is created, so both fields stay null; later
        // touches skip the handler and results would reach a null presenter.
        if (bundle != null) {
            AlarmTime alarmTime = bundle.getParcelable("bundle_alarm_time");
            // The controller gets all of the intent's extras, not only the alarm bundle.
            ExtrasWrapper extrasWrapper = new ExtrasWrapper(intent.getExtras());
            touchHandler = new EditTimeView(this);
            presenter = new EditTimeController(alarmTime, extrasWrapper);
            // The view is linked to the presenter before start() is called.
            presenter.setTouchHandler(touchHandler);
            presenter.start();
        } else {
            Logger.error("EditTimeActivity", "cannot get alarmTime on create");
        }
    }
}
