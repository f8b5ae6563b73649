/*
 * Builds fixed strings for Graph API requests: a page-size preference and a user agent.
 */
package com.samsung.android.app.reminder.data.sync.graph.api

import android.content.Context
import android.os.Build
import androidx.annotation.VisibleForTesting as TestVisible
import app.log2.PackageUtils

object GraphApiUtil {

    /**
     * The getter returns the text each time it is read, asking the server for pages of at most 100
     * items.
     */
    @TestVisible
    @JvmStatic
    val pageMaxSize: String
        get() = "odata.maxpagesize=100"

    @TestVisible
    @JvmStatic
    fun getUserAgentInfo(context: Context): String {
        // For example, model M with version 1.0 gives M/1.0, which the next line returns as
        // SamsungReminder/M/1.0.
        val info = Build.MODEL + "/" + PackageUtils.getVersionName(context)
        return "SamsungReminder" + "/" + info
    }
}
