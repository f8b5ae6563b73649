/*
 * Holds a signature's issuer, certificate serial number and time, each nullable text.
 */
package com.samsung.android.sdk.scs.ai.visual.c2pa

internal data class SignatureInfo(
    val issuer: String?,
    val certSerialNumber: String?,
    val time: String?
)
