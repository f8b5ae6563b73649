/*
 * Glide listener that turns a loaded Drawable into a Bitmap and passes it to the callback, or
 * passes null when the load fails.
 */
package app.ui

import com.bumptech.glide.request.target.Target
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import app.log2.AppLogger
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener

class BitmapRequestListener(val callback: BitmapCallback) : RequestListener<Drawable> {
    var lastDrawable: Drawable? = null
    val self: BitmapRequestListener = this

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        AppLogger.e("GlideRequestHelper", "onLoadFailed")
        callback.onBitmapReady(null)
        // Returning false lets Glide still deliver the failure to its target.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // Keeps the last loaded drawable; the setBounds call below changes that same object's
        // bounds.
        lastDrawable = resource as Drawable
        // Render the loaded drawable into a bitmap of its intrinsic size
        val bitmap = Bitmap.createBitmap(resource.intrinsicWidth, resource.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        resource.setBounds(0, 0, canvas.width, canvas.height)
        resource.draw(canvas)
        // The callback gets the bitmap before Glide goes on to the target, since false is returned
        // afterwards.
        callback.onBitmapReady(bitmap)
        return false
    }
}
