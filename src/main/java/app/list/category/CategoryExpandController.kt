/*
 * Drives the expand and collapse of a category grid and keeps its toggle icon in step with that
 * state. The shared expanded flag starts from a stored preference. animateExpand reads that flag
 * to size and fade the grid's RecyclerView, either animated or at once. updateExpandIcon reads the
 * same flag to set the icon rotation, the accessibility state, the role text and the tooltip.
 * Callers change expanded first and then call both methods so the grid and the icon agree.
 */
package app.list.category

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.ViewCompat
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import app.accessibility.RoleAccessibilityDelegate
import app.log2.AppLogger
import app.sync.GarroVoUtils

internal class CategoryExpandController(
    @JvmField val context: Context,
    val holder: ExpandHolder,
    val expandLayout: View,
    val expandIcon: ImageView,
    val expandedHeightProvider: ListHeightCalculator,
    val alphaProvider: () -> Float,
    @JvmField val holderProvider: ValueWrapper,
    @JvmField val viewModelProvider: ListLayoutHolder,
    @JvmField val stateProvider: CategoryListAdapter,
    @JvmField val callbackProvider: ContextToastInvoker
) {
    /**
     * Starts from the "preferences_list_category_expand_value" preference and defaults to true.
     * The context comes from holderProvider.value, which must be a ListCategoryViewHolder or the
     * cast throws.
     */
    @JvmField var expanded = GarroVoUtils.getCommonPreferences((holderProvider.value as ListCategoryViewHolder).itemView.context)
        .getBoolean("preferences_list_category_expand_value", true)

    fun animateExpand(animate: Boolean) {
        val rv = holder.categoryHolder.recyclerView ?: return
        // The provider's result must be an Int or this cast throws. A value of 0 disables the
        // animated path below.
        val expandedHeight = expandedHeightProvider() as Int
        val alpha = alphaProvider()
        val targetAlpha = if (expanded) alpha else 0.0f
        // -2 is WRAP_CONTENT; a collapsed list gets zero height
        val targetHeight = if (expanded) -2 else 0

        // With expandedHeight 0 there is no span to animate, so the end state is applied at once.
        if (animate && expandedHeight != 0) {
            // For example, expanding with expandedHeight 400 animates 0 to 400, and collapsing
            // animates 400 to 0. The end listener then receives the final alpha and height.
            val from = if (expanded) 0 else expandedHeight
            val to = if (expanded) expandedHeight else 0
            val animator = ValueAnimator.ofInt(from, to).apply {
                duration = 300L
                interpolator = PathInterpolator(0.22f, 0.5f, 0.0f, 1.0f)
            }
            animator.addUpdateListener(AlphaUpdateListener(rv, alpha, expandedHeight))
            animator.addListener(AlphaResetAnimatorListener(rv, targetAlpha, targetHeight))
            animator.start()
        } else {
            // Without animation, the final alpha and height are set directly: alpha and wrap
            // content when expanded, 0 and 0 when collapsed.
            rv.alpha = targetAlpha
            LayoutParamsUtils.setLayoutHeight(rv, targetHeight)
        }
    }

    fun updateExpandIcon() {
        // -180 degrees flips the arrow while the grid is expanded, and 0 restores it when
        // collapsed.
        val rotation = if (expanded) -180.0f else 0.0f
        val stateKey = if (expanded) R.string.category_list_expanded else R.string.category_list_collapsed
        // The state string is formatted with the expand label, and the same text becomes the
        // tooltip.
        val stateDesc = context.getString(stateKey, context.getString(R.string.category_list_expand))
        val action = context.getString(R.string.talkback_swipeup_swipedown)

        val delegate = RoleAccessibilityDelegate().apply {
            this.stateDescription = stateDesc
            this.roleDescription = action
        }

        val target: View = expandLayout
        if (target == null) {
            AppLogger.logError("AccessibilityUtils\$Builder", "cannot set accessibility")
        } else {
            ViewCompat.setAccessibilityDelegate(target, delegate)
        }

        TooltipCompat.setTooltipText(target, stateDesc)

        // The rotation is written only when it differs, which avoids a redundant view update.
        if (expandIcon.rotation != rotation) {
            expandIcon.rotation = rotation
        }
    }
}
