/*
 * Strips link spans from a TextView's text and provides helpers that throw a given exception,
 * typed Nothing so that each call ends the flow.
 */
package app.util

import android.text.Spannable
import android.text.style.URLSpan
import android.widget.TextView
import java.util.NoSuchElementException

fun TextView?.removeUrlSpans() {
    // A null view gives null text, which is not Spannable, so nothing happens; plain text that is
    // not spannable is also left alone.
    this?.text.let { text ->
        if (text is Spannable) {
            text.getSpans(0, text.length, URLSpan::class.java).forEach {
                text.removeSpan(it)
            }
        }
    }
}

fun throwIllegalArgumentException(message: String): Nothing {
    throw IllegalArgumentException(message)
}

fun throwIndexOutOfBoundsException(message: String): Nothing {
    throw IndexOutOfBoundsException(message)
}

fun throwNoSuchElementException(message: String): Nothing {
    throw NoSuchElementException(message)
}
