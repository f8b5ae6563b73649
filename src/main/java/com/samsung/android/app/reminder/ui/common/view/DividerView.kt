/*
 * Draws a divider pattern tiled horizontally across whatever part of the view is being redrawn.
 * The init block turns the divider drawable into a bitmap once. It reuses a BitmapDrawable's
 * bitmap; otherwise it renders the drawable into a bitmap of its intrinsic size, or a 1x1 bitmap
 * when that size is missing. If the drawable resource resolves to null, dividerDrawable stays null
 * and onDraw draws nothing.
 */
package com.samsung.android.app.reminder.ui.common.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.samsung.android.app.reminder.R

class DividerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var dividerDrawable: BitmapDrawable? = null
    private val clipBounds = Rect()

    init {
        val dividerDrawableHorizontal = ContextCompat.getDrawable(context, R.drawable.sem_list_divider_drawable)
        if (dividerDrawableHorizontal != null) {
            val loadedBitmap = dividerDrawableHorizontal as? BitmapDrawable
            val bitmap = if (loadedBitmap != null && loadedBitmap.getBitmap() != null) {
                loadedBitmap.getBitmap()
            } else {
                // A zero or negative intrinsic width or height would make createBitmap throw, so a
                // 1x1 bitmap is used instead.
                val isLegacyDecoration = dividerDrawableHorizontal.getIntrinsicWidth() <= 0 || dividerDrawableHorizontal.getIntrinsicHeight() <= 0
                val pattern = if (isLegacyDecoration) {
                    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(
                        dividerDrawableHorizontal.getIntrinsicWidth(),
                        dividerDrawableHorizontal.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888
                    )
                }
                val canvas = Canvas(pattern)
                val width = canvas.getWidth()
                val height = canvas.getHeight()
                dividerDrawableHorizontal.setBounds(0, 0, width, height)
                dividerDrawableHorizontal.draw(canvas)
                pattern
            }

            val drawable = BitmapDrawable(getResources(), bitmap)
            // Only horizontal tiling is set, so the pattern repeats across the width.
            drawable.setTileModeX(Shader.TileMode.REPEAT)
            dividerDrawable = drawable
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val drawable = dividerDrawable
        if (drawable != null) {
            // Filling the clip bounds covers only the region being redrawn, and the Rect field is
            // reused so no object is allocated per draw.
            canvas.getClipBounds(clipBounds)
            drawable.setBounds(clipBounds)
            drawable.draw(canvas)
        }
    }
}
