package com.samsung.android.app.reminder.ui.detail.add

import android.content.Intent
import android.net.Uri

/**
 * Called once the media scanner has indexed the photo the camera took (with the scanned path and
 * its content uri): the photo is attached like a single picked image.
 */
class CameraImageCallback(private val view: AddViewImpl) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        val uri = (first as? Uri) ?: (second as? Uri) ?: return
        view.loadImage(Intent().setData(uri))
    }
}
