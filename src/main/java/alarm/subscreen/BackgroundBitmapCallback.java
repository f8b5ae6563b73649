/*
 * Makes the fragment's background view visible, when there is one, then passes the loaded bitmap
 * on to the fragment to apply.
 */
package alarm.subscreen;

import android.graphics.Bitmap;

import app.ui.BitmapCallback;

import com.samsung.android.app.reminder.ui.alarm.fullscreenview.background.CustomBackgroundView;

public final class BackgroundBitmapCallback implements BitmapCallback {
    /**
     * onBitmapReady casts this to BloomSubScreenFragment, so it must hold one before a bitmap
     * arrives.
     */
    public Object owner;

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        BloomSubScreenFragment fragment = (BloomSubScreenFragment)owner;
        CustomBackgroundView backgroundView = fragment.backgroundView;
         if (backgroundView != null) {
             backgroundView.updateVisibility(0);
         }
         fragment.applyBackgroundImage(bitmap);
    }
}
