/*
 * Receives the ids confirmed in the delete dialog as a List<String> and passes a fresh ArrayList
 * copy to the view model's onConfirmDelete.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import androidx.core.util.Consumer

class IdsConsumer(private val fragment: CategoryFragment) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val list = value as List<String>
        fragment.getViewModel().onConfirmDelete(java.util.ArrayList(list))
    }
}
