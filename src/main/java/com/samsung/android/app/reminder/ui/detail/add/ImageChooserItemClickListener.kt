/*
 * Reacts to a click on a row of the image chooser list. It logs the click id and compares the
 * chosen row's label with two string resources. On a match it logs an analytics event and opens
 * the presenter's picker with type 4 or type 0, then dismisses the chooser toolbar.
 */
package com.samsung.android.app.reminder.ui.detail.add

import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.util.Log
import android.view.View
import android.widget.AdapterView

class ImageChooserItemClickListener(@JvmField val chooser: AddViewState) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        val context = chooser.context
        val message: String = "image chooser click : $id"
        Log.i(TAG, message)
        val component = chooser.component
        // Without a component or a context nothing is opened and the toolbar stays up.
        if (component == null || context == null) {
            return
        }
        val item = chooser.adapter.getItem(position) as String

        if (item == context.resources.getString(2131953537)) {
            AnalyticsHelper.logEvent(
                context, 2131953221,
                2131952393
            )
            (component as AddPresenterImpl).openPickerByType(4, false)
        } else if (item == context.resources.getString(2131953536)) {
            AnalyticsHelper.logEvent(
                context, 2131953221,
                2131952392
            )
            (component as AddPresenterImpl).openPickerByType(0, false)
        }
        // Runs for any label, even one that matches neither string, so the toolbar closes even
        // when no picker opens.
        chooser.toolbar.dismiss()
    }

    companion object {
        private const val TAG: String = "AddImageChooser"
    }
}
