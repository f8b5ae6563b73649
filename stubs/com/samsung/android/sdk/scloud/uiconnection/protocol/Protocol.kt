// Stand-in for the Samsung Cloud SDK's Protocol: one UI-connection message, a command and optional control data.
package com.samsung.android.sdk.scloud.uiconnection.protocol

class Protocol(private val controlCommand: ControlCommand?, private val controlData: ControlData?) {
    class ControlCommand(private val command: String?) {
        fun getCommand(): String? = command
    }

    fun getControlCommand(): ControlCommand? = controlCommand
    fun getControlData(): ControlData? = controlData
}
