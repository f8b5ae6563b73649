/*
 * Applies the same lazy setup to a RoundedCornerConstraintLayout: run() creates a
 * SeslRoundedCorner from the stored context only while the layout has none, so repeated calls keep
 * the first instance.
 */
package app.ui.corner;

import android.content.Context;

import androidx.appcompat.util.SeslRoundedCorner;

import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerConstraintLayout;

public final class CornerLayoutPopupInit implements Runnable {
    public final Context context;
    public final RoundedCornerConstraintLayout layout;

    public CornerLayoutPopupInit(RoundedCornerConstraintLayout roundedCornerConstraintLayout, Context context) {
        this.layout = roundedCornerConstraintLayout;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // reading the static field makes sure the layout class is initialized
        int i = RoundedCornerConstraintLayout.defaultCorners;
        // Returning early keeps the existing instance, so a second run creates nothing.
        if (this.layout.seslRoundedCorner != null) {
            return;
        }
        this.layout.seslRoundedCorner = new SeslRoundedCorner(this.context, 0);
    }
}
