/*
 * Checks off the main thread whether any active place-and-occasion alarm exists. If one does, it
 * requests the two Bluetooth permissions before going on; otherwise it goes straight to the
 * place-alarm check. Both permission outcomes still launch the place-alarm check. Only the granted
 * path also reschedules occasion alarms that were flagged as failed in the default shared
 * preferences.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.Manifest
import androidx.preference.PreferenceManager
import app.log2.Logger2
import repository.ReminderRepository
import app.permission.PermissionRequester
import app.space.sync.ReminderLocalDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainListPresenter.checkHasActivePlaceAndOccasion() {
    // The count runs on IO, while the permission request needs the activity, so the rest of the
    // work switches to Main.
    val hasActiveOccasionAlarm = withContext(Dispatchers.IO) {
        ((getReminderRepository() as ReminderRepository).dataSource as ReminderLocalDataSource)
            .alarmDao.hasActivePlaceAndOccasion() > 0
    }
    withContext(Dispatchers.Main) {
        // 활성 상황 알림이 있으면 블루투스 권한을 요청한 뒤 장소 알림 확인
        if (hasActiveOccasionAlarm) {
            val builder = PermissionRequester.create(getActivity())
            builder.addPendingPermission(Manifest.permission.BLUETOOTH_SCAN)
            builder.addPendingPermission(Manifest.permission.BLUETOOTH_CONNECT)
            builder.setResultCallback {
                Logger2.logInfo("MainListPresenter", "BT permission granted")
                MainListPresenter.launchCheckActivePlaceAlarm(this@checkHasActivePlaceAndOccasion)
                checkAndRegisterOccasionAlarm()
            }
            builder.setRequestListener {
                Logger2.logInfo("MainListPresenter", "BT permission reject")
                MainListPresenter.launchCheckActivePlaceAlarm(this@checkHasActivePlaceAndOccasion)
            }
            builder.requestPermissions()
        } else {
            MainListPresenter.launchCheckActivePlaceAlarm(this@checkHasActivePlaceAndOccasion)
        }
    }
}

private fun MainListPresenter.checkAndRegisterOccasionAlarm() {
    Logger2.logDebug("MainListPresenter", "checkAndRegisterOccasionAlarm")
    val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    // The flag is cleared before rescheduling, so each time the flag is set it leads to one
    // reschedule; when the flag is unset, nothing happens.
    if (preferences.getBoolean("has_failed_occasion_alarm", false)) {
        val editor = preferences.edit()
        editor.putBoolean("has_failed_occasion_alarm", false)
        editor.apply()
        (view as MainListFragment).rescheduleOccasionAlarmInternal()
    }
}
