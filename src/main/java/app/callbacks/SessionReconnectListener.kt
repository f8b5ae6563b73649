/*
 * Serves both as an Rx error consumer that logs search-history save failures and as a
 * mobile-service session listener reacting to agent updates.
 */
package app.callbacks

import io.reactivex.functions.Consumer
import app.log2.Logger2
import com.samsung.android.app.calendar.commonlocationpicker.location.LocationListFragment
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.sdk.mobileservice.SeMobileServiceSession

class SessionReconnectListener : Consumer<Any?>, SeMobileServiceSession.OnAgentUpdatedListener {

    override fun accept(o: Any?) {
        LocationListFragment.logSearchHistorySaveError(o as Throwable?)
    }

    /**
     * Clears all four cached GroupShareHelper API handles, then disconnects and reconnects the
     * session if one exists; with no session, only the handles are cleared.
     */
    override fun onAgentUpdated() {
        Logger2.logInfo("Group-GroupShareHelper", "connectSession : onAgentUpdated")
        GroupShareHelper.authApi = null
        GroupShareHelper.shareApi = null
        GroupShareHelper.groupApi = null
        GroupShareHelper.dataSyncApi = null
        if (GroupShareHelper.session != null) {
            GroupShareHelper.session!!.disconnect()
            GroupShareHelper.session!!.connect()
        }
    }
}
