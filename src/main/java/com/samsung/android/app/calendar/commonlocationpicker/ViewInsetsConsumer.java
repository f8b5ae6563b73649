/*
 * Consumer whose mode is set at construction and chooses the target's type and how each item is
 * handled. Mode 0 treats the target as a List and passes it, with each LocationResultListener, to
 * LocationPresenter.returnList. Any other mode treats the target as an ImageViewerActivity and
 * each item as stable Insets. It hands those insets to helpers for the image container and the
 * floating toolbar.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.graphics.Insets;

import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity;

import imageviewer.ToolbarPaddingApplier;
import imageviewer.ViewMarginsApplier;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

public final class ViewInsetsConsumer implements Consumer {
    public final int mode;
    public final Object target;

    public ViewInsetsConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                LocationPresenter.returnList((List) target, (LocationResultListener) obj);
                return;
            default:
                ImageViewerActivity activity = (ImageViewerActivity) target;
                Insets stableInsets = (Insets) obj;
                // findViewById returns null when the layout has no container, and
                // Optional.ofNullable then skips the step. A null floatingToolbarLayout is skipped
                // the same way, so either part can be missing without a NullPointerException.
                Optional.ofNullable(activity.findViewById(R.id.image_collection_container)).ifPresent(new ViewMarginsApplier(activity, stableInsets));
                Optional.ofNullable(activity.floatingToolbarLayout).ifPresent(new ToolbarPaddingApplier(stableInsets));
                return;
        }
    }
}
