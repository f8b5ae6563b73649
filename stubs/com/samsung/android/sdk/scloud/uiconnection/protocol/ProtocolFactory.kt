// Stand-in for the Samsung Cloud SDK's ProtocolFactory: turns UI-connection Messages into Protocols and back.
package com.samsung.android.sdk.scloud.uiconnection.protocol

import android.os.Bundle
import android.os.Message

object ProtocolFactory {
    private const val COMMAND = "command"
    private const val DATA = "data"

    @JvmStatic
    fun createProtocol(command: String?): Protocol = Protocol(Protocol.ControlCommand(command), null)

    @JvmStatic
    fun createProtocol(controlData: ControlData?, command: String?): Protocol =
        Protocol(Protocol.ControlCommand(command), controlData)

    /** The protocol a message carries, or null when it carries no command. */
    @JvmStatic
    fun getProtocol(msg: Message?): Protocol? {
        val bundle = msg?.data ?: return null
        val command = bundle.getString(COMMAND) ?: return null
        val data = bundle.getBundle(DATA)?.let { SyncControlData.fromBundle(it) }
        return Protocol(Protocol.ControlCommand(command), data)
    }

    @JvmStatic
    fun obtain(protocol: Protocol): Message {
        val msg = Message.obtain()
        msg.data = Bundle().apply {
            putString(COMMAND, protocol.getControlCommand()?.getCommand())
            protocol.getControlData()?.let { putBundle(DATA, it.toBundle()) }
        }
        return msg
    }
}
