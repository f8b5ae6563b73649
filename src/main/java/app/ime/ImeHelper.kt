package app.ime

import android.view.inputmethod.InputMethodManager
import semcompat.semForceHideSoftInput

/** Hides the soft keyboard without a window token, through the device's forced hide. */
object ImeHelper {

    @JvmStatic
    fun hideSoftInput(inputMethodManager: InputMethodManager): Boolean =
        inputMethodManager.semForceHideSoftInput()
}
