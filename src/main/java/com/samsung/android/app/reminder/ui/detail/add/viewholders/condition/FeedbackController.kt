/*
 * Supplies the rows of the condition dialog's radio list from the lists and maps held by
 * ConditionDialogController. Row i takes its name from primaryItems and its date from
 * secondaryItems. Its section key comes from getKeyAt, and its checked state and section header
 * come from the key's start offset in primaryOffsets and the chosen offset in values.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.TextView
import com.samsung.android.app.reminder.R
import strings.StringUtils
import app.text.locale.LocaleTextUtils

class FeedbackController(
    val controller: ConditionDialogController,
    context: Context,
    model: ArrayList<*>?
) :
    ArrayAdapter<Any?>(
        context,
        2131559201, model as MutableList<Any?>
    ) {
    /**
     * The count follows the controller's primaryItems, so secondaryItems must be at least as long,
     * or getView throws on the index.
     */
    override fun getCount(): Int {
        return controller.primaryItems.size
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
        val view = view
                ?: LayoutInflater.from(context).inflate(
                    2131559201, viewGroup,
                    false
                )
        val textId = view.findViewById<TextView>(R.id.name_text)!!
        val textDate = view.findViewById<TextView>(R.id.date_text)!!
        val subjectId = view.findViewById<RadioButton>(R.id.radio_btn)!!
        val name = controller.primaryItems[i] as String
        val date = controller.secondaryItems[i] as String
        textId.text = name
        textDate.text = date
        // A blank date hides the date line.
        textDate.visibility = if (LocaleTextUtils.isBlankText(date)) View.GONE else View.VISIBLE
        val index = controller.getKeyAt(i)
        // Selected row is the section's start index plus the stored offset
        val selectedActivityIndex =
            (controller.primaryOffsets[index] ?: 0) + (controller.values?.get(index) ?: 0)
        val checked = selectedActivityIndex == i
        subjectId.isChecked = checked
        subjectId.visibility = View.VISIBLE
        // The date part is followed by ", " only when the date is non-empty, before the label and
        // the checked or unchecked state are added.
        var contentDescription = "$name, $date"
        if (date.length > 0) {
            contentDescription = StringUtils.concat(contentDescription, ", ")
        }
        contentDescription += context.getString(2131951938) + ", " +
                if (checked) context.getString(2131954052) else context.getString(
                    2131954049
                )
        view.contentDescription = contentDescription
        // Headers are handled only when there is more than one key. A header shows on the first
        // row of a section, except when that section starts at offset 0; otherwise it is left as
        // inflated.
        if ((controller.keys?.size ?: 0) > 1) {
            val headerIndex: String?
            headerIndex = controller.getKeyAt(i)
            val headerView: View? = view.findViewById(R.id.header_item_container)
            if (headerView != null) {
                headerView.visibility =
                    if ((controller.primaryOffsets[headerIndex] ?: 0) > 0 && controller.primaryOffsets[headerIndex] == i) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }
        return view
    }
}
