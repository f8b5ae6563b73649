/*
 * Holds three independent static helpers and abstract operations for subclasses. appendNameValue
 * writes a name and optional value into a CharArrayBuffer, quoting and escaping the value as
 * needed. getAppBarRatio and getScreenHeightWithoutBars both read the current window bounds: the
 * first maps a derived height to a ratio through fixed thresholds, the second subtracts the top
 * and bottom insets. They share no state and only log under one tag.
 */
package app.util5

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.ViewGroup
import android.view.WindowManager
import androidx.concurrent.futures.c_2
import androidx.concurrent.futures.f
import androidx.concurrent.futures.g_2
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import app.util7.requireNonNull
import cz.msebera.android.httpclient.i_2
import cz.msebera.android.httpclient.util.CharArrayBuffer

abstract class WindowUtils {

    companion object {
        /**
         * Writes name, or name=value when the value is non-null; a null value leaves just the name
         * with no equals sign. Example: name a with value x"y;z gives a="x\"y;z", since the double
         * quote is a separator and is also escaped.
         */
        @JvmStatic
        fun appendNameValue(charArrayBuffer: CharArrayBuffer, pair: i_2, quote: Boolean) {
            requireNonNull(pair, "Name / value pair")
            val length = pair.getName().length
            val value = pair.getValue()
            // Reserves room for the name, the value and three more characters, covering the equals
            // sign and two quote marks; a null value reserves only the name.
            charArrayBuffer.ensureCapacity(if (value != null) value.length + 3 + length else length)
            charArrayBuffer.append(pair.getName())
            val value2 = pair.getValue()
            if (value2 != null) {
                charArrayBuffer.append('=')
                var needsQuotes = quote
                // a value containing a separator has to be quoted
                if (!needsQuotes) {
                    var index = 0
                    // Stops at the first separator found, so the value is scanned at most once.
                    while (index < value2.length && !needsQuotes) {
                        needsQuotes = " ;,:@()<>\\\"/[]?={}\t".indexOf(value2[index]) >= 0
                        index++
                    }
                }
                if (needsQuotes) {
                    charArrayBuffer.append('\"')
                }
                val length2 = value2.length
                for (charIndex in 0 until length2) {
                    val charAt = value2[charIndex]
                    // Each double quote or backslash in the value gets a backslash before it,
                    // whether or not the value is quoted.
                    if ("\"\\".indexOf(charAt) >= 0) {
                        charArrayBuffer.append('\\')
                    }
                    charArrayBuffer.append(charAt)
                }
                if (needsQuotes) {
                    charArrayBuffer.append('\"')
                }
            }
        }

        /**
         * Takes the window height from the current window metrics, converts it with
         * TypedValue.deriveDimension using unit 1, and returns the ratio of the first threshold
         * the result falls below.
         */
        @JvmStatic
        fun getAppBarRatio(context: Context): Float {
            val resources = context.resources
            val configuration = resources.configuration
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = context.resources.displayMetrics
            val currentWindowMetrics = windowManager.currentWindowMetrics
            val height = currentWindowMetrics.bounds.height()
            val deriveDimension = TypedValue.deriveDimension(1, height.toFloat(), displayMetrics)
            Log.d(
                "SeslAppBarHelper",
                "fullWindowHeight(dp)=" + deriveDimension + ", fullWindowHeight(px)=" + height + ", screenHeightDp=" + context.resources.configuration.screenHeightDp
            )
            val orientation = configuration.orientation
            Log.d(
                "SeslAppBarHelper",
                "orientation=" + orientation + ", fullWindowHeightDp=" + deriveDimension
            )
            // taller windows get a smaller ratio; very short windows get none
            return when {
                // Example: a derived height of 800 is not below 780 but is below 830, giving 0.34;
                // 300 gives 0.0 and 2000 reaches the final 0.2.
                deriveDimension < 441.0f -> 0.0f
                deriveDimension < 545.0f -> 0.59f
                deriveDimension < 580.0f -> 0.51f
                deriveDimension < 616.0f -> 0.48f
                deriveDimension < 655.0f -> 0.44f
                deriveDimension < 700.0f -> 0.41f
                deriveDimension < 750.0f -> 0.38f
                deriveDimension < 780.0f -> 0.36f
                deriveDimension < 830.0f -> 0.34f
                deriveDimension < 960.0f -> 0.32f
                deriveDimension < 1200.0f -> 0.29f
                deriveDimension < 1400.0f -> 0.25f
                deriveDimension < 1690.0f -> 0.22f
                else -> 0.2f
            }
        }

        @JvmStatic
        fun getScreenHeightWithoutBars(viewGroup: ViewGroup): Int {
            val windowManager = viewGroup.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val currentWindowMetrics = windowManager.currentWindowMetrics
            val windowInsets = ViewCompat.getRootWindowInsets(viewGroup)
            // Insets are read for type mask 519 from the root window insets; a view without root
            // insets uses Insets.NONE, so nothing is subtracted.
            val insets = windowInsets?.getInsets(519) ?: Insets.NONE
            val statusBarHeight = insets.top
            val navigationBarHeight = insets.bottom
            val bounds = currentWindowMetrics.bounds
            // Example: bounds height 2400 with top inset 80 and bottom inset 120 gives 2200; the
            // log labels top as status and bottom as navi.
            val height = bounds.height() - statusBarHeight - navigationBarHeight
            Log.d(
                "SeslAppBarHelper",
                "screenHeight(px)=" + height + ", status=" + statusBarHeight + ", navi=" + navigationBarHeight
            )
            return height
        }
    }

    /**
     * Subclasses supply these operations; each compare-and-set form takes a g_2 target and two
     * values of one type and returns a Boolean.
     */
    abstract fun compareAndSetWaiters(tfbImpl: g_2, tlfIssue: c_2, tlfIssue2: c_2): Boolean

    abstract fun compareAndSetValue(tfbImpl: g_2, obj: Any?, obj2: Any?): Boolean

    abstract fun compareAndSetListeners(tfbImpl: g_2, callback2: f, callback22: f): Boolean

    abstract fun setNext(serviceConnection: f, serviceConnection2: f)

    abstract fun setThread(serviceConnection: f, thread: Thread)
}
