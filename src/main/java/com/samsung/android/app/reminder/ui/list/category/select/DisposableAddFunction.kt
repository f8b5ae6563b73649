/*
 * Adds each Disposable it is invoked with to the given CompositeDisposable, so that all of them
 * are released together with it.
 */
package com.samsung.android.app.reminder.ui.list.category.select

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

@Suppress("MatchingDeclarationName")
class DisposableAddFunction(private val receiver: CompositeDisposable) : (Disposable) -> Unit {
    override fun invoke(subscription: Disposable) {
        receiver.add(subscription)
    }
}
