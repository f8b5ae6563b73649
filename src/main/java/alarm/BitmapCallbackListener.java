package alarm;

import android.graphics.Bitmap;

import app.ui.BitmapCallback;

/**
 * Forwards a ready bitmap to the fragment as its background.
 */
public final class BitmapCallbackListener implements BitmapCallback {
    public final FocusTargets fragment;

    /**
     * Initializes callback listener.
     *
     * @param focusTargets Target fragment
     */
    public BitmapCallbackListener(FocusTargets focusTargets) {
        this.fragment = focusTargets;
    }

    /**
     * Handles bitmap ready callback.
     *
     * @param bitmap Bitmap image
     */
    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        this.fragment.applyBlurredBackground(bitmap);
    }
}
