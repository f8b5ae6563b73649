/*
 * Handles clicks for two fragments, chosen by kind. 0 dismisses an AlarmFragment's alarm, and
 * other values run the quick-add close path. That path first marks the presenter's model as
 * user-interacted. If the view is closable, it then either dismisses the sheet or hides a visible
 * soft keyboard when no external keyboard is attached.
 */
package alarm

import android.view.InputDevice
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.quickadd.QuickAddBottomSheetFragment
import app.log2.ActivityUtils2

class ClickActionListener(
    private val fragment: Fragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (fragment as AlarmFragment).dismissAlarm()
            }
            else -> {
                val quickAdd = fragment as QuickAddBottomSheetFragment
                val presenter = quickAdd.viewImpl.presenter
                // This runs before the closable check, so the interaction is recorded even when
                // the sheet stays open.
                presenter?.let { (it as AddPresenterImpl).model.userInteracted = true }

                val viewImpl = quickAdd.viewImpl
                if (viewImpl.isClosable()) {
                    if (ActivityUtils2.isInMultiWindow(quickAdd.context)) {
                        quickAdd.dismiss(true)
                    } else {
                        // Look for an attached external keyboard
                        var hasKeyboard = false
                        val deviceIds = InputDevice.getDeviceIds()
                        val length = deviceIds.size
                        var i = 0
                        while (true) {
                            if (i >= length) break
                            val device: InputDevice? = InputDevice.getDevice(deviceIds[i])
                            // A device matches only when every bit of 0x101 is set in its sources
                            // and it is external.
                            if (device != null && (device.sources and 0x101) == 257 && device.isExternal) {
                                hasKeyboard = true
                                break
                            }
                            i++
                        }
                        // When an external keyboard is present, a click dismisses the sheet even
                        // if the IME is visible. Otherwise a visible IME is hidden and the sheet
                        // stays open.
                        if (!hasKeyboard && quickAdd.isImeVisible(view)) {
                            if (view != null &&
                                (view.context.getSystemService(
                                    "input_method"
                                ) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 2)
                            ) {
                                // Focus is cleared only when hideSoftInputFromWindow returns true.
                                view.clearFocus()
                            }
                        } else {
                            quickAdd.dismiss(true)
                        }
                    }
                }
            }
        }
    }
}
