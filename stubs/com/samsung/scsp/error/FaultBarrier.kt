// Stand-in for the maker's SCSP SDK class com.samsung.scsp.error.FaultBarrier: runs a block and turns what it throws into a Result / a default value instead of letting it escape.
package com.samsung.scsp.error

object FaultBarrier {
    private val log = Logger.get("FaultBarrier")

    fun interface ThrowableRunnable {
        @Throws(Throwable::class)
        fun run()
    }

    fun interface ThrowableSupplier<T> {
        @Throws(Throwable::class)
        fun get(): T
    }

    /** A supplied value (or the default when the supplier threw) and what was thrown. */
    class ObjectResult<T>(@JvmField val obj: T, @JvmField val e: Throwable?)

    /** Runs the block; a throw becomes a failed Result (logged unless silent). */
    @JvmStatic
    @JvmOverloads
    fun run(runnable: ThrowableRunnable, silent: Boolean = false): Result = try {
        runnable.run()
        Result()
    } catch (t: Throwable) {
        if (!silent) log.i("run failed: $t")
        Result.of(t)
    }

    @JvmStatic
    @JvmOverloads
    fun <T> get(supplier: ThrowableSupplier<T>, defaultValue: T, silent: Boolean = false): ObjectResult<T> = try {
        ObjectResult(supplier.get(), null)
    } catch (t: Throwable) {
        if (!silent) log.i("get failed: $t")
        ObjectResult(defaultValue, t)
    }
}
