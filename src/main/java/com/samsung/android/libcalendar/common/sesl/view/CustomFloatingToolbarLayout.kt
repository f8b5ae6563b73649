/*
 * Limits which touches a FloatingToolbarLayout handles. Move, up and cancel events go straight to
 * the parent class. Any other action is handled only when it lands on a visible child of the first
 * Toolbar child; otherwise the method returns false. The class also returns a fixed version
 * string, an empty prefix and no blur target view.
 */
package com.samsung.android.libcalendar.common.sesl.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout

class CustomFloatingToolbarLayout(context: Context, attrs: AttributeSet?) :
    FloatingToolbarLayout(context, attrs, 0) {
    @SuppressLint("NewApi")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Move, up and cancel events always reach the parent so that a gesture which started on a
        // button can finish.
        if (ev.action == MotionEvent.ACTION_MOVE || ev.action == MotionEvent.ACTION_UP ||
            ev.action == MotionEvent.ACTION_CANCEL
        ) {
            return super.dispatchTouchEvent(ev)
        } else {
            val x = ev.x.toInt()
            val y = ev.y.toInt()
            // Only the first Toolbar among the direct children is searched; if there is none,
            // every event other than move, up or cancel gets false.
            var toolbar: Toolbar? = null

            // Toolbar 찾기
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child is Toolbar) {
                    toolbar = child
                    break
                }
            }

            if (toolbar != null) {
                for (i in 0 until toolbar.childCount) {
                    val targetView: View = toolbar.getChildAt(i)
                    if (targetView.visibility == VISIBLE) {
                        val targetBounds = Rect()
                        targetView.getHitRect(targetBounds)

                        // The child's hit rect is tested with x unchanged and y reduced by the
                        // child's vertical window position; for example, a child at window y 200
                        // and a touch at y 230 tests the point (x, 30).
                        val toolbarLocation = IntArray(2)
                        targetView.getLocationInWindow(toolbarLocation)

                        // Toolbar 기준 좌표 계산
                        if (targetBounds.contains(x, y - toolbarLocation[1])) {
                            return super.dispatchTouchEvent(ev)
                        }
                    }
                }
            }
            return false
        }
    }

    override fun getVersion(): String {
        return "[sesl9-material:1.0.30]";
    }

    override fun getPrefix(): String {
        return "";
    }

    override fun getBlurTargetView(): View? {
        return null;
    }
}
