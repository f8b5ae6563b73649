/*
 * Reads the device sales code once from the ro.csc.sales_code system property, and keeps a
 * nullable cache slot and a fixed set of 26 codes.
 */
package com.samsung.android.app.reminder.base.utils

import android.os.SemSystemProperties

var salesCodeCache: String? = null

val carrierSalesCodes: HashSet<String> = HashSet(listOf("VZW", "VPP", "ATT", "APP", "AIO", "TMB", "TMK", "ASR", "USC", "DSH", "DSA", "DSG", "CCT", "CHA", "ACG", "LRA", "XAR", "FKR", "XAA", "TFN", "TFV", "TFA", "TFO", "TFC", "ATC", "XAG"))

val salesCode: String = SemSystemProperties.get("ro.csc.sales_code")
