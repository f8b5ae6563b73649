/*
 * Reads the isFromList flag from a Bundle, which is false when the key is absent.
 */
package com.samsung.android.app.reminder.ui.detail.add

import android.os.Bundle

class IsFromListReader : (Bundle) -> Any? {
    override fun invoke(arg: Bundle): Any? {
        return arg.getBoolean("isFromList")
    }
}
