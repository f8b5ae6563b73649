/*
 * Keeps a stack of views in which only the top one is visible. Pushing hides the current top, and
 * popping shows whichever view becomes the new top.
 */
package com.google.android.material.appbar

import android.view.View
import java.util.Stack

class StackViewGroup() {
    internal class SceneStack<T: View> : Stack<T>() {
        @Synchronized
        override fun pop(): T {
            val popView = super.pop()
            if (!isEmpty()){
                peek().visibility = View.VISIBLE
            }
            return popView
        }

        override fun push(item: T): T {
            if (!isEmpty()){
                peek().visibility = View.INVISIBLE
            }
            return super.push(item)
        }
    }
}
