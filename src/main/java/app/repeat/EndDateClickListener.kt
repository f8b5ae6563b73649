/*
 * Switches the current repeat duration to type 2 and opens the end-date picker from the base date.
 * After 100 ms it scrolls the screen so the picker comes into view.
 */
package app.repeat

import android.os.Handler
import android.os.Looper
import android.view.View
import java.util.Calendar

class EndDateClickListener(private val controller: RepeatDurationController, private val baseDate: Calendar) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = this.controller.activity
        if (activity != null) {
            val baseDate = this.baseDate
            val repeatData = activity.getCurrentRepeatData()
            if (repeatData != null) {
                val repeatDuration = repeatData.repeatDuration
                // The type is set even when the presenter is null and no picker opens.
                repeatDuration.type = 2
                activity.presenter?.let { presenter ->
                    presenter.showEndDatePicker(activity, baseDate, repeatData.frequency, repeatDuration, repeatData.isLunarMode)
                    Handler(Looper.getMainLooper()).postDelayed(ScrollToPickerTask(activity, presenter), 100)
                }
            }
        }
    }
}
