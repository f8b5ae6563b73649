package com.samsung.android.app.calendar.commonlocationpicker.location.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.app.calendar.commonlocationpicker.R

/**
 * The box over the picker's map: the address of the picked point (up to a few lines) and a
 * button that moves the map to the device's current location.
 */
class PickerLocationBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Address of the picked point; the map screen limits its lines by orientation. */
    val addressText: TextView = TextView(context).apply {
        maxLines = 5
    }

    private val currentLocationButton: ImageButton = ImageButton(context).apply {
        setImageResource(android.R.drawable.ic_menu_mylocation)
        setColorFilter(context.getColor(R.color.current_location_button_tint_color))
        setBackgroundColor(Color.TRANSPARENT)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = resources.getDimensionPixelSize(R.dimen.location_box_text_container_padding_vertical)
        setPadding(padding, padding, padding, padding)
        addView(addressText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
            marginStart = resources.getDimensionPixelSize(R.dimen.location_box_text_container_margin_start)
        })
        addView(currentLocationButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Runs the listener when the current-location button is pressed. */
    fun setPickerLocationBoxListener(listener: () -> Unit) {
        currentLocationButton.setOnClickListener { listener() }
    }

    fun setText(text: CharSequence?) {
        addressText.text = text
    }
}
