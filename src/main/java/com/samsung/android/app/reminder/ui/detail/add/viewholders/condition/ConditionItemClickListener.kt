package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.view.View
import android.widget.AdapterView

/**
 * A row of the condition rule dialog was tapped: the row becomes the selected entry of its key
 * (the position counted from the key's first row) and the radio buttons are redrawn. The choice
 * is committed by the dialog's confirm button.
 */
class ConditionItemClickListener(
    private val controller: ConditionDialogController,
    private val adapter: FeedbackController
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val key = controller.getKeyAt(position)
        val start = controller.primaryOffsets[key] ?: 0
        val values = controller.values ?: HashMap<String?, Int>().also { controller.values = it }
        values[key] = position - start
        adapter.notifyDataSetChanged()
    }
}
