/*
 * Saves the reminder on Enter key release while unsaved and consumes the event either way; only a
 * successful save hides the keyboard and signals repeatSubject.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.KeyEvent
import android.view.View
import app.annotations2.ActivityHelper

class EnterKeyListener(val view: QuickAddPresenter2) : View.OnKeyListener {
    override fun onKey(view: View?, i: Int, event: KeyEvent): Boolean {
        val view = this.view
        var result = false
        if (!view.saved && i == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            if (!view.saveReminder()) {
                return true
            }
            ActivityHelper.hideSoftInputFromView(view.activity, view.editText)
            QuickAddSubjects.repeatSubject.onNext(Unit)
            return true
        }
        // Other keys, key-down events and presses after a save return false, so normal handling
        // continues.
        return result
    }
}
