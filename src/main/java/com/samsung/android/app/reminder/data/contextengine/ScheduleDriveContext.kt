/*
 * Forwards a driving state change to the context engine as an internal delayed request. It builds
 * an intent carrying the driving flag and gets the request holder from ContextEngineManager, which
 * may bind and block for up to a second. It then posts a message whose bundle holds the intent
 * with a 1000 ms delay.
 */
package com.samsung.android.app.reminder.data.contextengine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import contextengine.RequestManager
import app.log2.Logger2

fun scheduleDriveContext(isDriving: Boolean, context: Context) {
    Logger2.logInfo("ContextEngine", "[scheduleDriveContext] isDriving: $isDriving")

    val newIntent = Intent("com.samsung.android.ce.sdk.api.action.DRIVE_CONTEXT_CHANGED")
    newIntent.putExtra("driveContextIsDriving", isDriving)
        .putExtra("driveContextIsOwnCar", true)

    // A null result means no connection was made in time. In that case nothing is sent and no
    // error is raised.
    val contextEngineManager = ContextEngineManager.getContextEngineManager(context)
    if (contextEngineManager != null) {
        val requestManager = contextEngineManager.requestManager
        val message = Message.obtain()
        message.what = 50004

        val bundle = Bundle()
        // Each list has one entry: a delay of 1000 ms and the single intent built above.
        bundle.putLongArray("KEY_DELAY_MILLIS_LIST", longArrayOf(1000))
        bundle.putParcelableArrayList("KEY_INTENT_LIST", arrayListOf(newIntent))
        message.obj = bundle

        // This cast throws if the holder's request manager is of another type.
        val contextEngineRequestManager = requestManager as RequestManager
        contextEngineRequestManager.internalRequest(message)
    }
}
