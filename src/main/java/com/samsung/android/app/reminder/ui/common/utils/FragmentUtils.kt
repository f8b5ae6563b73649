package com.samsung.android.app.reminder.ui.common.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragment transactions shared by the screens.
 */
object FragmentUtils {

    /**
     * Puts fragment into the container view containerId. A fragment that is already added is
     * left as it is, and no transaction is started once the state is saved (it would be lost).
     */
    @JvmStatic
    fun addFragment(fragmentManager: FragmentManager, fragment: Fragment, containerId: Int) {
        if (fragment.isAdded || fragmentManager.isStateSaved) {
            return
        }
        fragmentManager.beginTransaction()
            .add(containerId, fragment)
            .commit()
    }
}
