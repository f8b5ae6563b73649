/*
 * Treats any received error as false and calls the delegate's setupActions with false.
 */
package com.samsung.android.app.reminder.ui.list.search

import java.util.function.Consumer

class SearchViewErrorConsumer(private val delegate: SearchViewDelegate) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        delegate.setupActions(false)
    }
}
