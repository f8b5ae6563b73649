/*
 * Ringtone picker presenter contract: setup, save-result notice, volume key presses and volume
 * level.
 */
package com.samsung.android.app.calendar.commonnotificationtype.entity.ringtonepicker

interface RingtonePickerPresenter {
    fun init()
    fun notifySaveResult()
    fun onVolumeKeyPressed(isVolumeUp: Boolean)
    fun setVolumeProgress(volume: Int)
}
