/*
 * Binds a card header whose icon tint, title and subtitle colors and spoken description are set in
 * applyCategoryStyle. Each choice follows the shared holder's userCategoryReorder flag. The three
 * views passed to the superclass come from the inflated view. Touch and click handling is wired
 * once, at construction, to the shared holder's callback.
 */
package app.list.category

import com.samsung.android.app.reminder.R

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import androidx.core.content.res.ResourcesCompat

class CategoryHeaderHolder(
    val holder: ListCategoryViewHolder,
    view: View
) : ElevatedCardViewHolder(
    view,
    view.requireViewById(R.id.previous_action_image_view),
    view.requireViewById(R.id.complete_action_title),
    view.requireViewById(R.id.date_filter_view)
) {
    val iconView: ImageView = view.requireViewById(R.id.chat_header_profile_chat_bot)

    /**
     * Listeners are attached only when the callback exists at construction. A click reports
     * onCheckedChanged(false), and touches go through TouchCancelListener.
     */
    init {
        val callback = holder.callback
        if (callback != null) {
            itemView.setOnTouchListener(TouchCancelListener(callback))
            view.setOnClickListener { callback.onCheckedChanged(false) }
        }
    }

    override fun bindItem(position: Int) {
        applyCategoryStyle()
    }

    /**
     * Runs on every bind, so a recycled view is restyled each time. With the flag set, the sec
     * colors win. Otherwise the subtitle uses the high-contrast color when that theme is on, and
     * the coui medium color when it is off.
     */
    fun applyCategoryStyle() {
        val context = itemView.context
        val isBrandNewScheme = holder.userCategoryReorder

        val icon = ContextCompat.getDrawable(context, R.drawable.bed)
        // A missing drawable skips tinting, and the icon view is then cleared.
        icon?.let { drawable ->
            drawable.setTintMode(PorterDuff.Mode.SRC_IN)
            val tintResId = if (isBrandNewScheme) R.color.sec_color_primary else R.color.coui_color_secondary
            drawable.setTintList(ResourcesCompat.getColorStateList(context.resources, tintResId, context.theme))
        }
        iconView.setImageDrawable(icon)

        titleView.setTextColor(context.getColor(if (isBrandNewScheme) R.color.sec_text_color_primary else R.color.coui_color_on_surface_high))
        subtitleView.setTextColor(
            context.getColor(
                if (isBrandNewScheme) R.color.sec_text_color_secondary
                else if (FeatureUtils2.isHighContrastTheme(context)) R.color.color_category_card_sub_title
                else R.color.coui_color_on_surface_medium
            )
        )

        itemView.contentDescription = context.getString(R.string.add_reminder) + ", " + context.getString(R.string.create_reminder_manually)
    }
}
