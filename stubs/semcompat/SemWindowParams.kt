// Stand-in helper for the maker's screen-timeout members on WindowManager.LayoutParams (semSetScreenTimeout,
// semSetScreenDimDuration), which android-all lacks: calls the member where the running framework has it,
// else uses the platform's own per-window user-activity timeout, and a device without a dim setting keeps its dim.
@file:JvmName("SemWindowParams")

package semcompat

import android.view.WindowManager

private val LONG = Long::class.javaPrimitiveType!!

/** Screen-off time for while this window is shown. */
fun WindowManager.LayoutParams.semSetScreenTimeout(timeoutMillis: Long) {
    if (callMember(this, "semSetScreenTimeout", arrayOf(LONG), timeoutMillis).isSuccess) return
    try {
        WindowManager.LayoutParams::class.java.getField("userActivityTimeout").setLong(this, timeoutMillis)
    } catch (e: ReflectiveOperationException) {
        // Without either member the window keeps the system's screen timeout.
    }
}

/** How long the screen dims before it goes off; without the member the system dim stays. */
fun WindowManager.LayoutParams.semSetScreenDimDuration(durationMillis: Long) {
    callMember(this, "semSetScreenDimDuration", arrayOf(LONG), durationMillis)
}
