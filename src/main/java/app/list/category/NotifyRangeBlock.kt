/*
 * One click listener serves two unrelated cases, chosen by kind: 0 for a row of TextListAdapter,
 * and any other value for an update banner in SettingsActivity. tag and view must have the types
 * that kind implies, or the casts throw on click.
 */
package app.list.category

import com.samsung.android.app.reminder.R

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.app.reminder.ui.settings.SettingsActivity
import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import app.util2.UpdateUtils

class NotifyRangeBlock(private val tag: Any, private val view: View, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = tag as TextListAdapter
                val view = this.view as TextView
                val callback: ServiceRequestCallback? = adapter.listener
                // The click goes to the owning NestedListViewHolder's callback, together with that
                // holder's current item and the tapped TextView; with no listener it is dropped.
                callback?.let {
                    (it.key as NestedListViewHolder).callback.onItemViewClicked((it.key as NestedListViewHolder).item, view)
                }
            }

            else -> {
                val activity = tag as SettingsActivity
                val view = this.view as LinearLayout
                // The banner is hidden before the product page opens; the choice is then logged as
                // an analytics event.
                view.visibility = View.GONE
                UpdateUtils.openProductPage(activity.applicationContext)
                AnalyticsHelper.logEventOptional(
                    activity.applicationContext,
                    R.string.analytics_category_settings,
                    R.string.analytics_event_settings_update_local,
                    activity.getString(R.string.analytics_detail_yes_update_local), 16
                )
            }
        }
    }
}
