/*
 * Sets the bottom padding of the activity's content container and keeps its left, top and right
 * padding as they were. On the cover display, the current height of the bottom view is added to
 * the padding passed in. Nothing happens once the activity is finishing.
 */
package app.reminder.preset;

import android.view.View;

import app.ui.DeviceChecker;

import com.samsung.android.app.reminder.ui.detail.preset.add.CreateTimePresetActivity;

public final class BottomPaddingUpdater implements Runnable {
    public final CreateTimePresetActivity activity;
    public final int bottomPadding;

    public BottomPaddingUpdater(CreateTimePresetActivity createTimePresetActivity, int i) {
        this.activity = createTimePresetActivity;
        this.bottomPadding = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int iHeight;
        int i = CreateTimePresetActivity.sClassInit;
        CreateTimePresetActivity createTimePresetActivity = this.activity;
        // A finishing activity is left alone, so its views are not resized while it goes away.
        if (!createTimePresetActivity.isFinishing()) {
            int i2 = this.bottomPadding;
            // Example: a padding of 24 with a bottom view 56 pixels tall gives 80 on the cover
            // display and stays 24 elsewhere; a null bottom view adds 0.
            if (DeviceChecker.isOnCoverDisplay(createTimePresetActivity)) {
                View view = createTimePresetActivity.bottomView;
                if (view != null) {
                    // getHeight is 0 until the view has been laid out, so the extra amount is real
                    // only when this runs after layout.
                    iHeight = view.getHeight();
                } else {
                    iHeight = 0;
                }
                i2 += iHeight;
            }
            View view2 = createTimePresetActivity.contentContainer;
            if (view2 != null) {
                int iPaddingLeft = view2.getPaddingLeft();
                View view3 = createTimePresetActivity.contentContainer;
                int iPaddingTop = 0;
                if (view3 != null) {
                    iPaddingTop = view3.getPaddingTop();
                }
                View view4 = createTimePresetActivity.contentContainer;
                // Only the bottom edge changes; the other three edges are read back from the
                // container itself.
                view2.setPadding(iPaddingLeft, iPaddingTop, view4 != null ? view4.getPaddingRight() : 0, i2);
            }
        }
    }
}
