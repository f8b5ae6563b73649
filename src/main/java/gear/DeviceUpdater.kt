package gear

import app.data.ConnectionInfo

/**
 * Base of the channels that carry a JSON payload to the wearable (explicit broadcast or content
 * provider call). GearCore holds one and hands it the JSON built from a bundle.
 */
abstract class DeviceUpdater {

    /** Delivers [json] over this channel; false when it could not be sent. */
    abstract fun send(json: String, connectionInfo: ConnectionInfo): Boolean

    fun sendJson(json: String, connectionInfo: ConnectionInfo): Boolean = send(json, connectionInfo)
}
