/*
 * Base preference fragment that gives its list equal left and right padding from ScreenUtil's
 * horizontal margin. The padding is set when the view is created and again on every configuration
 * change, so rotation or resizing recomputes it. Top and bottom padding are always set to 0.
 */
package app.reminder.settings

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceFragmentCompat
import app.device.ScreenUtil

open class SettingsPaddingFragment : PreferenceFragmentCompat() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val padding: Int = ScreenUtil.computeHorizontalMargin(activity)
        listView?.setPadding(padding, 0, padding, 0)
    }

    /**
     * Final and empty, so subclasses cannot build preferences through this hook.
     */
    final override fun onCreatePreferences(bundle: Bundle?, str: String?) {
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle)
        val padding: Int = ScreenUtil.computeHorizontalMargin(getActivity())
        listView?.setPadding(padding, 0, padding, 0)
        return onCreateView
    }
}
