// Stand-in for the maker's SCPM key-sync (KPS) SDK task that delivers an immediate key sync result on a worker thread.
package kps

import java.util.function.Consumer

class KeySyncResultHandler(private val callback: Consumer<KeySyncResult>, private val result: KeySyncResult) : Runnable {
    override fun run() {
        callback.accept(result)
    }
}
