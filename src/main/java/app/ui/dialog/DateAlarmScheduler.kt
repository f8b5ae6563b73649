package app.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.samsung.android.app.reminder.R

/**
 * Shown-listener of a permanent delete confirmation: once the dialog is shown its message is
 * recoloured; a missing message view leaves the colour unchanged.
 */
class DateAlarmScheduler(private val dialog: AlertDialog, private val context: Context) :
    DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        val messageView = dialog.findViewById<TextView>(android.R.id.message)
        messageView?.setTextColor(context.getColor(R.color.text_color_on_show_listener_on_show))
    }
}
