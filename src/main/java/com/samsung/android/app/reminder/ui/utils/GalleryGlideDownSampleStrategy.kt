package com.samsung.android.app.reminder.ui.utils

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy

/**
 * Decodes gallery thumbnails no larger than needed to fill the requested cell: the image is
 * scaled so that its shorter side covers the cell (the cell is then cropped), and it is never
 * scaled up. Quality rounding keeps the decoded image at least as large as that.
 */
class GalleryGlideDownSampleStrategy : DownsampleStrategy() {
    override fun getScaleFactor(sourceWidth: Int, sourceHeight: Int, requestedWidth: Int, requestedHeight: Int): Float {
        if (sourceWidth <= 0 || sourceHeight <= 0) return 1f
        val widthPercentage = requestedWidth.toFloat() / sourceWidth
        val heightPercentage = requestedHeight.toFloat() / sourceHeight
        return minOf(1f, maxOf(widthPercentage, heightPercentage))
    }

    override fun getSampleSizeRounding(
        sourceWidth: Int, sourceHeight: Int, requestedWidth: Int, requestedHeight: Int
    ): SampleSizeRounding = SampleSizeRounding.QUALITY
}
