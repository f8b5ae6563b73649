/*
 * Settings screen for a legacy cover large widget. It sets the widget type to 4 before the base
 * onCreate runs, and handles an option choice by changing the fragment's sorting type and then
 * refreshing its label.
 */
package com.samsung.android.app.reminder.remote.widget

import android.os.Bundle
import app.log2.Logger2
import com.samsung.android.app.reminder.ui.list.main.IndexCallback

class LegacyCoverLargeWidgetSettingActivity : WidgetSettingBaseActivity(), IndexCallback {

    override fun onOptionSelected(index: Int) {
        fragment.changeSortingType(index)
        fragment.updateSortingLabel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.logDebug("LegacyCoverLargeWidgetSettingActivity", "onCreate")
        Logger2.logDebug("WidgetSettingBaseActivity", "getWidgetType :: ")
        widgetType = 4
        super.onCreate(savedInstanceState)
    }

}
