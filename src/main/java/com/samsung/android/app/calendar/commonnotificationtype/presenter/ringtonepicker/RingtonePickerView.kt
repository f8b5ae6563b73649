/*
 * Ringtone picker view contract: showing, hiding and redrawing, plus save-result notice and volume
 * key and level updates.
 */
package com.samsung.android.app.calendar.commonnotificationtype.presenter.ringtonepicker

interface RingtonePickerView {
    fun hide()
    fun invalidate()
    fun notifySaveResult()
    fun onVolumeKeyPressed(isVolumeUp: Boolean)
    fun setVolumeProgress(volume: Int)
    fun show()
}
