/*
 * Preference list adapter that highlights the row whose key is in selectedKey and sizes the last
 * row to clear the bottom system inset. The highlight is posted on the bound view and runs 600 ms
 * after binding, through HighlightPreferenceRunnable.
 */
package app.reminder.settings

import android.view.WindowInsets
import android.view.WindowManager
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.PreferenceScreen
import androidx.preference.PreferenceViewHolder
import app.list.decoration.HighlightPreferenceRunnable
import app.log2.DisplayUtils
import app.ui.DeviceChecker
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils
import kotlin.math.max

class PreferenceAdapterImpl(
    val owner: SettingsFragment,
    root: PreferenceScreen
) : PreferenceGroupAdapter(root) {

    @JvmField
    var selectedKey: String = ""

    override fun onBindViewHolder(holder: PreferenceViewHolder, i: Int) {

        super.onBindViewHolder(holder, i)

        // Compares against the adapter position looked up for selectedKey, so each rebinding of
        // that row posts the highlight again.
        if (holder.absoluteAdapterPosition == getPreferenceAdapterPosition(this.selectedKey)) {
            holder.itemView.postDelayed(
                HighlightPreferenceRunnable(this, holder, holder.itemView),
                600L
            )
        }

        val listView = owner.listView
        if (listView.adapter != null && i == listView.adapter!!.itemCount - 1) {
            val activity = owner.activity
            // Tablets with an attached activity take the bottom inset from ActivityUiUtils.
            // Otherwise the window's system-bar bottom inset is read. The row is never shorter
            // than 10 dp, so with a zero inset it stays 10 dp tall.
            val bottomMargin =
                activity?.takeIf { DeviceChecker.isTablet(owner.context) }?.let {
                    ActivityUiUtils.getSystemInsets(it).bottom
                } ?: (owner.context!!.getSystemService("window") as WindowManager)
                    .currentWindowMetrics.windowInsets.getInsets(WindowInsets.Type.systemBars()).bottom

            holder.itemView.layoutParams.height = max(DisplayUtils.dpToPx(10), bottomMargin)
        }
    }
}
