package app.garrovo

import com.google.protobuf.ByteString
import app.sync.SyncCallback
import com.samsung.android.app.reminder.base.constant.DataConstants.SyncState

/**
 * One object serves two roles: presenter must be a GarroVoSettingsPresenter for sync callbacks
 * and a ByteString for c and size, or the cast throws.
 */
class SyncStateListener(val presenter:Any) : SyncCallback {
    override fun onSucceeded() {
        (presenter as GarroVoSettingsPresenter).updateSyncState(SyncState.DONE)
    }

    override fun onFailed(funcName: String) {
        (presenter as GarroVoSettingsPresenter).updateSyncState(SyncState.FAILED)
    }

    fun c(index: Int): Byte {
        return (presenter as ByteString).byteAt(index)
    }

    override fun onStart() {
        (presenter as GarroVoSettingsPresenter).updateSyncState(SyncState.SYNC)
    }

    override fun onStop() {
        (presenter as GarroVoSettingsPresenter).updateSyncState(SyncState.CANCELED)
    }

    fun size(): Int {
        return (presenter as ByteString).size()
    }

}
