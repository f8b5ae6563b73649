// Stands in for the maker's Material fork class com.google.android.material.oneui.dividerbuttonlayout.DividerButton.
package com.google.android.material.oneui.dividerbuttonlayout

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One button of a DividerButtonLayout: an optional icon and a label, centred, clickable with the
 * theme's item ripple.
 */
open class DividerButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView = ImageView(context)
    private val textView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        isClickable = true
        isFocusable = true
        val value = TypedValue()
        if (context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true) && value.resourceId != 0) {
            setBackgroundResource(value.resourceId)
        }
        iconView.visibility = GONE
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        textView.gravity = Gravity.CENTER
        textView.maxLines = 2
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun getTextView(): TextView? = textView

    fun setText(text: CharSequence?) {
        textView.text = text
        contentDescription = text
    }

    fun setIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
        iconView.visibility = if (icon == null) GONE else VISIBLE
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        textView.isEnabled = enabled
        iconView.isEnabled = enabled
        alpha = if (enabled) 1f else 0.4f
    }
}
