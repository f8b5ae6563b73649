/*
 * Map from a shared item's file name to its metadata string.
 */
package com.samsung.android.app.reminder.data.quickshare

class SharePrivateItem : HashMap<String?, String?>()
