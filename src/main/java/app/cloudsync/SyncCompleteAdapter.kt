/*
 * Unboxes the value as Int and passes it to listener.onResultCode, then returns Unit. A null value
 * or a non-Int value throws.
 */
package app.cloudsync

class SyncCompleteAdapter(val listener: ResultCodeCallback) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        val syncType = (value as Int?)!!
        listener.onResultCode(syncType)
        return Unit
    }
}
