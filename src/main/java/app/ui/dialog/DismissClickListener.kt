package app.ui.dialog

import android.content.DialogInterface

class DismissClickListener(val fragment: DeleteCategoryDialogFragment): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog closes itself; nothing else to do here.
    }
}
