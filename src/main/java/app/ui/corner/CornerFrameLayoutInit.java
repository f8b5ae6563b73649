/*
 * Runnable that gives a RoundedCornerFrameLayout its SeslRoundedCorner lazily: run() creates one
 * from the stored context only while the layout's field is still null, so repeated runs keep the
 * first instance.
 */
package app.ui.corner;

import android.content.Context;

import androidx.appcompat.util.SeslRoundedCorner;

import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerFrameLayout;

public final class CornerFrameLayoutInit implements Runnable {
    public final RoundedCornerFrameLayout layout;
    public final Context context;

    public CornerFrameLayoutInit(RoundedCornerFrameLayout roundedCornerFrameLayout, Context context) {
        this.layout = roundedCornerFrameLayout;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // reading the static field makes sure the layout class is initialized
        int i = RoundedCornerFrameLayout.defaultCorners;
        RoundedCornerFrameLayout roundedCornerFrameLayout = this.layout;
        // The null check keeps an instance set earlier, whether by a previous run or elsewhere,
        // from being replaced.
        if (roundedCornerFrameLayout.seslRoundedCorner == null) {
            roundedCornerFrameLayout.seslRoundedCorner = new SeslRoundedCorner(this.context, 0);
        }
    }
}
