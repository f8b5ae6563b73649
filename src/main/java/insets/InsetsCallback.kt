package insets

import android.graphics.Insets

/**
 * Told by WindowInsetsListener of each new inset: the side/top insets of its type and the bottom
 * padding it applied (0 while the keyboard animation runs).
 */
interface InsetsCallback {
    fun doUpdate(insets: Insets, type: Int)
}
