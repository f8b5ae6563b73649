package com.samsung.android.app.calendar.commonlocationpicker

import androidx.fragment.app.FragmentActivity
import java.util.function.Consumer

/**
 * Mode 0 resets the picker view through LocationPresenter.clearView; every other mode ignores
 * the object.
 */
class ConsumerDispatcher(@JvmField val mode : Int) : Consumer<Any> {
    override fun accept(obj: Any) {
        when (mode) {
            0 -> {
                LocationPresenter.clearView(obj as LocationResultListener)
            }

            else -> {
                // Insets need no handling here
            }
        }
    }
}
