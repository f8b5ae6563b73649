/*
 * Passes the unboxed Int to listener.onResultCode. A null value throws NullPointerException, and a
 * non-Int throws ClassCastException.
 */
package app.cloudsync

class SyncStateAdapter(val listener: ResultCodeCallback) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        val type = (value as Int?)!!
        listener.onResultCode(type)
        return Unit
    }
}
