package alertbackground

import android.view.View
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.background.CustomBackgroundView

/**
 * Shows the background for a menu position in the preview: position 0 (the gallery image) shows the
 * loaded image view, any preset shows the blur view, which draws the stored preset background.
 */
fun CustomBackgroundView.updateBackground(position: Int) {
    updateVisibility(if (position == 0) View.VISIBLE else View.GONE)
}
