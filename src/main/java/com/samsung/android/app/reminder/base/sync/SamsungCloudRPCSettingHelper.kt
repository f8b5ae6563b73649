/*
 * Holds nothing but the HelperType enum of four constants.
 */
package com.samsung.android.app.reminder.base.sync

object SamsungCloudRPCSettingHelper {

    enum class HelperType {
        LEGACY, V1, V2, LIB
    }
}
