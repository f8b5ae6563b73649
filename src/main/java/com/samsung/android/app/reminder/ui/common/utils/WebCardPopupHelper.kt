/*
 * Shows a focusable popup next to an anchor view that offers actions for one web link. The
 * constructor only stores the anchor, the link and two actions. showPopupWindow does all the work
 * and needs both the anchor and the link; otherwise it logs and returns. The three row listeners
 * receive this helper, so they can reach the actions and the window field, which is filled before
 * the popup is shown. Size comes from measuring the layout at a fixed width, and placement picks
 * the side of the anchor that has room.
 */
package com.samsung.android.app.reminder.ui.common.utils

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.SemBlurInfo
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper
import com.samsung.android.app.reminder.R
import app.log2.Logger2
import androidx.core.math.MathUtils
import report.ReportFieldAppender
import semcompat.semSetBlurInfo

public class WebCardPopupHelper(
    @JvmField public val anchorView: View?,
    @JvmField public val link: String?,
    @JvmField public val primaryAction: Runnable?,
    @JvmField public val secondaryAction: Runnable?
) {
    /**
     * Holds the popup built by the latest showPopupWindow call; it is null before that, and each
     * call overwrites it with a new popup.
     */
    @JvmField
    public var window: PopupWindow? = null
    
    public fun showPopupWindow() {
        val popupAnchor = anchorView
        val url = link
        if (popupAnchor == null || url == null) {
            Logger2.logError("WebCardPopupHelper", "cannot showPopupWindow")
            return
        }
        
        val inflater = popupAnchor.context.getSystemService("layout_inflater") as LayoutInflater
        val popupContent = inflater.inflate(R.layout.web_card_popup_layout, null)
        
        (popupContent.findViewById<View>(R.id.link_text) as TextView).text = url
        (popupContent.findViewById<View>(R.id.reminder_card) as TextView).setOnClickListener(PopupClickListener(this, 0))
        (popupContent.findViewById<View>(R.id.copy_to_clipboard) as TextView).setOnClickListener(PopupCopyListener(this, 0))
        (popupContent.findViewById<View>(R.id.go_to_web) as TextView).setOnClickListener(PopupDismissListener(this))
        
        val popupWindow = PopupWindow(popupAnchor.context, null, android.R.attr.popupMenuStyle)
        val backgroundPadding = Rect()
        popupWindow.background?.getPadding(backgroundPadding)
        
        val maxWidth =
            popupContent.resources.getDimensionPixelSize(R.dimen.web_card_popup_location_share_min_width)
        // The width is forced to the dimension and the height is left unspecified, so
        // measuredHeight is the content's natural height at that width.
        popupContent.measure(
            View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        
        // Background padding is added on each side so the content keeps its measured size inside
        // the popup's frame.
        val popupWidth = popupContent.measuredWidth + backgroundPadding.left + backgroundPadding.right
        val popupHeightWithPadding = popupContent.measuredHeight + backgroundPadding.top + backgroundPadding.bottom
        
        val anchorLocation = IntArray(2)
        val visibleRect = Rect()
        popupAnchor.getLocationOnScreen(anchorLocation)
        popupAnchor.rootView.getWindowVisibleDisplayFrame(visibleRect)
        
        val anchorTop = anchorLocation[1]
        val anchorBottom = popupAnchor.height + anchorTop
        
        val visibleTop = visibleRect.top
        val visibleBottom = visibleRect.bottom
        
        // Both points are screen y values clamped into the visible frame: the first lies half the
        // anchor's height below its bottom edge, and the second is the bottom edge itself.
        val anchorCenterY = MathUtils.clamp((popupAnchor.height / 2) + anchorBottom, visibleTop, visibleBottom)
        val fallbackY = MathUtils.clamp(anchorBottom, visibleTop, visibleBottom)
        
        var availableHeightBelow = visibleBottom - anchorCenterY
        if (availableHeightBelow < 0) {
            availableHeightBelow = 0
        }
        
        var availableHeightAbove = fallbackY - visibleTop
        if (availableHeightAbove < 0) {
            availableHeightAbove = 0
        }
        
        // The popup goes above only when the room below is smaller than both its height and the room above.
        val cond1 = availableHeightBelow < popupHeightWithPadding
        val cond2 = availableHeightBelow < availableHeightAbove
        val placeAbove = cond1 && cond2
        
        // Example: frame 0..2000, anchor 1500..1700 and padded height 500 give 1800 and 1700, so
        // room below is 200 and room above 1700; the popup goes above with height 500 and yOffset
        // 1700-500-1700 = -500.
        var maxAvailableHeight = if (placeAbove) availableHeightAbove else availableHeightBelow
        // The floor of 1 keeps the height positive when both rooms are 0.
        if (maxAvailableHeight < 1) {
            maxAvailableHeight = 1
        }
        
        val finalHeight = if (popupHeightWithPadding > maxAvailableHeight) maxAvailableHeight else popupHeightWithPadding
        
        // showAsDropDown offsets from the anchor's bottom edge: above, the popup ends at that
        // edge; below, it starts half the anchor's height under it.
        val yOffset = if (placeAbove) {
            fallbackY - finalHeight - anchorBottom
        } else {
            anchorCenterY - anchorBottom
        }
        
        popupWindow.setContentView(popupContent)
        popupWindow.isFocusable = true
        popupWindow.width = popupWidth
        popupWindow.height = finalHeight
        val defaultElevation =
            popupAnchor.resources.getDimension(R.dimen.web_card_popup_online_search_margin_end)
        popupWindow.elevation = defaultElevation
        // Stored before the blur call, which reaches the content view through window.
        window = popupWindow
        
        val radius = popupAnchor.context.resources.getDimension(R.dimen.web_card_popup_gradient_padding_bottom)
        // The color curve preset is chosen by the popup_gradient_for_lowend boolean resource.
        val gradientScheme = if (popupAnchor.resources.getBoolean(R.bool.popup_gradient_for_lowend)) 115 else 130
        
        window?.contentView?.semSetBlurInfo(
            SemBlurInfo.Builder(0)
                .setBackgroundCornerRadius(radius)
                .setColorCurvePreset(gradientScheme)
                .build()
        )
        
        // Logs the visible frame bounds, the room below, the final height and the padded content
        // height for checking placement.
        val logBuilder = StringBuilder("popup ").append(visibleTop).append(" ").append(visibleBottom).append(" ")
        ReportFieldAppender.append(logBuilder, availableHeightBelow, " ", finalHeight, " ")
        ConfigLogHelper.appendAndLog(logBuilder, popupHeightWithPadding, "WebCardPopupHelper")
        
        window?.showAsDropDown(popupAnchor, 0, yOffset)
    }
}
