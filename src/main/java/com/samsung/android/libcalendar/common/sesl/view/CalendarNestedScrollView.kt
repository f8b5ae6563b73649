/*
 * A NestedScrollView that stops any exception thrown while handling a size change and logs a
 * warning naming the context instead.
 */
package com.samsung.android.libcalendar.common.sesl.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.core.widget.NestedScrollView

class CalendarNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // An Exception from the parent's resize handling stops here: its stack trace is printed
        // and it is not rethrown, so layout carries on.
        try {
            super.onSizeChanged(w, h, oldw, oldh)
        } catch (e: Exception) {
            Log.w("CalendarNestedScrollView", "Exception is occurred in NestedScrollView, context : $context")
            e.printStackTrace()
        }
    }
}
