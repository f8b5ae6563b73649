package com.samsung.android.app.reminder.ui.detail.add

class AddModel {

    /**
     * What a cancel request leads to: a save prompt, a discard prompt, or leaving at once.
     */
    enum class CancelAction {
        SHOW_SAVE_DIALOG,
        SHOW_DISCARD_DIALOG,
        CANCEL_IMMEDIATELY
    }

}
