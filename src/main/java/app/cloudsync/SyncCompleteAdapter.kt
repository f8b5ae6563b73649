package app.cloudsync

import app.functions.ConnectionFunction

class SyncCompleteAdapter(val listener: ResultCodeCallback) : ConnectionFunction {
    override fun invoke(value: Any?): Any {
        // A null sync type fails here with a NullPointerException before the listener runs.
        val syncType = (value as Int?)!!
        listener.onResultCode(syncType)
        return Unit
    }
}
