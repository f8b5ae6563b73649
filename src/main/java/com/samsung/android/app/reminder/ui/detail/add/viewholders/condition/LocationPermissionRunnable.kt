package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.content.Context

/**
 * Runs once the network permission dialog is allowed (or not needed): the place condition of the
 * holder then asks for location permission, as its permission row does.
 */
class LocationPermissionRunnable(val context: Context, val holder: ConditionViewHolder) : Runnable {
    override fun run() {
        holder.callbacks.requestPlacePermission(ListCallback())
    }
}
