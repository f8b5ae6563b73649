/*
 * Mixes rounded-corner drawing into a view, with state kept in CornerData and drawing done by a
 * SeslRoundedCorner. initRoundedCorners must run first: it creates the corner object, then applies
 * color and type from the RoundedCornerLayout attributes. Until then roundedCorner is null, so
 * drawing and type changes do nothing and the color getter returns 0. drawRoundedCorners draws
 * over the canvas clip bounds, using the stored insets unless newReminderAnimated is set.
 */
package app.ui.dialog

import app.log2.Logger2
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.util.SeslRoundedCorner
import app.log2.ActivityUtils2
import com.samsung.android.app.reminder.R
import androidx.core.graphics.Insets

interface RoundedCornerSupport {
    val data: CornerData

    fun drawRoundedCorners(canvas: Canvas) {
        // While animated, the insets are cleared so the corners sit on the clip bounds' edges.
        if (data.newReminderAnimated) {
            data.roundedCorner?.apply {
                roundedCornerInsets = null
                canvas.getClipBounds(roundedCornerBounds)
                drawRoundedCorner(canvas)
            }
        } else {
            data.roundedCorner?.apply {
                roundedCornerInsets = data.insets
                canvas.getClipBounds(roundedCornerBounds)
                drawRoundedCorner(canvas)
            }
        }
    }

    fun initRoundedCorners(context: Context, attributeSet: AttributeSet?) {
        val obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.RoundedCornerLayout, 0, 0)
        val roundedCornerType = obtainStyledAttributes.getInt(R.styleable.RoundedCornerLayout_reminderRoundedCornerType, 0)
        val color = obtainStyledAttributes.getColor(R.styleable.RoundedCornerLayout_reminderRoundedCornerColor, 0)

        with(data) {
            // The previous cornerColor is copied to RoundedCornerState.lastColor before a fresh
            // corner object replaces the old one.
            RoundedCornerState.lastColor = cornerColor
            with(context) {
                roundedCorner = SeslRoundedCorner(this, 0)
            }
        }
        // Color is applied before type. Both compare against the newly created corner object's
        // current values.
        setRoundedCornerColor(color)
        setRoundedCornerType(roundedCornerType)
        obtainStyledAttributes.recycle()
    }


    fun getRoundedCornerColor(): Int = data.roundedCorner?.let { roundedCornerDelegate ->
        val roundedCornerBits: Int = roundedCornerDelegate.roundedCorners
        // One corner's color stands for all. For example, bits 2|8 = 10 read corner 8, and bits 15
        // read corner 1.
        val roundedCornerAreaIndex: Int = if ((roundedCornerBits and 1) == 0 && (roundedCornerBits and 8) != 0) 8 else 1
        roundedCornerDelegate.getRoundedCornerColor(roundedCornerAreaIndex)
    } ?: 0

    fun setNewReminderAnimated(flag: Boolean) {
        data.newReminderAnimated = flag
    }

    fun setRoundedCornerColor(color: Int) {
        // An unchanged color is skipped. Otherwise cornerColor is stored and the color is set on
        // all four corner bits (mask 15).
        if (getRoundedCornerColor() != color) {
            data.cornerColor = color
            data.roundedCorner?.let { roundedCornerDelegate ->
                roundedCornerDelegate.setRoundedCornerColor(15, color)
            }
        }
    }

    fun setRoundedCornerInset(insets: Insets) {
        data.insets = insets
    }

    fun setRoundedCornerType(relativeType: Int) {
        data.roundedCorner?.run {

            // Corner bit flags: 1 and 4 on one side, 2 and 8 on the other; mirrored for RTL layouts
            val newBitFlag = when (relativeType) {
                0 -> 0
                1 -> if (ActivityUtils2.isRtlLayout()) 2 or 8 else 1 or 4
                2 -> if (ActivityUtils2.isRtlLayout()) 1 or 4 else 2 or 8
                // Types 3 to 5 ignore layout direction: 3 gives 3, 4 gives 12, 5 gives 15. An
                // unknown type logs an error and clears the mask to 0.
                3 -> 2 or 1
                4 -> 4 or 8
                5 -> 15
                else -> 0.also {
                    Logger2.logError("RoundedCorner", "not supported relativeType $relativeType")
                }
            }

            // setRoundedCorners is called only when the mask actually changes.
            if (roundedCorners != newBitFlag) {
                setRoundedCorners(newBitFlag)
            }
        }
    }
}
