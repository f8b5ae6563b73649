/*
 * One immutable row of reminder widget content.
 */
package com.samsung.android.app.reminder.remote.widget.home

import java.util.ArrayList

data class ReminderWidgetItem(
    val itemType: Int,
    val contentType: Int,
    val uuid: String,
    val uuids: ArrayList<Any>?,
    val groupType: Int,
    val title: String,
    val subTitleLarge: String,
    val subTitleExtraLarge: String,
    val booleanValue: String?,
    val appCardIcon: Int,
    val callbackCount: Int
) {
    /**
     * Builds a title-only item with content type 100, empty text fields, no uuid list and zero
     * group, icon and count.
     */
    constructor(itemType: Int, title: String) : this(itemType, 100, "", null, 0, title, "", "", "00000000000000", 0, 0)
}
