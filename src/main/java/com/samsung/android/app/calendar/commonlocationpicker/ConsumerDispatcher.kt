package com.samsung.android.app.calendar.commonlocationpicker

import androidx.fragment.app.FragmentActivity
import java.util.function.Consumer

/**
 * Mode 0 hands the FragmentActivity to LocationPresenter.onActivityReady; every other mode ignores
 * the object.
 */
class ConsumerDispatcher(@JvmField val mode : Int) : Consumer<Any> {
    override fun accept(obj: Any) {
        when (mode) {
            0 -> {
                LocationPresenter.onActivityReady(obj as FragmentActivity)
            }

            else -> {
                // Insets need no handling here
            }
        }
    }
}
