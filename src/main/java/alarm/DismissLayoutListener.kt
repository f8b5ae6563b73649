/*
 * Adjusts a CircleDismissView's bottom margin once after layout: if fading is on and
 * mDimensionSize is positive, it sets the margin to mDimensionSize minus the corner radius, then
 * unregisters itself either way.
 */
package alarm

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.getCornerRadius
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.dismiss.CircleDismissView

class DismissLayoutListener(val dismissView: CircleDismissView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (dismissView.fadeEnabled && dismissView.mDimensionSize > 0.0f) {
            val layoutParams = dismissView.getLayoutParams() as ConstraintLayout.LayoutParams
            // For example, mDimensionSize 120.0 and corner radius 24 give a bottom margin of 96;
            // the other three margins are set to 0.
            val bottomMargin = (dismissView.mDimensionSize - getCornerRadius(dismissView.getContext())).toInt()
            val params2 = layoutParams;
            params2.setMargins(0, 0, 0, bottomMargin)
            dismissView.setLayoutParams(params2);
            dismissView.invalidate();
        }
        dismissView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
