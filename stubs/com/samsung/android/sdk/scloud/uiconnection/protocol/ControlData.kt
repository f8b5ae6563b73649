// Stand-in for the Samsung Cloud SDK's ControlData: state exchanged with the Samsung Cloud settings UI, as a Bundle.
package com.samsung.android.sdk.scloud.uiconnection.protocol

import android.os.Bundle

abstract class ControlData {
    abstract fun toBundle(): Bundle
}
