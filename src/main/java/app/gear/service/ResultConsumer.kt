/*
 * Passes each update result to the store, keyed by the message id of the request this consumer was
 * built for.
 */
package app.gear.service

import app.data.ConnectionInfo
import app.gear2.GearDeviceUpdater
import reminder.gear.update.DeviceUpdateData
import java.util.function.Consumer

class ResultConsumer(
    val store: GearDeviceUpdater,
    val request: ConnectionInfo
) : Consumer<DeviceUpdateData?> {

    override fun accept(o: DeviceUpdateData?) {
        // Throws before the store is touched if the request has no received message id.
        val messageId = request.receivedMessageId!!
        store.updateDevice(messageId, o)
    }
}
