/*
 * Applies the same lazy setup to a RoundedCornerLinearLayout: run() builds a SeslRoundedCorner
 * from the stored context only when the layout has none yet, so repeated calls keep the first
 * instance.
 */
package app.ui.corner;

import android.content.Context;

import androidx.appcompat.util.SeslRoundedCorner;

import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerLinearLayout;

public final class CornerLinearLayoutInit implements Runnable {
    public final Context context;
    public final RoundedCornerLinearLayout layout;

    public CornerLinearLayoutInit(RoundedCornerLinearLayout roundedCornerLinearLayout, Context context) {
        this.layout = roundedCornerLinearLayout;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // reading the static field makes sure the layout class is initialized
        int i = RoundedCornerLinearLayout.defaultCorners;
        // Returning early keeps the existing instance, so a second run creates nothing.
        if (this.layout.seslRoundedCorner != null) {
            return;
        }
        this.layout.seslRoundedCorner = new SeslRoundedCorner(this.context, 0);
    }
}
