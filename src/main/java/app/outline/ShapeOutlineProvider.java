/*
 * Supplies the outline of the ShapeableImageView it was built with: on each call it makes that
 * view's ShapeDrawable from the view's p field if none exists yet, sizes it to the view's f
 * rectangle rounded to whole pixels, and copies the drawable's outline.
 */
package app.outline;

import shape.ShapeDrawable;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView view;
    public final Rect outlineRect = new Rect();

    public ShapeOutlineProvider(ShapeableImageView view) {
        super();
        this.view = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // The View argument is not used; the stored view supplies all state.
        ShapeableImageView localView = this.view;
        if (localView.p == null) {
            return;
        }
        if (localView.n == null) {
            localView.n = new ShapeDrawable(localView.p);
        }
        RectF viewBounds = localView.f;
        Rect rect = outlineRect;
        viewBounds.round(rect);
        localView.n.setBounds(rect);
        localView.n.getOutline(outline);
    }
}
