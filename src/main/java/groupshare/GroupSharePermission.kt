package groupshare

import android.content.Context
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper

/** Whether the user agreed to the group share service's terms (its agreement procedure). */
object GroupSharePermission {
    /**
     * Agreed when the social service needs no agreement procedure any more; without a connected
     * social service the terms count as not agreed.
     */
    @JvmStatic
    fun isTermsAgreed(context: Context?): Boolean {
        val socialApi = GroupShareHelper.socialApi ?: return false
        return !socialApi.isAgreementProcedureNeeded(0)
    }
}
