/*
 * Plays a one-time ripple on the main list's category expand icon as a hint. It runs only if the
 * fragment has a context, is on its first load, holds at least one reminder, and the "common"
 * preference flag is still true (the default). It presses the icon background at its centre, posts
 * ExpandIconResetRunnable to run after 200 ms, and then turns the flag off.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.content.Context
import android.graphics.drawable.Drawable
import app.list.category.ExpandIconResetRunnable
import app.list.category.ListCategoryViewHolder
import ui.list.util.BaseListUtils
import app.sync.GarroVoUtils

class RippleHintRunnable(private val fragment: MainListFragment) : Runnable {
    override fun run() {
        val context = fragment.context
        if (context != null && fragment.isFirstLoad &&
            (fragment.adapter?.getReminderCount() ?: 0) > 0 &&
            context.getSharedPreferences("common", Context.MODE_PRIVATE)
                .getBoolean("preferences_can_show_ripple_category_shrink_button_value", true)) {
            // If no holder of view type 12 is found, or it is not a ListCategoryViewHolder,
            // nothing happens and the flag stays true, so a later run can try again.
            val holder = BaseListUtils.findViewHolderByViewType(fragment.recyclerView, 12)

            if (holder is ListCategoryViewHolder) {
                val vh = holder
                val imageViewBackground: Drawable = vh.listCategoryExpandImageView.background
                val left = vh.listCategoryExpandImageView.width / 2f
                val top = vh.listCategoryExpandImageView.height / 2f
                imageViewBackground.setHotspot(left, top) // set center of ripple

                val backgroundStates = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)
                vh.listCategoryExpandImageView.background.setState(backgroundStates) // start ripple

                val whenToReset = 200L // 200ms
                vh.listCategoryExpandImageView.postDelayed(ExpandIconResetRunnable(vh), whenToReset)
                // The flag is cleared only after the ripple has been started, so the hint is not
                // shown again.
                GarroVoUtils.setBooleanPreference(context, "preferences_can_show_ripple_category_shrink_button_value", false)
            }
        }
    }
}
