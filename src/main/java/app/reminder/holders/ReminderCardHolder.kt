/*
 * Row holder whose divider height follows either a set collapsed height or a resource-derived
 * default, and every bind variant calls updateCardHeight. That method picks a target, then
 * animates the divider from its current height or sets it directly, sharing animationState with
 * the height and clear listeners. Recycling cancels the running animator.
 */
package app.reminder.holders

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import app.ui.DeviceChecker
import app.ui.animation.AnimationState
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.KeyboardUtils
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.BaseReminderViewHolder

class ReminderCardHolder(initView: View) : BaseReminderViewHolder(initView) {
    /**
     * Zero or less means unset, and updateCardHeight then falls back to resource dimensions.
     */
    var collapsedHeight = 0
    val animationState = AnimationState()
    val divider: View = itemView.findViewById<View>(R.id.divider)!!

    override fun bindContent(reminder: Reminder) {
        updateCardHeight()
    }

    override fun bindDisabled(reminder: Reminder) {
        updateCardHeight()
    }

    override fun bindPending(reminder: Reminder) {
        updateCardHeight()
    }

    /** The mark-as-done row holds nothing to select. */
    override fun isCheckable(): Boolean = false

    override fun onViewRecycled() {
        animationState.apply {
            animator?.cancel()
            animator = null
        }
    }

    fun updateCardHeight() {
        var targetHeight = collapsedHeight
        val dividerView = divider

        // On a tablet with the keyboard hidden, the target is the sum of two dimensions; otherwise
        // it is only the first.
        if (targetHeight <= 0) {
            targetHeight = if (DeviceChecker.isTablet(dividerView.context) &&
                !KeyboardUtils.isShown(dividerView.context)) {
                itemView.resources.getDimensionPixelSize(2131168577) +
                        itemView.resources.getDimensionPixelSize(2131167291)
            } else {
                itemView.resources.getDimensionPixelSize(2131168577)
            }
        }

        animationState.let { state ->
            dividerView.layoutParams?.let { params ->
                val currentHeight = params.height
                if (currentHeight != targetHeight) {
                    // Cancelling first stops the old animator from writing heights over the new
                    // target; its clear listener nulls the state before the new animator is
                    // stored.
                    state.animator?.cancel()

                    // Animate from the current height when allowed, otherwise jump straight to the target
                    val canAnimate = state.canAnimate.invoke(dividerView) as Boolean
                    // A current height of zero or less, such as WRAP_CONTENT (-2) or MATCH_PARENT
                    // (-1), cannot be a start value, so the height is set directly.
                    if (canAnimate && currentHeight > 0) {
                        state.animator = (state.animatorFactory.invoke(currentHeight, targetHeight) as ValueAnimator).apply {
                            duration = 180L
                            addUpdateListener(HeightAnimatorListener(state, dividerView))
                            addListener(ClearAnimatorListener(state))
                            start()
                        }
                    } else {
                        state.animator = null
                        dividerView.layoutParams?.let { updateParams ->
                            updateParams.height = targetHeight
                            dividerView.layoutParams = updateParams
                        }
                    }
                }
            }
        }

        (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // When the row has margin params, its bottom margin is reset to zero on every update.
            bottomMargin = 0
        }?.also { updatedParams ->
            itemView.layoutParams = updatedParams
        }
    }
}
