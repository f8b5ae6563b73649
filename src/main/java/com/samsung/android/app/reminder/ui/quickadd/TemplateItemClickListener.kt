package com.samsung.android.app.reminder.ui.quickadd

import android.view.View
import app.misc2.TemplateItem
import app.ui.click.ClickGuard

/**
 * A tap on a template row puts that template into the quick-add editor; repeated taps within
 * 400 ms are ignored.
 */
class TemplateItemClickListener(
    private val adapter: TemplateItemAdapter,
    private val item: TemplateItem
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (ClickGuard.isDoubleClick(400L)) return
        val fragment = adapter.itemListener?.binder ?: return
        fragment.applyTemplateToEditor(item, false)
    }
}
