/*
 * Applies window insets to the pre-reminder screen. The floating toolbar is padded by the top
 * inset and given the bottom inset. The content layout's top margin is a dimension resource plus
 * the top inset.
 */
package app.reminder.ui

import android.graphics.Insets
import android.view.ViewGroup
import com.samsung.android.app.reminder.ui.detail.add.prereminder.PreReminderActivity
import com.samsung.android.libcalendar.common.sesl.view.CustomFloatingToolbarLayout
import insets.InsetsCallback

class PreReminderInsetsListener(val activity: PreReminderActivity) : InsetsCallback {

    override fun doUpdate(insets: Insets, type: Int) {
        // The bottom margin uses the bottom inset only when type is 0; for every other type it is
        // 0.
        val bottomInset = if (type == 0) insets.bottom else 0
        val floatingToolbar: CustomFloatingToolbarLayout = activity.binding.floatingToolbar
        floatingToolbar.setPadding(0, insets.top, 0, 0)
        floatingToolbar.setWindowBottomInset(insets.bottom)
        
        val contentLayout = activity.binding.contentLayout
        val layoutParams = contentLayout.layoutParams as ViewGroup.MarginLayoutParams
        val margin = contentLayout.resources.getDimensionPixelSize(2131167456)
        layoutParams.topMargin = margin + insets.top
        layoutParams.bottomMargin = bottomInset
    }
}
