/*
 * Posts message 1010 to the add view controller's handler with the selected index in arg1. The
 * delay depends on input state: 0 when the soft keyboard is visible or the device is on its cover
 * display, 200 ms when an external keyboard is attached, and 500 ms otherwise. Each call first
 * cancels any pending 1010 message, so only the latest index is delivered.
 */
package com.samsung.android.app.reminder.ui.detail.add

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.InputDevice
import android.view.WindowInsets
import android.view.WindowManager
import android.view.WindowMetrics
import appcontext.AppContextHolder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.SelectionChangedListener
import app.ui.DeviceChecker

class OnSelectionChangedListener(private val presenter: AddListAdapter) : SelectionChangedListener {
    /** The add screen's list, whose scrolling state decides whether a selection is reported. */
    val recyclerView: AddRecyclerView?
        get() = presenter.adapterCallback.addView.recyclerView

    fun scheduleDelayedMessage(index: Int, context: Context) {
        val windowManager: WindowManager? = AppContextHolder.getAppContext().getSystemService(WindowManager::class.java,)
        val currentWindowMetrics: WindowMetrics? = windowManager?.currentWindowMetrics
        val windowInsets: WindowInsets? = currentWindowMetrics?.windowInsets
        // If the window manager, metrics or insets are null, the IME counts as hidden and the
        // keyboard check decides the delay.
        val isImeVisible: Boolean =
            windowManager != null && currentWindowMetrics != null && windowInsets != null && windowInsets.isVisible(WindowInsets.Type.ime())
        val delay: Long
        if (isImeVisible || DeviceChecker.isOnCoverDisplay(context)) {
            delay = 0L
        } else {
            val inputDeviceIds: IntArray = InputDevice.getDeviceIds()
            val hasKeyboard: Boolean = inputDeviceIds.any { id ->
                val inputDevice: InputDevice? = InputDevice.getDevice(id)
                // A device counts only if every SOURCE_KEYBOARD bit is set and it is external, so
                // built-in keys give the 500 ms delay.
                inputDevice != null && (inputDevice.sources and InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD && inputDevice.isExternal
            }
            delay = if (hasKeyboard) 200L else 500L
        }
        val adapterCallback: AddViewController = presenter.adapterCallback
        val handler: Handler = adapterCallback.handler
        // For example, calls with index 2 and then 5 inside the delay deliver only 5.
        handler.removeMessages(1010)
        val obtainMessage: Message = handler.obtainMessage(1010)
        obtainMessage.arg1 = index
        handler.sendMessageDelayed(obtainMessage, delay)
    }
}
