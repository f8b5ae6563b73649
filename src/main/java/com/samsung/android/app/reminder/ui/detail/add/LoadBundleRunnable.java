/*
 * Applies a location from a bundle to the presenter, then switches the view to a place condition
 * with a map-address entity type.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.os.Bundle;

import ui.addreminder.AddReminderView;

import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract;
import com.samsung.android.libcalendar.libautocomplete.helper.EntityType;

public final class LoadBundleRunnable implements Runnable {
    public final AddPresenterImpl presenter;
    public final Bundle bundle;
    public final boolean fromSavedState;

    public LoadBundleRunnable(AddPresenterImpl presenter, Bundle bundle, boolean fromSavedState) {
        this.presenter = presenter;
        this.bundle = bundle;
        this.fromSavedState = fromSavedState;
    }

    @Override
    public final void run() {
        Bundle bundle = this.bundle;
        boolean fromSavedState = this.fromSavedState;
        AddPresenterImpl presenter = this.presenter;
        // The location is set before the view changes type. fromSavedState is passed through so
        // setLocation knows where the bundle came from.
        presenter.setLocation(bundle, fromSavedState);
        AddReminderView view = presenter.addView;
        view.setConditionType(AddContract.ConditionType.PLACE);
        view.setEntityType(EntityType.MAP_ADDRESS);
    }
}
