package com.samsung.android.app.reminder.base.utils

import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.AddViewImpl

/**
 * Runs once the device's location settings are satisfied: opens the location picker for the
 * reminder being edited.
 */
class LocationSettingCallback(val view: AddViewImpl) {

    fun onLocationSettingsSatisfied() {
        val presenter = view.presenter
        view.openLocationPicker(if (presenter != null) (presenter as AddPresenterImpl).model.reminder else null)
    }
}
