/*
 * Hosts two background layers from an inflated layout, a plain image view and a
 * BackgroundBlurView, and shows exactly one of them at a time through updateVisibility.
 * loadBackgroundImage fills the image view from the stored alert background file through Glide,
 * while getBackgroundImageToBitmap renders the blur view's drawable into a new bitmap. The blur
 * flag read from XML attributes is passed on to the blur view as its flip-cover flag.
 */
package com.samsung.android.app.reminder.ui.alarm.fullscreenview.background

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.attrs.CircleDismissStyleable
import app.ui.AlertBackgroundUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.samsung.android.app.reminder.R
import java.io.File

open class CustomBackgroundView(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    /**
     * Used as the Glide placeholder when set; otherwise a solid color drawable is used.
     */
    var resource: Drawable? = null
    open var requestListener: RequestListener<Drawable>? = null

    private val backgroundImageView: ImageView?
    private val blurView: BackgroundBlurView?
    private var blurEnabled: Boolean = false

    var rootView: ConstraintLayout? = null

    init {
        attrs?.let {
            val typedAttributeSet = resources.obtainAttributes(attrs, CircleDismissStyleable.attrIdsF)
            // Index 1 of the attribute array, defaulting to false when absent; the array is
            // recycled right after reading.
            blurEnabled = typedAttributeSet.getBoolean(1, false)
            typedAttributeSet.recycle()
        }

        View.inflate(getContext(), 2131558847, this)
        rootView = findViewById(R.id.view_background_root)
        backgroundImageView = findViewById(R.id.view_background_image)
        blurView = findViewById(R.id.view_background_blur)
    }


    fun loadBackgroundImage() {
        val backgroundImageView = backgroundImageView
        if (backgroundImageView != null) {
            val color = getContext().getColor(2131100093)
            val dividerDrawable: Drawable = ColorDrawable(color)
            val path: String = AlertBackgroundUtils.getAlertBackgroundPath(context)

            Glide.with(context)
                .load(File(path))
                .placeholder(resource ?: dividerDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(requestListener)
                .into(backgroundImageView)
        }
    }

    open fun getBackgroundImageToBitmap(): Bitmap? {
        val blurView = blurView ?: return null
        val originalDrawable: Drawable = blurView.drawable ?: return null
        val originWidth = blurView.width
        val originHeight = blurView.height
        // An unmeasured view (size 0 before layout) yields null instead of an invalid bitmap size.
        if (originWidth <= 0 || originHeight <= 0) return null

        val targetBitmap: Bitmap = Bitmap.createBitmap(originWidth, originHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(targetBitmap)
        // Drawing a fresh copy keeps the bounds change off the drawable shown on screen; the
        // fallback mutates the original, whose bounds do change. A 1080x2340 view gives an
        // ARGB_8888 bitmap of about 10 MB.
        val drawable: Drawable = originalDrawable.constantState?.newDrawable()?.mutate() ?: originalDrawable.mutate()
        drawable.apply {
            bounds = Rect(0, 0, canvas.width, canvas.height)
            draw(canvas)
        }
        return targetBitmap
    }

    fun updateVisibility(visibility: Int) {
        // Any value other than VISIBLE, such as GONE, hides the image view as INVISIBLE, and the
        // blur view gets the opposite state.
        backgroundImageView?.visibility = if (visibility == VISIBLE) VISIBLE else INVISIBLE
        val blurView = blurView
        if (blurView != null) {
            blurView.applyBackground(blurView.context, blurEnabled)
            blurView.requestLayout()
            blurView.visibility = if (visibility == VISIBLE) INVISIBLE else VISIBLE
        }
    }
}
