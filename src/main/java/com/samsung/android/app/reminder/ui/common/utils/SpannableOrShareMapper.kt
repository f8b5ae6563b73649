/*
 * In mode 0 the value is cast to SpannableString and returned. In any other mode it returns
 * whether the value, as a RequestType, is LOCAL_GROUP_SHARE. A value of the wrong type throws.
 */
package com.samsung.android.app.reminder.ui.common.utils

import android.text.SpannableString
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType

class SpannableOrShareMapper(private val mode: Int) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        return when (mode) {
            0 -> (value as CharSequence) as SpannableString
            else -> (value as RequestType) == RequestType.LOCAL_GROUP_SHARE
        }
    }
}
