/*
 * A Runnable that, when run, formats the string resource with its one argument and shows the
 * result as a toast.
 */
package app.toast

import android.content.Context
import app.log2.ToastUtils

class ShowFormattedToastTask(val resId: Int, val argument: String, val context: Context) :
    Runnable {
    override fun run() {
        ToastUtils.showToastIfContext(context, context.getString(resId, argument))
    }
}
