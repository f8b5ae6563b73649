/*
 * Cancellation exception for a timed-out block. It keeps the block's hash code and skips
 * stack-trace capture by returning itself from fillInStackTrace.
 */
package androidx.glance.appwidget.multiprocess

import java.util.concurrent.CancellationException

public class SeslTimeoutCancellationException(override val message: String, internal val block: Int) :
    CancellationException(message) {

    override fun fillInStackTrace(): SeslTimeoutCancellationException {
        return this
    }

    override fun toString(): String {
        return "TimeoutCancellationException($message, $block)"
    }
}
