/*
 * When getting the current location fails, logs the error and falls back to the owner's
 * empty-reminder Single on the io scheduler. The observer ignores the emitted value. It is kept in
 * the owner's disposables so disposing them cancels the fallback.
 */
package app.reminder.create2

import android.content.Context
import android.os.Bundle
import app.log3.WelnetixUtils
import callbacks.ReminderCallback as ResultCallback
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver

internal class LocationErrorFallback(
    private val context: Context,
    private val bundle: Bundle,
    private val callback: ResultCallback,
    private val owner: ParkingReminderCreator,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        WelnetixUtils.logError("[CREATE PARKING REMINDER] Fail to get current Location: $throwable")

        val single = owner.createEmptyReminderSingle(context, bundle, callback)
            .subscribeOn(Schedulers.io())
        val observer = ConsumerSingleObserver<String>(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING)
        single.subscribe(observer)
        owner.disposables.add(observer)
    }
}
