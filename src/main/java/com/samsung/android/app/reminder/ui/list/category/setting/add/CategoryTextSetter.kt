/*
 * A Runnable that fills the name field with the display title of the fragment's current category;
 * when getCategory returns null, the field is left as it is.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import androidx.appcompat.widget.AppCompatEditText
import com.samsung.android.app.reminder.base.utils.SpaceUtils

class CategoryTextSetter(val fragment: AddCategoryFragment, val editText: AppCompatEditText) : Runnable {
    override fun run() {
        val category = fragment.getCategory()
        if (category != null) {
            val context = editText.context
            // The title comes from SpaceUtils, using type, space id, name and group id together,
            // not from the name alone.
            editText.setText(
                SpaceUtils.getCategoryTitle(
                    category.type, context, category.spaceId, category.name, category.groupId
                )
            )
        }
    }
}
