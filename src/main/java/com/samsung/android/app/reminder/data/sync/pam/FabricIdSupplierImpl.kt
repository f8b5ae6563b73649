/*
 * Supplies the KMX session's GUID, which is the Samsung account user id for the stored context.
 */
package com.samsung.android.app.reminder.data.sync.pam

import android.content.Context

import app.cloudsync.SamsungAccountHelper

import app.kmx.GuidProvider

class FabricIdSupplierImpl (val context: Context) : GuidProvider {
    override fun getGUID(): String {
        return SamsungAccountHelper.getUserId(context)
    }
}
