/*
 * Handles the add screen's close button. It logs an analytics close event on a screen chosen by
 * groupType 2. When FeatureUtils2.updateTabletState returns true, it hands the close to
 * MainListActivity's add delegate as a back press. Otherwise, if the model has any visibility,
 * all-day or location flag set, it posts a "cancel" fragment result. With none of those set, it
 * navigates up to the search list for archived reminders and to the main list for the rest.
 */
package com.samsung.android.app.reminder.ui.detail.add

import app.analytics.SamsungAnalyticsHelper
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.ui.list.main.MainListActivity
import app.log2.ActivityUtils2
import app.log2.Logger2

class CloseClickListener(@JvmField val aView: AddFragment) : View.OnClickListener {

    override fun onClick(arg0: View) {
        val isTvTemplate = aView.addView.groupType == 2
        SamsungAnalyticsHelper.logEvent(aView.context,
            if (isTvTemplate) R.string.screen_search_detail_including_templates else R.string.screen_reminder_list,
            R.string.event_common_close)
        if (FeatureUtils2.updateTabletState(aView.context)) {
            (aView.activity as? MainListActivity)?.run {
                getAddDelegate().onBackPressed()
            }
        } else {
            val model: AddModel = (aView.addView.presenter as AddPresenterImpl).model
            if (actionBarVisibility(model)) {
                val addView = aView.addView
                Logger2.logDebug("AddViewImpl", "cancelView")
                val bundle = Bundle()
                val fragment = addView.fragment
                // parentFragmentManager throws when the fragment is not attached, so the result is
                // posted only while the fragment is added.
                if (fragment.isAdded) {
                    bundle.putString("action", "cancel")
                    fragment.parentFragmentManager.setFragmentResult("AddFragment", bundle)
                }
            } else {
                // Requires the fragment to be attached to an activity.
                val activity = aView.activity!!
                val intent = if (model.isArchived) {
                    Intent().setAction("com.samsung.android.app.reminder.action.ReminderSearchListView").setPackage(activity.packageName)
                } else {
                    Intent(activity, MainListActivity::class.java)
                }
                ActivityUtils2.navigateUp(activity, intent)
            }
        }
    }

    /**
     * True when any one of the three model flags is set.
     */
    private fun actionBarVisibility(model: AddModel): Boolean {
        return model.isVisible || model.isAllDay || model.hasLocation
    }
}
