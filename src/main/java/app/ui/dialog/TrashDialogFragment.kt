/*
 * Asks for confirmation before clearing the trash, with the positive button running
 * ClearTrashClickListener. onAttach records the host context and, if the host implements the
 * presenter contract, uses it as listener. onDetach clears only the listener, so a click arriving
 * after detach does nothing.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.samsung.android.app.reminder.R
import androidx.appcompat.app.AlertDialog
import com.samsung.android.app.reminder.ui.list.MainListPresenter as BaseListContract

class TrashDialogFragment : DialogFragment() {
    var listener: BaseListContract? = null
    var hostContext: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseListContract) {
            listener = context
        }
        this.hostContext = context
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // size is null without arguments. With arguments but no "size" key, getInt yields 0.
        val size = if (arguments != null) Integer.valueOf(requireArguments().getInt("size")) else null
        val context = hostContext
        val alertDialog = context?.let {
            val builder = AlertDialog.Builder(it)
            // A null size selects quantity 0 and is passed as-is as the format argument.
            builder.setMessage(context.getResources().getQuantityString(R.plurals.delete_reminders_from_trash, size?.toInt() ?: 0, size))
            builder.setPositiveButton(R.string.delete, ClearTrashClickListener(this))
            builder.setNegativeButton(R.string.cancel, null)
            builder.create()
        } as AlertDialog
        // The show listener gets requireContext(), while the builder above used hostContext.
        alertDialog.setOnShowListener(DateAlarmScheduler(alertDialog, requireContext()))
        return alertDialog
    }
}
