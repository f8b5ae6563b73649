/*
 * Consumer that zeroes a view's left, top and right margins and sets its bottom margin to the
 * bottom inset plus a fixed dimension, e.g. an inset of 48px plus a 16px dimension gives 64px. The
 * view's layout params must be MarginLayoutParams.
 */
package imageviewer;

import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity;

import network.ComponentBaseActivity;

import java.util.function.Consumer;

public final class ViewMarginsApplier implements Consumer {

    public final ImageViewerActivity activity;
    public final Insets insets;

    public ViewMarginsApplier(ImageViewerActivity activity, Insets insets) {
        this.activity = activity;
        this.insets = insets;
    }

    @Override
    public final void accept(Object obj) {
        View view = (View) obj;
        ComponentBaseActivity ca = activity;
        // The layout params object is edited in place; no new params are set on the view.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        mlp.leftMargin = 0;
        mlp.rightMargin = 0;
        mlp.topMargin = 0;
        mlp.bottomMargin = insets.bottom + ca.getResources().getDimensionPixelSize(2131165908);
    }
}
