/*
 * When the confirm button is clicked, stores the preference that the create confirmation has been
 * accepted, using the builder's context, then saves the category under the fragment's current edit
 * text.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import android.content.DialogInterface
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import androidx.appcompat.app.AlertDialog

class CreateConfirmClickListener(
    private val holder: AlertDialog.Builder,
    private val fragment: AddCategoryFragment
) : DialogInterface.OnClickListener {

    override fun onClick(d: DialogInterface, which: Int) {
        PreferenceUtils.putBoolean2(holder.context, "acceptCreateConfirmFirstRun", true)
        fragment.viewModel.saveCategory(fragment.getEditTextValue())
    }

}
