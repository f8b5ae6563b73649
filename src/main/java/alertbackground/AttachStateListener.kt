/*
 * Waits for a view's first attach, unregisters itself so it fires only once, and then posts the
 * fragment's cutout margin adjustment to the view's queue.
 */
package alertbackground

import android.view.View

class AttachStateListener(val owner: AlertBackgroundSettingsFragment)
    : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View){
        view.removeOnAttachStateChangeListener(this)
        view.post({
            owner.adjustBottomMarginForCutout()
        })
    }
    override fun onViewDetachedFromWindow(view: View){

    }

}
