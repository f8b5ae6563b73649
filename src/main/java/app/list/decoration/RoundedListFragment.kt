package app.list.decoration

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.util.f
import androidx.preference.H_2
import app.device.ScreenUtil

/**
 * Base fragment that keeps list padding and rounded-corner bounds in sync with the screen width.
 */
abstract class RoundedListFragment : H_2() {
    private val roundedDecoration = RoundedItemDecoration(this)
    private var commonMainView: View? = null
    internal var horizontalPadding: Int = 0
    internal var listRoundedCorner: f? = null

    /**
     * Padding depends on screen width, so it is recomputed when the configuration changes. The
     * decoration reads the updated value on its next draw.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        horizontalPadding = ScreenUtil.getHorizontalPadding(activity)
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        commonMainView = super.onCreateView(inflater, container, savedInstanceState)
        horizontalPadding = ScreenUtil.getHorizontalPadding(activity)
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
        // Stays null without an activity. The decoration then draws nothing.
        listRoundedCorner = activity?.let { f(it, 0) }
        listRoundedCorner?.e(15)
        listView?.addItemDecoration(roundedDecoration)
        return commonMainView!!
    }
}
