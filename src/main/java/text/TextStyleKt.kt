/*
 * Styles a TextView for a struck or plain state. When struck, the text and links take the
 * secondary color and the strike flag is set. When plain, the text takes the tertiary color, the
 * links take the primary color, and the flag is cleared.
 */
package text

import android.content.Context
import android.graphics.Paint
import android.widget.TextView
import com.samsung.android.app.reminder.R

fun applyStrikeThrough(textView: TextView, strikeThrough: Boolean) {
    val context = textView.context
    val paintFlags = textView.paintFlags
    val resolveSystemSecondaryTextColor: Int = if (strikeThrough) R.color.sesl_secondary_text_color else R.color.sesl_tertiary_text_color
    // The color is resolved with a null theme, so only the resource values apply.
    val resolveShareSystemSecondaryTextColor: Int = context.resources.getColor(resolveSystemSecondaryTextColor, null)
    textView.setLinkTextColor(if (strikeThrough) resolveShareSystemSecondaryTextColor else context.resources.getColor(R.color.sesl_primary_text_color, null))
    textView.setTextColor(resolveShareSystemSecondaryTextColor)
    // "or" sets the strike-through flag and "and inv" clears it, leaving every other
    // paint flag as it was.
    textView.setPaintFlags(if (strikeThrough) (paintFlags or Paint.STRIKE_THRU_TEXT_FLAG) else (paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()))
}
