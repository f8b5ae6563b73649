/*
 * A first-in, first-out queue of inflated views built on ArrayList. add appends at the tail,
 * remove takes from the head and get only looks at it. Each of these runs under the list's own
 * lock, and on an empty list remove and get return null.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.view.View

internal class AsyncLayoutInflateManagerViewList : ArrayList<View>() {

    fun remove(): View? {
        synchronized(this) {
            return if (isEmpty()) {
                null
            } else {
                removeAt(0)
            }
        }
    }

    override fun add(element: View): Boolean {
        synchronized(this) {
            return super.add(element)
        }
    }

    fun get(): View? {
        synchronized(this) {
            return if (isEmpty()) {
                null
            } else {
                get(0)
            }
        }
    }
}
