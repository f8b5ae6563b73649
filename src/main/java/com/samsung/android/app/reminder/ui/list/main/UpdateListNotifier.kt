package com.samsung.android.app.reminder.ui.list.main

/** The tip controller's link to the main list presenter: a value handed to it refreshes the list. */
class UpdateListNotifier(presenter: MainListPresenter) : ComposeConsumer(presenter) {
    override fun accept(value: Any?) {
        (callback as MainListPresenter).refresh()
    }
}
