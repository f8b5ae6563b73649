/*
 * Provides helpers for shared preferences, sync availability and text around a TextFieldValue
 * selection. isSyncAvailable combines the graph account, sync setting, Wi-Fi-only setting, network
 * state and network-dialog flag into one decision, and logs its inputs whenever the answer is no.
 * The text helpers slice the annotated string around the selection and clamp the range to its
 * bounds.
 */
package app.sync

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import app.alarm.AccountUtils
import app.reminder.util.NetworkUtils
import com.samsung.android.app.reminder.data.sync.graph.GraphLogger
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils

object GarroVoUtils {
    @JvmStatic
    fun getCommonPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("common", Context.MODE_PRIVATE)

    /**
     * Using selection min and max means a reversed selection still yields the text in order; a
     * collapsed cursor gives an empty string.
     */
    fun getSelectedText(value: TextFieldValue): AnnotatedString =
        value.annotatedString.subSequence(value.selection.min, value.selection.max)

    /**
     * Takes up to count characters after the selection end, cut at the text length. For example,
     * length 10, max 8 and count 5 give the range 8 to 10.
     */
    fun getTextAfterCursor(value: TextFieldValue, count: Int): AnnotatedString =
        value.annotatedString.subSequence(
            value.selection.max,
            Math.min(value.selection.max + count, value.annotatedString.text.length)
        )

    /**
     * Takes up to count characters before the selection start, floored at 0. For example, min 3
     * and count 5 give the range 0 to 3.
     */
    fun getTextBeforeCursor(value: TextFieldValue, count: Int): AnnotatedString =
        value.annotatedString.subSequence(Math.max(0, value.selection.min - count), value.selection.min)

    @JvmStatic
    fun isSyncAvailable(context: Context): Boolean {
        val hasAccount = AccountUtils.hasGraphAccount(context)
        val syncEnable = SyncSharedPreferenceUtils.isSyncEnable(context, "graph_sync_shared_data_basic_setting")
        val wifiOnly = SyncSharedPreferenceUtils.getWiFiOnly(context, "graph_sync_shared_data_basic_setting")
        val networkState = NetworkUtils.getNetworkState(context)
        val showNetworkDialog = NetworkUtils.shouldShowNetworkDialog(context)
        // With wifiOnly set, only networkState.second must be true; otherwise only
        // networkState.first must be. For example, wifiOnly = true, second = true and first =
        // false passes.
        if (hasAccount && syncEnable && (!wifiOnly || networkState.second) && (wifiOnly || networkState.first) && !showNetworkDialog
        ) {
            return true
        }
        // Logs all six inputs in a fixed order so that a refusal can be traced to the failing
        // condition.
        val msg = "isSyncAvailable " + hasAccount + " " + syncEnable +
                " " + wifiOnly + " " + networkState.second +
                " " + networkState.first + " " + showNetworkDialog
        GraphLogger.w("GarroVoWorkerUtils", msg)
        return false
    }

    @JvmStatic
    fun setBooleanPreference(context: Context, key: String, value: Boolean) {
        // apply() updates the in-memory value at once and writes to disk asynchronously.
        getCommonPreferences(context).edit().putBoolean(key, value).apply()
    }
}
