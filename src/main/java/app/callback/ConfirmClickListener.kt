/*
 * On the positive button, passes the fragment's group id and name as a Pair to its listener, and
 * does nothing when no listener is attached.
 */
package app.callback

import android.content.DialogInterface

class ConfirmClickListener(val fragment: ProfileDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val pairReceived = fragment.listener
        if (pairReceived != null) {
            pairReceived.onPairReceived(Pair(fragment.groupId, fragment.groupName))
        }
    }
}
