/*
 * Builds ActivityOptions that open a screen as a pop-over, and hit-tests touches to decide when to
 * dismiss one. createPopOverOptions turns pixel sizes from the caller's extras, or from dimension
 * resources when the extras are absent, into density-independent units. It then picks size limits,
 * edge points and a position code from the requested gravity and packs them through
 * semSetPopOverOptions. shouldDismissOnTouch works independently against a rectangle owned by the
 * caller.
 */
package app.device

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import app.keyguard.ActivityWindowMapper
import app.text.locale.LocaleUtils
import text.highlight.CommonUiUtils
import com.samsung.android.app.calendar.commonnotificationtype.activity.NotificationTypeSettingsActivity
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import semcompat.semSetPopOverOptions
import network.ComponentBaseActivity
import java.util.Optional

object PopOverUtils {

    fun createPopOverOptions(
        intent: Intent,
        extras: Bundle,
        activity: NotificationTypeSettingsActivity
    ): Bundle {
        val options = ActivityOptions.makeBasic()
        // When pop-over is unsupported, the caller still gets a valid bundle with no pop-over
        // settings.
        if (!FeatureUtils2.isPopOverSupported()) {
            return options.toBundle()
        }
        val resources = activity.resources
        val density = resources.displayMetrics.density
        // Pixels are divided by density and truncated, so 1080 px at density 3.0 becomes 360. That
        // value fills both entries of the default size.
        val size = (extras.getInt(
            "pop_over_adjusted_width",
            resources.getDimensionPixelSize(2131168968)
        ) / density).toInt()
        val defaultDimensions = intArrayOf(
            size,
            size
        )
        val maxDimensions = IntArray(2)
        val landscapeHeight: Int
        val portraitHeight: Int
        // Both height extras must be present. If either is missing, the landscape dimension
        // resource is used for both orientations.
        if (extras.containsKey("pop_over_adjusted_height_portrait")
            && extras.containsKey("pop_over_adjusted_height_landscape")
        ) {
            landscapeHeight = (extras.getInt("pop_over_adjusted_height_landscape") / density).toInt()
            portraitHeight = (extras.getInt("pop_over_adjusted_height_portrait") / density).toInt()
        } else {
            landscapeHeight = (resources.getDimensionPixelSize(2131168964) / density).toInt()
            portraitHeight = landscapeHeight
        }
        val minDimensions: Array<Point>
        // Only a chooser intent that also sets pop_over_block_inherit gets the fixed 360 by 360
        // limit.
        if ("android.intent.action.CHOOSER" == intent.action && extras.getBoolean(
                "pop_over_block_inherit",
                false
            )
        ) {
            maxDimensions[1] = 360
            maxDimensions[0] = 360
            if (extras.getBoolean("pop_over_align_bottom_with_gravity_top", false)) {
                val leftPosition = extras.getInt("pop_over_side_margin_landscape", 0)
                val rightPosition = extras.getInt("pop_over_side_margin_portrait", 0)
                val topMargin = extras.getInt("pop_over_top_margin", 0)
                // Example: a portrait height of 600 and a top margin of 20 give 600 - 360 + 20 =
                // 260.
                val popbarTopPosition = portraitHeight - maxDimensions[1] + topMargin
                minDimensions = arrayOf(
                    Point(leftPosition, popbarTopPosition),
                    Point(rightPosition, popbarTopPosition)
                )
            } else {
                minDimensions = arrayOf(
                    Point(0, 0),
                    Point(0, 0)
                )
            }
        } else {
            maxDimensions[0] = landscapeHeight
            maxDimensions[1] = portraitHeight
            if (CommonUiUtils.isWideLayout()) {
                maxDimensions[0] =
                    (resources.getDimensionPixelSize(2131168963) / density).toInt()
                maxDimensions[1] =
                    (resources.getDimensionPixelSize(2131168964) / density).toInt()
            }
            val leftPosition = extras.getInt("pop_over_side_margin_landscape", 0)
            val rightPosition = extras.getInt("pop_over_side_margin_portrait", 0)
            val popbarTopPosition = extras.getInt("pop_over_top_margin", 0)
            minDimensions = arrayOf(
                Point(leftPosition, popbarTopPosition),
                Point(rightPosition, popbarTopPosition)
            )
            if (extras.containsKey("pop_over_need_space_bottom")) {
                // Only the first entry shrinks, truncated, so 500 becomes 450.
                maxDimensions[0] = (maxDimensions[0] * 0.9).toInt()
            }
        }
        val lastGravity = Gravity.getAbsoluteGravity(
            extras.getInt(
                "pop_over_gravity",
                Gravity.RIGHT or Gravity.TOP
            ), activity.resources.configuration.layoutDirection
        )
        // The vertical code is 1 for top, 2 for bottom and 4 otherwise.
        val verticalPosition = if ((lastGravity and Gravity.TOP) == Gravity.TOP) {
            1
        } else if ((lastGravity and Gravity.BOTTOM) == Gravity.BOTTOM) {
            2
        } else {
            4
        }
        // The horizontal code is ORed in. In left-to-right locales it is 16 for left, 32 for right
        // and 64 when neither is set, while right-to-left locales always get 32. The default RIGHT
        // or TOP gravity in a left-to-right locale gives 1 or 32, which is 33.
        val popOverPosition = if (!LocaleUtils.isRtl()) {
            if ((lastGravity and Gravity.LEFT) == Gravity.LEFT) {
                verticalPosition or 16
            } else if ((lastGravity and Gravity.RIGHT) != Gravity.RIGHT) {
                verticalPosition or 64
            } else {
                verticalPosition or 32
            }
        } else {
            verticalPosition or 32
        }
        // The second point's x is the portrait side margin, or 0 in the chooser case without
        // bottom alignment. When it is negative, the second default size grows by its magnitude
        // plus 2: an x of -10 subtracts -12.
        val minDisplayEdgePadding = minDimensions[1].x
        if (minDisplayEdgePadding < 0) {
            defaultDimensions[1] -= minDisplayEdgePadding - 2
        }
        options.semSetPopOverOptions(
            defaultDimensions,
            maxDimensions,
            minDimensions,
            intArrayOf(
                popOverPosition,
                popOverPosition
            )
        )
        return options.toBundle()
    }

    /**
     * A null rectangle never dismisses. Otherwise the method returns true only for a touch outside
     * the rectangle, with coordinates truncated to whole pixels. An empty rectangle with a
     * non-null activity first has the ActivityWindowMapper result, if any, passed to a
     * VisibleRectConsumer built around this same rectangle. The test then uses the rectangle as it
     * stands after that step.
     */
    @JvmStatic
    fun shouldDismissOnTouch(activity: ComponentBaseActivity?, rect: Rect?, event: MotionEvent): Boolean {
        if (rect == null) {
            return false
        }
        if (rect.isEmpty) {
            Optional.ofNullable<ComponentBaseActivity>(activity)
                .map(ActivityWindowMapper()::invoke)
                .ifPresent(VisibleRectConsumer(rect))
        }
        return !rect.contains(event.x.toInt(), event.y.toInt())
    }
}
