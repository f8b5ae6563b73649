/*
 * Forwards each received boolean to the delegate's setupActions.
 */
package com.samsung.android.app.reminder.ui.list.search

import java.util.function.Consumer

class SearchViewBoolConsumer(private val delegate: SearchViewDelegate) : Consumer<Boolean> {
    override fun accept(value: Boolean) {
        delegate.setupActions(value)
    }
}
