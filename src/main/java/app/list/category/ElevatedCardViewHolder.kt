/*
 * Base holder for a grid card that can be raised or lowered. setElevated lifts the container by a
 * Z translation and shows or hides one layer of its LayerDrawable background. Subclasses fill in
 * content in bindItem. bind then resets the background, outline clipping, margins and elevation,
 * so a recycled card never keeps an earlier raised state.
 */
package app.list.category

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.log2.DisplayUtils
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import com.samsung.android.app.reminder.ui.common.utils.ViewUtils

abstract class ElevatedCardViewHolder(
    view: View,
    val containerView: View,
    val titleView: TextView,
    val subtitleView: TextView
) : RecyclerView.ViewHolder(view), ElevatableCard {

    companion object {
        private const val ELEVATED_Z_TRANSLATION = 5.0f
        private const val ICON_LAYER_ID = 2131363440

        /**
         * Raised means translationZ 5 and the layer fully opaque (255). Lowered means 0 and fully
         * transparent. A background that is not a LayerDrawable only gets the Z change.
         */
        fun setElevated(view: View, isElevated: Boolean) {
            view.translationZ = if (isElevated) ELEVATED_Z_TRANSLATION else 0.0f
            val background = view.background
            if (background is LayerDrawable) {
                val drawable: Drawable = background.findDrawableByLayerId(ICON_LAYER_ID)
                drawable.alpha = if (isElevated) 255 else 0
            }
        }
    }

    init {
        containerView.clipToOutline = true
        DisplayUtils.applyFontScaleLimit(this.titleView, 1.1f)
        DisplayUtils.applyFontScaleLimit(this.subtitleView, 1.1f)
    }

    abstract fun bindItem(position: Int)

    fun bind(position: Int) {
        bindItem(position)
        // The background is replaced after bindItem, so nothing a subclass sets on the container's
        // background survives. Clipping is set again right after so it follows the new
        // background's outline.
        ViewUtils.setBackground(this.containerView, 2131231421)
        this.containerView.clipToOutline = true
        // Half of the dimension goes on every side, so two neighbouring cards end up one full
        // dimension apart.
        val marginSmall = itemView.resources.getDimensionPixelOffset(2131166138) / 2
        LayoutParamsUtils.applyMarginParams(itemView, UniformMarginApplier(marginSmall))
        setElevated(this.containerView, false)
    }

    final override fun reset() {
        setElevated(this.containerView, false)
        this.containerView.clipToOutline = true
    }

    final override fun elevate() {
        setElevated(this.containerView, true)
    }
}
