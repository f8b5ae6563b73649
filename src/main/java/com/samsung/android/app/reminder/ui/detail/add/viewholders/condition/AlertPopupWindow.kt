/*
 * Shows a modal drop-down list of condition choices next to an anchor view, with one or more keyed
 * groups of options flattened into one list. The two filling constructors load primaryItems,
 * secondaryItems, the per-key offsets and counts, and the selected index per key. initPopup then
 * builds a ConditionPopupAdapter over that state and a ListPopupWindow whose clicks go through
 * PopupItemClickListener to listener. show measures the rows, clamps the size to the window,
 * centers the popup horizontally and displays it. The adapter and both click listeners read this
 * class's fields directly, so the lists and maps must be filled before initPopup and show.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.ListPopupWindow
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ErrorLogger
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils
import app.ui.DeviceChecker
import app.text.locale.LocaleUtils

open class AlertPopupWindow {

    /**
     * Receives the clicked row as an index within its key's group, not as the flattened position;
     * while null, clicks have no effect.
     */
    var listener: ConditionCallback? = null
    /**
     * Set by initPopup; show measures the horizontal offset against this view's position in the
     * window and skips horizontal placement when it is null.
     */
    var anchorView: View? = null
    /**
     * Null until initPopup runs; show dereferences it with !!, so a popup built with the
     * no-argument constructor needs initPopup before show.
     */
    var popupWindow: ListPopupWindow? = null
    var adapter: ConditionPopupAdapter? = null
    var alarm: Alarm? = null

    /**
     * Rows of every key joined in keys order; a key's rows start at its primaryOffsets entry, and
     * the adapter takes its row count from this list.
     */
    lateinit var primaryItems: ArrayList<String>
    /**
     * Second line for each row, which the adapter reads at the same index as primaryItems, so it
     * must hold at least as many entries.
     */
    lateinit var secondaryItems: ArrayList<String>
    /**
     * Index in primaryItems where each key's rows begin; the first key begins at 0.
     */
    lateinit var primaryOffsets: LinkedHashMap<String?, Int>
    /**
     * Bound that getKeyAt compares a position against to find the row's key; with a single key it
     * equals that key's row count.
     */
    lateinit var itemCounts: LinkedHashMap<String?, Int>
    lateinit var context: Context
    /**
     * The constructors here only set it to false; when true it drops the compact background and,
     * under a right-to-left locale, anchors the popup at END.
     */
    var alignEnd: Boolean = false
    /**
     * Keys of the groups in display order; each filling constructor stores exactly one.
     */
    var keys: List<String?>? = null
    /**
     * Selected index for each key, counted from the start of that key's group; the adapter adds
     * primaryOffsets to find the checked row.
     */
    var values: MutableMap<String?, Int>? = null

    /**
     * Builds a single-key popup from a string-array resource; loadItems runs before initPopup so
     * the adapter is handed the list that loadItems created.
     */
    constructor(
        context: Context,
        anchorView: View?,
        resourceIdPrimary: Int,
        resourceIdSecondary: List<String>,
        selectedIndex: Int,
        key: String?
    ) {
        primaryItems = ArrayList()
        secondaryItems = ArrayList()
        primaryOffsets = LinkedHashMap()
        itemCounts = LinkedHashMap()
        this.context = context
        this.alignEnd = false
        val keyList = ArrayList<String?>(1)
        keyList.add(key)
        this.keys = keyList
        this.values = hashMapOf(key to selectedIndex)
        loadItems(hashMapOf(key to resourceIdPrimary), hashMapOf(key to resourceIdSecondary))
        initPopup(anchorView)
    }

    /**
     * Same as the resource-based constructor but takes the row texts directly; the group starts at
     * 0 and its count is the array size, so three strings give itemCounts[key] = 3.
     */
    constructor(
        context: Context,
        anchorView: View?,
        resourceIdPrimary: Array<String>,
        resourceIdSecondary: List<String>,
        selectedIndex: Int,
        key: String?
    ) {
        primaryItems = ArrayList()
        val secondaryList = ArrayList<String>()
        secondaryItems = secondaryList
        primaryOffsets = LinkedHashMap()
        itemCounts = LinkedHashMap()
        this.context = context
        this.alignEnd = false
        val keyList = ArrayList<String?>(1)
        keyList.add(key)
        this.keys = keyList
        this.values = hashMapOf(key to selectedIndex)
        itemCounts = LinkedHashMap()
        primaryOffsets = LinkedHashMap()
        primaryItems = ArrayList()
        primaryItems.addAll(resourceIdPrimary)
        itemCounts[key] = resourceIdPrimary.size
        primaryOffsets[key] = 0
        secondaryList.addAll(resourceIdSecondary)
        initPopup(anchorView)
    }

    /**
     * Leaves every lateinit field and popupWindow unset; callers must fill them and call initPopup
     * before the adapter or show is used.
     */
    constructor()

    open fun dismissPopup() {
        val popup = this.popupWindow ?: return
        popup.dismiss()
    }

    /**
     * Returns an empty string when there are no keys and the only key when there is one. Otherwise
     * it returns the first key whose itemCounts entry exceeds the position and falls back to the
     * last key. With keys a and b and itemCounts[a] = 3, position 2 maps to a and position 4 maps
     * to b.
     */
    fun getKeyAt(position: Int): String? {
        val keyList = this.keys ?: return ""
        if (keyList.size == 1) {
            return keyList[0]
        }
        for (key in keyList) {
            val count = this.itemCounts[key] ?: 0
            if (position < count) {
                return key
            }
        }
        return keyList.last()
    }

    /**
     * True when the theme is not applied or the context is on a cover display; this window and the
     * adapter both use it to pick the compact colors.
     */
    fun useCompactStyle(): Boolean {
        val ctx = this.context
        return !FeatureUtils2.isThemeApplied(ctx) || DeviceChecker.isOnCoverDisplay(ctx)
    }

    /**
     * Creates the adapter over the current primaryItems and a modal ListPopupWindow anchored to
     * anchorView. Calling it again replaces both the adapter and the popup.
     */
    fun initPopup(anchorView: View?) {
        this.anchorView = anchorView
        val ctx = this.context
        this.adapter = ConditionPopupAdapter(this, ctx, primaryItems)
        val newPopup = ListPopupWindow(ctx)
        this.popupWindow = newPopup
        newPopup.setModal(true)
        val popup = this.popupWindow
        if (popup != null) {
            popup.setAnchorView(anchorView)
        }
        if (popup != null) {
            popup.setAdapter(this.adapter)
        }
        this.popupWindow?.setOnItemClickListener(PopupItemClickListener(this))
    }

    open fun isShowing(): Boolean {
        val popup = this.popupWindow
        return popup != null && popup.isShowing
    }

    /**
     * Rebuilds primaryItems, primaryOffsets and itemCounts by walking keys in order, skipping keys
     * with no resource, and returns after the reset when keys is null. secondaryItems is not
     * cleared, so each call appends to it. One key whose array holds 4 strings gets offset 0 and
     * count 4.
     */
    fun loadItems(primaryResIds: HashMap<String?, Int>, secondaryItemsByKey: HashMap<String?, List<String>>) {
        val resources = this.context.resources
        this.itemCounts = LinkedHashMap()
        this.primaryOffsets = LinkedHashMap()
        this.primaryItems = ArrayList()
        val keyList = this.keys ?: return
        var offset = 0
        var count = 0
        for (key in keyList) {
            val itemId = primaryResIds[key]
            if (itemId != null) {
                this.primaryOffsets[key] = offset
                val stringArray = resources.getStringArray(itemId)
                this.primaryItems.addAll(listOf(*stringArray))
                offset = this.primaryItems.size + count
                this.itemCounts[key] = offset
                count = offset
            }
            val secondaryList = secondaryItemsByKey[key]
            if (secondaryList != null) {
                this.secondaryItems.addAll(secondaryList)
            }
        }
    }

    /**
     * Does nothing while the activity is finishing; otherwise it relies on popupWindow having been
     * created by initPopup.
     */
    open fun show(context: Context) {
        if (AddUtils.isActivityFinishing(context)) {
            Log.e("ConditionPopupWindow", "failed to show popup window due to activity finishing")
            return
        }
        val popup = this.popupWindow!!
        popup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED)
        // The rounded, stroked background is used only in compact style when the popup is not
        // end-aligned.
        if (this.useCompactStyle() && !this.alignEnd) {
            this.popupWindow?.let { p ->
                val background = GradientDrawable().apply {
                    val ctx = this@AlertPopupWindow.context
                    cornerRadius = ctx.resources.getDimension(R.dimen.condition_popup_corner_radius)
                    setColor(ctx.getColor(R.color.condition_panel_background_cover_display))
                    setStroke(
                        ctx.resources.getDimensionPixelSize(R.dimen.condition_popup_border_width),
                        ctx.getColor(R.color.condition_panel_background_border_color)
                    )
                }
                p.setBackgroundDrawable(background)
            }
        }
        val margin = context.resources.getDimensionPixelSize(R.dimen.alert_popup_margin_horizontal)
        val windowManager = context.getSystemService(WindowManager::class.java)
        // Bounds come from the current window metrics, or from the display metrics as a
        // full-screen rectangle when there is no WindowManager; they limit both the width and the
        // horizontal placement.
        val windowBounds = if (windowManager == null) {
            val metrics = context.resources.displayMetrics
            Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        } else {
            windowManager.currentWindowMetrics.bounds
        }
        var requiredItemWidth = 0
        val adapter = this.adapter
        val popupWidth: Int
        // Without an adapter the width stays 0, and that also skips the horizontal offset below.
        if (adapter == null) {
            popupWidth = 0
        } else {
            val res = context.resources
            val minWidth = res.getDimensionPixelSize(R.dimen.my_alert_child_left_padding)
            val maxWidth = res.getDimensionPixelSize(R.dimen.my_alert_menu_width)
            val horizontalMargin = res.getDimensionPixelSize(R.dimen.alert_popup_margin_horizontal)
            val widthWindowManager = context.getSystemService(WindowManager::class.java)
            val windowWidth = if (widthWindowManager == null) {
                val metrics = context.resources.displayMetrics
                Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
            } else {
                widthWindowManager.currentWindowMetrics.bounds
            }
            val maxFromScreen = windowWidth.width() - horizontalMargin * 2
            val finalMaxWidth = if (maxFromScreen < 0) 0 else maxFromScreen
            // The cap is the smaller of the menu width and the window width minus both margins,
            // but never below the minimum. A 1080 px window, 24 px margins, an 800 px menu width
            // and a 200 px minimum give 800. Because finalMax is at least minWidth, the coerceIn
            // below cannot throw.
            val finalMax = Math.max(minWidth, Math.min(finalMaxWidth, maxWidth))
            val specMax = View.MeasureSpec.makeMeasureSpec(finalMax, View.MeasureSpec.AT_MOST)
            val specZero = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val count = adapter.count
            var scrollParent: LinearLayout? = null
            var currentView: View? = null
            var parent: FrameLayout? = null
            // Widest item, clamped between the minimum width and what fits on screen
            for (index in 0 until count) {
                // One throwaway parent is created lazily, and each row view is passed back into
                // the next getView call for reuse.
                if (parent == null) {
                    parent = FrameLayout(context)
                }
                currentView = adapter.getView(index, currentView, parent)
                currentView.measure(specMax, specZero)
                if (currentView.measuredWidth > requiredItemWidth) {
                    requiredItemWidth = currentView.measuredWidth
                }
            }
            popupWidth = requiredItemWidth.coerceIn(minWidth, finalMax)
            this.popupWindow?.let { p ->
                p.setContentWidth(popupWidth)
                // Rows are measured again at the chosen width, so any wrapping at that width shows
                // in their heights.
                val exactWidth = View.MeasureSpec.makeMeasureSpec(popupWidth, View.MeasureSpec.AT_MOST)
                val exactHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val itemCount = adapter.count
                var view: View? = null
                var totalHeight = 0
                for (i in 0 until itemCount) {
                    if (scrollParent == null) {
                        scrollParent = LinearLayout(context)
                    }
                    view = adapter.getView(i, view, scrollParent!!)
                    view.measure(exactWidth, exactHeight)
                    totalHeight += view.measuredHeight
                }
                // The theme's list divider is counted once between each pair of rows. A missing
                // divider, or one without intrinsic height, counts as 0, and the typed array is
                // recycled even if reading fails.
                val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
                val dividerHeight = try {
                    val divider = attrs.getDrawable(0)
                    if (divider == null || divider.intrinsicHeight <= 0) 0 else divider.intrinsicHeight
                } finally {
                    attrs.recycle()
                }
                // Four rows of 60 px with a 2 px divider give 240 + 3 × 2 = 246 px, which is then
                // capped at the window height.
                val contentHeight = totalHeight + if (itemCount > 1) (itemCount - 1) * dividerHeight else 0
                val heightWindowManager = context.getSystemService(WindowManager::class.java)
                val screenBounds = if (heightWindowManager == null) {
                    val metrics = context.resources.displayMetrics
                    Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
                } else {
                    heightWindowManager.currentWindowMetrics.bounds
                }
                val maxHeight = screenBounds.height()
                p.setHeight(if (contentHeight > maxHeight) maxHeight else contentHeight)
            }
        }
        // The usable band is the window inset by the margin on each side; if the margins leave no
        // width, the full window bounds are used instead.
        val leftBound = windowBounds.left + margin
        val rightBound = windowBounds.right - margin
        val safeRect = if (rightBound > leftBound) {
            Rect(leftBound, windowBounds.top, rightBound, windowBounds.bottom)
        } else {
            Rect(windowBounds.left, windowBounds.top, windowBounds.right, windowBounds.bottom)
        }
        // The band becomes the epicenter bounds that the popup's transitions use.
        this.popupWindow?.let { p ->
            p.setEpicenterBounds(Rect(safeRect))
            p.setEpicenterBounds(safeRect)
        }
        val anchor = this.anchorView
        // Horizontal placement needs an anchor and a measured width. The offset turns a window x
        // coordinate into one relative to the anchor. With bounds 24 to 1056 and an 800 px popup,
        // x is (1032 − 800) / 2 + 24 = 140, and an anchor at x 300 gives an offset of −160.
        if (anchor != null && popupWidth > 0) {
            var availableWidth = rightBound - leftBound
            if (availableWidth < 0) {
                availableWidth = 0
            }
            // Center the popup within the usable width, relative to the anchor
            val x = (availableWidth - (if (popupWidth > availableWidth) availableWidth else popupWidth)) / 2 + leftBound
            val anchorLocation = IntArray(2)
            anchor.getLocationInWindow(anchorLocation)
            val anchorX = anchorLocation[0]
            // END gravity applies only under a right-to-left locale with alignEnd set; every other
            // case uses START.
            val gravity = if (LocaleUtils.isRtl() && this.alignEnd) {
                Gravity.END or Gravity.TOP
            } else {
                Gravity.START or Gravity.TOP
            }
            this.popupWindow?.let { p ->
                p.setDropDownGravity(gravity)
                p.setHorizontalOffset(x - anchorX)
            }
        }
        val keyList = this.keys
        // Only a popup whose single key is key_alert_duration is shifted down, by the style's
        // popup elevation truncated to whole pixels. Every other popup, and a style without that
        // value, gets offset 0.
        val isSingleAlarmDuration = keyList != null && keyList.size == 1 && keyList.contains("key_alert_duration")
        this.popupWindow?.let { p ->
            val window = popupElevation(p)
            val offset = if (isSingleAlarmDuration && window != null) window.toInt() else 0
            p.setVerticalOffset(offset)
        }
        // A BadTokenException from show is logged instead of thrown, so the call returns normally
        // when the window token is no longer valid.
        try {
            val shownPopup = this.popupWindow!!
            shownPopup.show()
        } catch (e: WindowManager.BadTokenException) {
            ErrorLogger.printThrowableCause(5, "ConditionPopupWindow", e)
        }
    }

    /** The popup window's elevation as its list-popup style gives it (android:popupElevation). */
    private fun popupElevation(p: ListPopupWindow): Float? {
        // Reads from the default list-popup style with no attribute set, returns null when the
        // attribute is absent, and recycles the typed array in every case.
        val attrs = context.obtainStyledAttributes(
            null, intArrayOf(android.R.attr.popupElevation), androidx.appcompat.R.attr.listPopupWindowStyle, 0
        )
        return try {
            if (attrs.hasValue(0)) attrs.getDimension(0, 0f) else null
        } finally {
            attrs.recycle()
        }
    }
}
