// Stand-in for the Samsung Cloud SDK's PatchType: the device fields a certificate patch may change.
package com.samsung.android.sdk.scloud.decorator.certificate

enum class PatchType { DEVICE_NAME, IRK }
