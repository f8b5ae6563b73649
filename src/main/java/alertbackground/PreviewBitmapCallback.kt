/*
 * When the background bitmap is ready, resets the background view and restores the listener's last
 * drawable, then reveals the fragment's preview layout and blurs the buttons using that bitmap.
 */
package alertbackground

import android.graphics.Bitmap
import android.view.View
import app.ui.BitmapCallback

class PreviewBitmapCallback(val preview: AlertBackgroundPreview) : BitmapCallback {
    override fun onBitmapReady(bitmap: Bitmap?) {
        preview.backgroundView?.updateBackground(0)
        preview.backgroundView?.resource = preview.requestListener?.lastDrawable
        val loadListener = preview.loadListener
        if (loadListener != null) {
            (loadListener as FragmentLoadListener).fragment.previewLayout.visibility = View.VISIBLE
        }
        bitmap?.let { preview.applyBlur(0, it) }
    }
}
