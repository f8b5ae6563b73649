/*
 * A row view holder whose child views are optional and assigned after construction, so every
 * method checks them for null. It sets accessibility role descriptions and shows selection through
 * both the checkbox and a colored foreground overlay. It also builds content descriptions from the
 * checkbox state and a subtitle. All holders share one GalleryGlideDownSampleStrategy instance
 * through the companion object.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2 as AccessibilityUtils
import com.samsung.android.app.reminder.ui.utils.GalleryGlideDownSampleStrategy

class QuickAddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var actionView: ImageView? = null
    var badgeView: View? = null
    var checkBox: CheckBox? = null
    var containerView: View? = null
    var dividerView: View? = null
    var iconView: ImageView? = null
    var subtitle: String? = null
    var selectionOverlay: ImageView? = null

    fun updateContentDescriptions() {
        val view = this.itemView
        val context = view.context
        val badgeView = this.badgeView
        // The row reads as selected while the badge is visible (0 is View.VISIBLE) and as a button
        // otherwise. The icon and action views are always announced as buttons.
        AccessibilityUtils.setRoleDescription(view, if (badgeView != null && badgeView.visibility == 0) context.getString(R.string.welnetix_nlg_talkback_selected) else context.getString(R.string.welnetix_nlg_talkback_button))
        AccessibilityUtils.setRoleDescription(this.iconView, context.getString(R.string.welnetix_nlg_talkback_button))
        AccessibilityUtils.setRoleDescription(this.actionView, context.getString(R.string.welnetix_nlg_talkback_button))
    }

    fun setSelectedState(isChecked: Boolean) {
        val checkBox = this.checkBox
        if (checkBox != null) checkBox.isChecked = isChecked
        // The foreground is cleared when unchecked; otherwise a recycled holder would keep the
        // overlay from its previous item.
        if (isChecked) {
            val selectionOverlay = this.selectionOverlay
            if (selectionOverlay != null) selectionOverlay.foreground = ColorDrawable(this.itemView.context.getColor(R.color.quick_add_item_selection_overlay_color))
        } else {
            val selectionOverlay = this.selectionOverlay
            if (selectionOverlay != null) selectionOverlay.foreground = null
        }
    }

    fun setAccessibilityLabel(subtitle: String?) {
        val view = this.itemView
        val context = view.context
        val actionLabel = context.getString(R.string.data_controls_category_type_add)
        val checkBox = this.checkBox
        // The title depends on the checkbox, so setSelectedState has to run first for a changed
        // state to be read. A null subtitle is appended as the text "null".
        val title = if (checkBox != null && checkBox.isChecked) context.getString(R.string.uninstall) else context.getString(R.string.apm_tracker_desc)
        val contentDescription = title + ", " + subtitle
        view.contentDescription = contentDescription
        val actionView = this.actionView
        // The action view gets its own label, made of the add label, a space and the subtitle.
        if (actionView != null) {
            actionView.contentDescription = actionLabel + " " + subtitle
        }
    }

    companion object {
        @JvmField
        val sharedHelper: GalleryGlideDownSampleStrategy = GalleryGlideDownSampleStrategy()
    }
}
