/*
 * Works out and applies layout geometry for list, search and grid screens. It covers side margins,
 * top margins, popover gravity and grid column counts, all read from WindowMetricsHelper values
 * and tablet and multi-window checks. The apply helpers take a view's layout params, pass them to
 * a consumer, and assign them back. Width calculations go through getAdjustedWidth, which caps
 * content at 840dp or removes a fixed tablet margin. Horizontal margins are half of what it
 * removes, with a floor of 10dp. getTabletScaleFactor drives the same "size class four" test in
 * getListTopMargin, getSearchTopMargin and applyMainListMargins. Nothing is cached, and each call
 * builds fresh helpers.
 */
package com.samsung.android.app.reminder.ui.common.utils

import android.app.Activity
import android.content.Context
import android.graphics.Insets
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.ui.list.AppBarListActivity
import com.samsung.android.app.reminder.ui.list.category.setting.add.GridSpacingItemDecoration
import com.samsung.android.app.reminder.ui.list.main.MainListActivity
import com.samsung.android.app.reminder.ui.list.search.SearchListActivity
import app.device.DeviceInfo
import text.highlight.CommonUiUtils
import app.log2.ActivityUtils2 as ActivityUtils
import app.log2.DisplayUtils
import logging.Logger
import java.util.function.Consumer
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object LayoutParamsUtils {

    /**
     * Only ConstraintLayout params reach the consumer; any other type is logged, and a null view
     * is ignored. Assigning the params back is what makes the view take the change.
     */
    @JvmStatic
    fun applyConstraintParams(view: View?, consumer: Consumer<in ViewGroup.LayoutParams>) {
        view ?: return

        val params: ViewGroup.LayoutParams? = view.layoutParams
        if (params is ConstraintLayout.LayoutParams) {
            consumer.accept(params)
            view.layoutParams = params
        } else {
            Logger.logError(LayoutParamsUtils::class.java.simpleName, "is not Constraint")
        }
    }

    /** Hands a view's margin layout params to the consumer and sets them back; other params are left alone. */
    @JvmStatic
    fun updateLayoutParams(view: View?, consumer: Consumer<in ViewGroup.MarginLayoutParams>) {
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        consumer.accept(params)
        view.layoutParams = params
    }

    /**
     * Works like updateLayoutParams, but non-margin params are skipped without a log, unlike in
     * applyConstraintParams.
     */
    @JvmStatic
    fun applyMarginParams(view: View?, consumer: Consumer<in ViewGroup.MarginLayoutParams>) {
        if (view == null) {
            return
        } else {
            val params = view.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                consumer.accept(params)
                view.layoutParams = params
            }
        }
    }

    /**
     * Content is centred in an 840dp column, and the margin is half of what is left. Below 10dp,
     * the margin becomes 10dp, or 0 while swipe is active. For example, at density 2 a width of
     * 2000px gives (2000-1680)/2 = 160. A width of 1000px gives a negative value, so 20 is
     * returned.
     */
    @JvmStatic
    fun getSideMargin(fragmentActivity: FragmentActivity, scaleFactor: Float, swipeActive: Boolean): Int {
        val metricsHelper = WindowMetricsHelper(fragmentActivity, null)
        val width = (metricsHelper.contentWidth() * scaleFactor).toInt()
        val smallMargin = (metricsHelper.density() * 10).roundToInt()
        val contentStart = (width - (metricsHelper.density() * 840).roundToInt()) / 2

        return if (smallMargin > contentStart && !swipeActive) {
            smallMargin
        } else if (smallMargin > contentStart && swipeActive) {
            0
        } else {
            contentStart
        }
    }

    /**
     * The tablet branch is tested first, outside multi-window, and always removes 56dp whatever
     * the size. Otherwise a window at least 411dp high and 960dp wide is fixed at 840dp. For
     * example, at density 2, 2000 by 1000 px is 1000 by 500 dp, which gives 1680px.
     */
    @JvmStatic
    fun getAdjustedWidth(
        activity: Activity,
        rawWidth: Int,
        rawHeightPx: Int,
        density: Float
    ): Int {
        val wDp = (rawWidth / density).roundToInt().toFloat()
        val hDp = (rawHeightPx / density).roundToInt().toFloat()

        return when {
            FeatureUtils2.isTabletUi(activity) && !ActivityUtils.isMultiWindowActive(activity) -> {
                val sideMargin = DisplayUtils.dpToPx(56)
                rawWidth - sideMargin
            }

            hDp >= 411f && wDp >= 960f -> {
                (840 * density).roundToInt()
            }

            else -> rawWidth
        }
    }

    /**
     * From 760dp wide, the target width is the smaller of 840dp and half the width. For example,
     * at density 2, 2000px is 1000dp, so the target is min(1680, 1000) = 1000, and the margin is
     * 500. Narrower windows compute 0 and return 10dp.
     */
    @JvmStatic
    fun getSearchListMargin(fragmentActivity: SearchListActivity, scaleFactor: Float): Int {
        val windowMetricsHelper = WindowMetricsHelper(fragmentActivity, null)
        val width = (windowMetricsHelper.contentWidth()*scaleFactor).toInt()
        val density = windowMetricsHelper.density()
        val widthDp = (width / density).roundToInt().toFloat()
        val newWidth = if (widthDp >= 760) {
            val maxWidth = (840 * density).roundToInt()
            val halfWidth = ((widthDp / 2) * density).roundToInt()
            minOf(maxWidth, halfWidth)
        } else {
            width
        }

        val sideMargin = (width - newWidth) / 2
        return max(DisplayUtils.dpToPx(10), sideMargin)
    }

    /**
     * adjustInsets goes to the helper that measures content. The margin is half the width that
     * getAdjustedWidth removes, for example (2000-1680)/2 = 160, with a floor of 10dp.
     */
    @JvmStatic
    fun getHorizontalMargin(
        activity: Activity,
        scaleFactor: Float,
        adjustInsets: Insets?
    ): Int {
        val helper = WindowMetricsHelper(activity, adjustInsets)

        val rawWidth = (helper.contentWidth() * scaleFactor).toInt()
        val rawHeightPx = helper.contentHeightValue.value.toInt()

        val adjustedWidth = getAdjustedWidth(activity, rawWidth, rawHeightPx, helper.density())

        val sideMargin = (rawWidth - adjustedWidth) / 2

        return max(DisplayUtils.dpToPx(10), sideMargin)
    }

    @JvmStatic
    fun getDefaultHorizontalMargin(activity: FragmentActivity, scaleFactor: Float, sizeClassSwitchingFlags: Int): Int {
        // When bit 2 of the flags is set, scaleFactor is replaced by 1.0, and no insets are
        // passed.
        return getHorizontalMargin(activity, if ((sizeClassSwitchingFlags and 2) != 0) 1.0f else scaleFactor, null)
    }

    @JvmStatic
    fun getWindowSizeClass(context: Context): Int {
        // This reads whole-display metrics, not the helper. Up to 284dp wide gives 2, and from
        // 589dp wide and under 411dp high outside multi-window gives 6. Any other size gives 3.
        // The context must be an Activity whenever the second test is reached.
        val dpWidth = Math.round(context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density)
        val dpHeight = Math.round(context.resources.displayMetrics.heightPixels / context.resources.displayMetrics.density)
        return when {
            dpWidth <= 284 -> 2
            dpWidth >= 589 && dpHeight < 411 && !(context as Activity).isInMultiWindowMode -> 6
            else -> 3
        }
    }

    /**
     * Zero means no scaling. A vendor device id starting with "q7mq" returns 0.42 before any width
     * check. Otherwise 960dp and wider gives 0.38, 600dp and wider gives 0.4, and narrower windows
     * give 0.
     */
    @JvmStatic
    fun getTabletScaleFactor(activity: Activity?): Float {
        if (activity != null && FeatureUtils2.updateTabletState(activity)) {
            val deviceId = DeviceInfo.vendorDevice

            if(deviceId.startsWith("q7mq"))
                return 0.42f
            val whHelper = WindowMetricsHelper(activity)

            return if (whHelper.dpWidth() >= 960) {
                0.38f
            } else if (whHelper.dpWidth() >= 600) {
                0.4f
            } else 0.0f
        } else {
            return 0.0f
        }
    }

    @JvmStatic
    fun getListTopMargin(activity: AppBarListActivity): Int {
        val tabletScaleFactor = getTabletScaleFactor(activity)
        val whHelper = WindowMetricsHelper(activity)

        // The width left after the scale and 60dp must exceed 589dp. For example, scale 0.38 at
        // 1000dp gives 0.62*940 = 582.8, which is false. At 1100dp it gives 644.8, which is true.
        var sizeClassFour =
            tabletScaleFactor != 0.0f
                    && (1.0f - tabletScaleFactor) * (whHelper.dpWidth() - 60) > 589.0f

        // The "q7mq" device prefix forces the condition true, whatever the width.
        if (FeatureUtils2.updateTabletState(activity)) {
            val deviceId = DeviceInfo.vendorDevice

            if(deviceId.startsWith("q7mq"))
                sizeClassFour = true
        }

        if (sizeClassFour) {
            // The 24dp value is converted to px and truncated, not rounded.
            return (whHelper.density() * 24).toInt()
        }
        return 0
    }

    @JvmStatic
    fun getPopOverGravity(fragmentActivity: FragmentActivity?, clickPoint: Point?): Int {
        // A null activity, a null point, or the point (-1,-1) returns 0. A point with only one
        // coordinate at -1 is still mapped.
        fragmentActivity ?: return 0
        clickPoint ?: return 0

        var popOverGravity = 0

        if (clickPoint.x != -1 || clickPoint.y != -1) {

            val whHelper = WindowMetricsHelper(fragmentActivity)
            val isPopup = CommonUiUtils.isPopupLayout()

            // Popup layouts split the window into halves. Otherwise thirds are used, so centre
            // gravities are possible. For example, with width 900, x 500 is above 300 but not
            // above 600, so it gives CENTER_HORIZONTAL.
            if (isPopup) {
                val width = whHelper.widthPx()
                val height = whHelper.heightPx()
                val popLeftGravity = if (clickPoint.x > width / 2) Gravity.RIGHT else Gravity.LEFT
                popOverGravity = popLeftGravity or if (clickPoint.y > height / 2) Gravity.BOTTOM else Gravity.TOP
            } else {
                val width = whHelper.widthPx()
                val height = whHelper.heightPx()
                // Vertical mapping
                val vertGravity = when {
                    clickPoint.y > height * 2 / 3 -> Gravity.BOTTOM
                    clickPoint.y > height / 3 -> Gravity.CENTER_VERTICAL
                    else -> Gravity.TOP
                }
                // Horizontal mapping
                val horiGravity = when {
                    clickPoint.x > width * 2 / 3 -> Gravity.RIGHT
                    clickPoint.x > width / 3 -> Gravity.CENTER_HORIZONTAL
                    else -> Gravity.LEFT
                }
                popOverGravity = horiGravity or vertGravity
            }

            val dpWidth = whHelper.dpWidth()
            val width = whHelper.widthPx()
            val height = whHelper.heightPx()
            Logger.logInfo(
                LayoutParamsUtils::class.java.simpleName,
                "getPopOverGravity " + isPopup + " " + dpWidth + " " + popOverGravity + " " + width + " " + height + " " + clickPoint
            )
        }
        return popOverGravity
    }

    @JvmStatic
    fun getSearchTopMargin(activity: SearchListActivity): Int {
        // Uses the same size-class-four test as getListTopMargin, but returns 6dp instead of 24dp.
        val tabletScaleFactor = getTabletScaleFactor(activity)
        val whHelper = WindowMetricsHelper(activity)

        var sizeClassFour =
            tabletScaleFactor != 0.0f
                    && (1.0f - tabletScaleFactor) * (whHelper.dpWidth() - 60) > 589.0f

        if (FeatureUtils2.updateTabletState(activity)) {
            val deviceId = DeviceInfo.vendorDevice

            if(deviceId.startsWith("q7mq"))
                sizeClassFour = true
        }

        if (sizeClassFour) {
            return (whHelper.density() * 6).toInt()
        }
        return 0
    }

    @JvmStatic
    fun isSplitLayoutEnabled(activity: Activity): Boolean {
        // The result is whatever the helper's imeVisibleValue holds when called.
        return WindowMetricsHelper(activity).imeVisibleValue.value
    }

    @JvmStatic
    fun applyGridSpacing(
        context: FragmentActivity?,
        recyclerView: RecyclerView?,
        spaceDecoration: GridSpacingItemDecoration
    ) {
        if (recyclerView == null || context == null) {
            return
        }
        val layoutManager = recyclerView.layoutManager
        // Only GridLayoutManager is handled. Windows 480dp and wider use the wide rules, which
        // drop the side dimen.
        if (layoutManager is GridLayoutManager) {
            val helper = WindowMetricsHelper(context)
            val isWideLayout = helper.dpWidth() >= 480
            val cardWidthSpaceDimen =
                if (isWideLayout) 0 else context
                    .resources
                    .getDimensionPixelOffset(2131165243)

            val cardWidth =
                context.resources.getDimensionPixelOffset(2131165234)
            val lineSpace =
                context.resources.getDimensionPixelOffset(2131165233)
            val minGap = (helper.density() * 10).toInt()

            val groupHelper = WindowMetricsHelper(context)
            val rawWidth = groupHelper.contentWidth()
            val rawHeightPx = groupHelper.contentHeightValue.value.toInt()
            val adjustedWidth =
                getAdjustedWidth(context, rawWidth, rawHeightPx, groupHelper.density())

            // The outer gap and side dimen are removed from both edges before columns are counted.
            val availableWidth = adjustedWidth - (cardWidthSpaceDimen + minGap) * 2

            // At most 8 columns
            val numColumns = min(
                Math.floorDiv(
                    (if (isWideLayout) -lineSpace else lineSpace) + availableWidth,
                    lineSpace + cardWidth
                ).toDouble(),
                8.0
            ).toInt()

            // Wide layouts share the leftover evenly over all gaps, such as (1000-800)/5 = 40.
            // That value also becomes the view margin through UniformMarginConsumer.
            val minLineSpace =
                if (isWideLayout)
                    Math.floorDiv(availableWidth - cardWidth * numColumns, numColumns + 1)
                else
                    context.resources.getDimensionPixelOffset(2131165243)

            val space = if (isWideLayout)
                minLineSpace
            else
                Math.floorDiv(availableWidth - cardWidth * numColumns, max(numColumns - 1, 1))

            spaceDecoration.spanCount = numColumns
            spaceDecoration.totalWidth = space
            spaceDecoration.spacing =
                context.resources.getDimensionPixelOffset(2131165238)

            applyMarginParams(recyclerView, UniformMarginConsumer(minLineSpace))

            // The span count is reassigned only when it changed.
            if ((recyclerView.layoutManager as GridLayoutManager).spanCount != numColumns) {
                (recyclerView.layoutManager as GridLayoutManager).spanCount = numColumns
            }
        }
    }

    @JvmStatic
    fun applyGridSpacingCompact(
        context: FragmentActivity?,
        recyclerView: RecyclerView?,
        spaceDecoration: GridSpacingItemDecoration
    ) {
        if (recyclerView == null || context == null) return
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            val helper = WindowMetricsHelper(context)
            val wDp = (helper.contentWidth() / helper.density()).roundToInt().toFloat()
            val hDp =
                (helper.contentHeightValue.value.toInt() / helper.density()).roundToInt()
                    .toFloat()
            // The gap is 28dp on tablets outside multi-window, and 0 in windows at least 411dp
            // high and 960dp wide. Otherwise it is 10dp, matching the branches in
            // getAdjustedWidth.
            val minGap = if (FeatureUtils2.isTabletUi(context) &&
                !ActivityUtils.isMultiWindowActive(context)
            ) (helper.density() * 28).roundToInt()
            else if (hDp >= 411f) {
                if (wDp >= 960f) 0 else (helper.density() * 10).roundToInt()
            } else (helper.density() * 10).roundToInt()

            val startMargin = context.resources.getDimensionPixelOffset(2131165243)
            val cardWidth = context.resources.getDimensionPixelOffset(2131165241)
            val lineSpace = context.resources.getDimensionPixelOffset(2131165240)

            val groupHelper = WindowMetricsHelper(context)
            val rawWidth = groupHelper.contentWidth()
            val rawHeightPx = groupHelper.contentHeightValue.value.toInt()
            val adjustedWidth = getAdjustedWidth(context, rawWidth, rawHeightPx, groupHelper.density())
            val availableWidth = adjustedWidth - (minGap + startMargin) * 2

            // Unlike applyGridSpacing, the count has no cap of 8. For example, 1000 / (20+200)
            // gives 4, and the spacing is then (1000-800)/3 = 66.
            val computedSpans = Math.floorDiv(availableWidth, lineSpace + cardWidth)
            spaceDecoration.spanCount = computedSpans
            spaceDecoration.spacing = context.resources.getDimensionPixelOffset(2131165238)

            // A computed span count of 1 divides by one instead of zero.
            spaceDecoration.totalWidth =
                Math.floorDiv(
                    availableWidth - cardWidth * computedSpans,
                    max(computedSpans - 1, 1)
                )

            if ((recyclerView.layoutManager as GridLayoutManager).spanCount != computedSpans) {
                (recyclerView.layoutManager as GridLayoutManager).spanCount = computedSpans
            }
        }
    }

    @JvmStatic
    fun applyMarginWithScale(activity: Activity, view: View?, scaleFactor: Float, flags: Int) {
        var finalScale = scaleFactor
        // When bit 4 of the flags is set, the scale is replaced by 1.0 before SideMarginConsumer
        // gets it.
        val isMultiWindowCheckNeeded = (flags and 4) != 0

        if (isMultiWindowCheckNeeded) {
            finalScale = 1.0f
        }

        applyMarginParams(view, SideMarginConsumer(activity, finalScale))
    }

    @JvmStatic
    fun setLayoutHeight(view: View, height: Int) {
        val params = view.layoutParams
        // A view without layout params is left unchanged.
        if (params != null) {
            params.height = height
            view.layoutParams = params
        }
    }

    @JvmStatic
    fun applyMainListMargins(
        activity: MainListActivity,
        guideline: View?,
        labelList: View?,
        emptyView: View?
    ) {
        val tabletScaleFactor = getTabletScaleFactor(activity)
        // The guideline gets the tablet scale factor through GuidePercentConsumer.
        applyConstraintParams(guideline, GuidePercentConsumer(tabletScaleFactor))

        
        val helper = WindowMetricsHelper(activity)
        // This repeats the size-class-four test. The label list and the empty view get the 24dp
        // and 6dp values in opposite argument order.
        var sizeClassFour = tabletScaleFactor != 0.0f
                && (1.0f - tabletScaleFactor) * (helper.dpWidth() - 60) > 589.0f
        if (FeatureUtils2.updateTabletState(activity)) {
            val deviceId = DeviceInfo.vendorDevice

            if(deviceId.startsWith("q7mq"))
                sizeClassFour = true
        }
        
        val horizontalMargin = if (sizeClassFour) (helper.density() * 24).toInt() else 0
        val tabletMargin = if (sizeClassFour) (helper.density() * 6).toInt() else 0
        
        applyMarginParams(labelList, StartEndMarginSetter(horizontalMargin, tabletMargin))
        applyMarginParams(emptyView, StartEndMarginUpdater(tabletMargin, horizontalMargin))
    }
}
