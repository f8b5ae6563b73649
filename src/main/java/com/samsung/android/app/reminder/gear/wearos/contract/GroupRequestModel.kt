/*
 * Holds a group invitation and its response, which starts at 0, WearContract's RESPONSE_DEFAULT.
 */
package com.samsung.android.app.reminder.gear.wearos.contract

import com.google.gson.annotations.Expose

class GroupRequestModel {
    @Expose
    var groupId: String = ""

    @Expose
    var requesterName: String = ""

    @Expose
    var groupName: String = ""

    @Expose
    var response: Int = 0

}
