/*
 * Handles context-engine broadcasts by action on a background coroutine. A drive-context change
 * passes the intent to ParkingUtils.requestCurrentLocation. A move-context change with state 4
 * writes -999.0f to both stored driving start coordinates in a private preferences file. Logging
 * brackets the dispatch, and no result goes back to the sender.
 */
package com.samsung.android.app.reminder.data.contextengine.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import appcontext.AppContextHolder
import moneta.parcel.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util4.ExceptionLog
import app.util4.IntLog
import app.util4.StringLog
import app.log2.Logger2
import app.reminder.parking.ParkingUtils

class ContextEngineReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        ErrorLogger.log("[onReceive] action: ", action, "ContextEngineReceiver")

        // The work runs on Dispatchers.Default in a new scope that nothing keeps or cancels, so
        // onReceive returns at once, does not wait for this block and may log its closing line
        // first.
        CoroutineScope(Dispatchers.Default).launch {
            when (action) {
                "com.samsung.android.ce.sdk.api.action.DRIVE_CONTEXT_CHANGED" -> {
                    // Any exception from the location request is logged and swallowed, so it never
                    // escapes the coroutine.
                    try {
                        ParkingUtils.requestCurrentLocation(intent)
                    } catch (e: Exception) {
                        ExceptionLog.logException(e, "[onReceive] DriveContextHandler e: ", "ContextEngineReceiver")
                    }
                }
                "com.samsung.android.ce.sdk.api.action.MOVE_CONTEXT_CHANGED" -> {
                    // A missing extra reads as 0, which, like every value other than 4, is only
                    // logged.
                    val moveState = intent.getIntExtra("transportContextChangedState", 0)
                    IntLog.logInt(moveState, "[handle] moveState: ", "MoveContextHandler")

                    // State 4 is handled as vehicle movement: reset the stored driving start coordinates
                    if (moveState == 4) {
                        Logger2.logInfo("MoveContextHandler", "[handleVehicle]")
                        val sharedPreferences = AppContextHolder.getContext()
                            .getSharedPreferences("com.samsung.android.app.reminder_context_engine", Context.MODE_PRIVATE)
                        val editor = sharedPreferences.edit()
                        editor.putFloat("startDrivingLatitude", -999.0f)
                        editor.apply()
                        // The same preferences file is fetched again, and each coordinate goes
                        // through its own editor and apply, so the two writes are queued
                        // separately.
                        val sharedPreferences2 = AppContextHolder.getContext()
                            .getSharedPreferences("com.samsung.android.app.reminder_context_engine", Context.MODE_PRIVATE)
                        val editor2 = sharedPreferences2.edit()
                        editor2.putFloat("startDrivingLongitude", -999.0f)
                        editor2.apply()
                    }
                }
            }
        }

        StringLog.logString("[onReceive] fin: ", action, "ContextEngineReceiver")
    }
}
