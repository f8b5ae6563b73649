/*
 * A Runnable that shows the given string resource as a toast when run.
 */
package app.toast

import android.content.Context
import app.log2.ToastUtils

class ShowResourceToastTask(val context: Context, val resId: Int) : Runnable {
    override fun run() {
        ToastUtils.showToastIfContext(context, context.getString(resId))
    }
}
