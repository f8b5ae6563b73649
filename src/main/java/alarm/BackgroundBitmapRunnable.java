/*
 * Runnable that takes the FocusTargets background view as a bitmap and passes it to
 * applyBlurredBackground.
 */
package alarm;

import android.graphics.Bitmap;

import com.samsung.android.app.reminder.ui.alarm.fullscreenview.background.CustomBackgroundView;

public final class BackgroundBitmapRunnable implements Runnable {
    public final FocusTargets fragment;

    public BackgroundBitmapRunnable(FocusTargets focusTargets) {
        this.fragment = focusTargets;
    }

    @Override
    public final void run() {
        FocusTargets focusTargets = this.fragment;
        CustomBackgroundView customBackgroundView =
                focusTargets.backgroundView;
        // With no background view the bitmap is null, and applyBlurredBackground is still called
        // with that null.
        Bitmap backgroundImageToBitmap =
                customBackgroundView != null ?
                        customBackgroundView.getBackgroundImageToBitmap() : null;
        focusTargets.applyBlurredBackground(backgroundImageToBitmap);
    }
}
