package app.cloudsync

import app.functions.ConnectionFunction

class SyncStateAdapter(val listener: ResultCodeCallback) : ConnectionFunction {
    override fun invoke(value: Any?): Any {
        // A null result code fails here with a NullPointerException before the listener runs.
        val type = (value as Int?)!!
        listener.onResultCode(type)
        return Unit
    }
}
