/*
 * Handles taps on an image tile's viewer button: it logs an analytics event, drops repeated taps,
 * then opens the tile's image in a pop-over image viewer.
 */
package com.samsung.android.app.reminder.ui.quickadd

import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.content.Intent
import android.view.View
import app.ui.click.ClickGuard
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity

class AttachmentClickListener(
    val view: View,
    val holder: QuickAddViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        AnalyticsHelper.logEventInternal(
            this.view.context,
            R.string.event_quick_add_info_layer_screen_id,
            R.string.event_quick_add_info_layer_event_id,
            null,
            null
        )
        // The analytics event is logged before this check, so a double tap rejected within 400 ms
        // is still counted.
        if (ClickGuard.isDoubleClick(400L)) return

        // subtitle holds the file path set by the adapter, and an empty path opens nothing.
        if (!holder.subtitle.isNullOrEmpty()) {
            val intent = Intent(holder.itemView.context, ImageViewerActivity::class.java)
            intent.putExtra("hide_download_option", true)
            intent.putExtra("image_path", true)
            val paths = arrayListOf(holder.subtitle)
            intent.putStringArrayListExtra("extra_image_path_list", paths)
            ActivityLauncher.startPopOverFromContext(holder.itemView.context, intent)
        }
    }
}
