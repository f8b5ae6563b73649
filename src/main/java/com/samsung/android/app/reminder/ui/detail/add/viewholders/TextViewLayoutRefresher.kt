/*
 * Answers the linkify style callback by asking the TextView to lay itself out again.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders

import android.widget.TextView
import com.samsung.android.app.reminder.base.linkify.LinkifyCallback

class TextViewLayoutRefresher : LinkifyCallback {
    override fun applyLinkStyle(obj: TextView) {
        obj.requestLayout()
    }
}
