// Stand-in for the Rubin SDK's device-setting contract (the app names it devicesetting.DeviceSettingContract): the
// provider asked "isFeatureSupportDeviceVelmelin" per feature URI. The Rubin app that serves it is not installed here.
// Authority built like the SDK's other Rubin providers (com.samsung.android.rubin.*); the exact name is not known.
package devicesetting

import android.net.Uri

object DeviceSettingContract {
    @JvmField
    val DEVICE_SETTING_URI: Uri = Uri.parse("content://com.samsung.android.rubin.devicesetting")
}
