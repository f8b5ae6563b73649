package app.reminder.create2

import com.samsung.android.app.reminder.model.repository.ActionCallback
import io.reactivex.SingleEmitter

/**
 * Error callback of a repository save: ends the waiting Single with an error, which its
 * observer's error handler then reports.
 */
internal class EmitterErrorCallback(private val emitter: SingleEmitter<String>) : ActionCallback {
    override fun onComplete() {
        emitter.tryOnError(IllegalStateException("Fail to save Reminder"))
    }
}
