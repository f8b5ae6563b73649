package com.samsung.android.app.reminder.ui.list.main

import android.view.Menu
import com.samsung.android.app.reminder.model.type.SpaceCategory
import java.util.function.Consumer
import logging.Logger

/**
 * Group category menu after the share permission check: with the permission both the share and
 * the invite items show, without it both stay hidden.
 */
class GroupMenuPermissionCallback(
    private val fragment: MainListFragment,
    private val spaceCategory: SpaceCategory,
    private val menu: Menu
) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        Logger.info("MainListFragment", "group menu permission ${spaceCategory.spaceId} $granted")
        if (fragment.context == null) {
            return
        }
        MainListFragment.setMenuItemPair(menu, granted, granted)
    }
}
