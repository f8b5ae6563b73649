/*
 * Holds one checklist entry of an Outlook task. isDeleted has no Expose mark, so Expose-only Gson
 * leaves it out.
 */
package com.samsung.android.app.reminder.data.sync.graph

import com.google.gson.annotations.Expose

data class OutlookTaskCheckListItem(
    var isDeleted: Boolean = false,
    @Expose
    var id: String? = null,
    @Expose
    var displayName: String? = null,
    @Expose
    var isChecked: Boolean? = null,
)
