package app.parking.location

import io.reactivex.functions.Consumer

/**
 * Error end of a location stream: hands the throwable to the fallback it wraps (a Kotlin
 * function such as RetryLocationFallback).
 */
class StreamCloser(val target: Any) : Consumer<Throwable> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(throwable: Throwable) {
        (target as (Throwable) -> Unit).invoke(throwable)
    }
}
