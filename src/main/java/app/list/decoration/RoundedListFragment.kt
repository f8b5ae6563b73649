/*
 * Provides a base preference screen that pads its list sideways by a screen-dependent margin and
 * draws rounded corners over it. onCreateView sets the padding, creates the corner and attaches
 * the decoration. onConfigurationChanged recomputes only the padding. The decoration reads that
 * padding on every draw, so the corners follow the new margin.
 */
package app.list.decoration

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.util.SeslRoundedCorner
import androidx.preference.PreferenceFragmentCompat
import app.device.ScreenUtil

abstract class RoundedListFragment : PreferenceFragmentCompat() {
    private val roundedDecoration = RoundedItemDecoration(this)
    private var commonMainView: View? = null
    internal var horizontalPadding: Int = 0
    internal var listRoundedCorner: SeslRoundedCorner? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        horizontalPadding = ScreenUtil.computeHorizontalMargin(activity)
        listView?.setPadding(horizontalPadding, 0, horizontalPadding, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        commonMainView = super.onCreateView(inflater, container, savedInstanceState)
        horizontalPadding = ScreenUtil.computeHorizontalMargin(activity)
        listView?.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        // Stays null when no activity is attached, and the decoration then draws nothing.
        listRoundedCorner = activity?.let { SeslRoundedCorner(it, 0) }
        listRoundedCorner?.setRoundedCorners(15)
        listView?.addItemDecoration(roundedDecoration)
        return commonMainView!!
    }
}
