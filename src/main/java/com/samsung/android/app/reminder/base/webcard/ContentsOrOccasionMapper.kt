/*
 * Maps an item by the mode fixed at construction: mode 0 turns a Contents into a Boolean, and any
 * other mode turns an AlarmOccasion into its concreteAlarmOccasion.
 */
package com.samsung.android.app.reminder.base.webcard

import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.Contents

class ContentsOrOccasionMapper(private val type: Int) : (Any) -> Any? {

    override fun invoke(input: Any): Any? {
        return when (type) {
            0 -> (input as Contents).let { isFocusableInTouchMode(it) }
            else -> (input as AlarmOccasion).concreteAlarmOccasion
        }
    }

    private fun isFocusableInTouchMode(mContents: Contents): Boolean {
        val contentsType = mContents.contentsType
        // True unless contentsType is 1 or 4.
        return contentsType != 1 && contentsType != 4
    }

}
