/*
 * Handles the editor action with id 6 while nothing is saved. An enabled save button triggers a
 * save, which on success hides the keyboard and signals repeatSubject; a disabled button only
 * signals repeatSubject.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.KeyEvent
import android.widget.TextView
import app.annotations2.ActivityHelper

class EditorActionListener(val view: QuickAddPresenter2) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        val view = this.view
        if (!view.saved && i == 6) {
            var enabled = view.saveButton.isEnabled
            if (enabled) {
                val saved = view.saveReminder()
                if (saved) {
                    ActivityHelper.hideSoftInputFromView(view.activity, view.editText)
                    QuickAddSubjects.repeatSubject.onNext(Unit)
                }
            } else {
                QuickAddSubjects.repeatSubject.onNext(Unit)
            }
        }
        // Returning false leaves the event unconsumed in every case.
        return false
    }
}
