package app.ui

import android.graphics.Bitmap

/** Receives the bitmap a background image load produced; null when the load failed. */
fun interface BitmapCallback {
    fun onBitmapReady(bitmap: Bitmap?)
}
