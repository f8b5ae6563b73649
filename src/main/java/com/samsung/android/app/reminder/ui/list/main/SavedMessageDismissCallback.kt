package com.samsung.android.app.reminder.ui.list.main

/** Forgets the fragment's "saved" snack bar once it is dismissed. */
class SavedMessageDismissCallback(private val fragment: MainListFragment) : Runnable {
    override fun run() {
        fragment.snackBarQueue = null
    }
}
