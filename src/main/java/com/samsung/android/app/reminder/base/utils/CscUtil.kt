package com.samsung.android.app.reminder.base.utils

import android.os.SemSystemProperties

/**
 * The device's customer service code (CSC, its sales code) and the CSCs where the Samsung account's
 * minor (age appropriate design code) check applies: the United Kingdom's.
 */
object CscUtil {
    /** UK sales codes: open market, EE, Vodafone, O2, Three, UK and Ireland. */
    @JvmField
    val supportedCscSet: Set<String> = setOf("BTU", "EVR", "VOD", "O2U", "H3G", "XEU")

    /** The sales code once read; null until the first check reads it. */
    @JvmField
    var mCsc: String? = null

    /** The sales code from the system properties ("" on a device without one). */
    val csc: String
        get() = SemSystemProperties.get("ro.csc.sales_code")
}
