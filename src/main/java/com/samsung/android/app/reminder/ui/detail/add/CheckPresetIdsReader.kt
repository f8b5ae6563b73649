/*
 * Returns the serializable value stored under checkPresetIds, or null when the Bundle lacks it.
 */
package com.samsung.android.app.reminder.ui.detail.add

import android.os.Bundle

class CheckPresetIdsReader : (Bundle) -> Any? {
    override fun invoke(arg: Bundle): Any? {
        return arg.getSerializable("checkPresetIds")
    }
}
