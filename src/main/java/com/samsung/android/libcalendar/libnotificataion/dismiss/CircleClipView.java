/*
 * Erases a circle at the view's center, with a radius that cannot go below a minimum taken from
 * attributes. This makes a transparent hole that callers can widen through setMaskingRadius. After
 * each layout change, the view resizes itself to a square whose side comes from getDragSize.
 */
package com.samsung.android.libcalendar.libnotificataion.dismiss;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;


import attrs.Styleables;

import logging.Logger;

import resolver.ContentResolverNotifier;

/**
 * A view that clears a centered circle of adjustable radius from its drawing.
 */
public class CircleClipView extends View {
    public final Paint paint = new Paint(1); // ANTI_ALIAS_FLAG
    public float radius = 0.0f;
    public boolean fitToDrag;
    public float minRadius = 0.0f;

    public CircleClipView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        // A hardware layer makes the CLEAR paint erase only this view's own layer. Without it, the
        // circle could wipe what is drawn beneath it.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (attrs != null) {
            TypedArray obtainStyledAttributes = getResources().obtainAttributes(attrs, Styleables.CIRCLE_CLIP_VIEW);
            this.minRadius = obtainStyledAttributes.getDimension(1, 0.0f);
            this.fitToDrag = obtainStyledAttributes.getBoolean(0, false);
            Logger.log("CircleClipView", "minRadius : " + minRadius);
            obtainStyledAttributes.recycle();
        }
        // The radius starts at the minimum, so the hole is visible before any call to
        // setMaskingRadius.
        this.radius = minRadius;
    }

    private int getDragSize() {
        int extraRadius = ContentResolverNotifier.getExtraRadius(getContext());
        // The side is (minRadius + extraRadius) * 2 when fitToDrag is set and extraRadius is
        // positive. For example, minRadius 50.7 and extra 20 give (50 + 20) * 2 = 140. Otherwise
        // it is the smaller of the width and height.
        int dragSize = fitToDrag && extraRadius > 0 ? ((int) minRadius + extraRadius) * 2 : getWidth() > getHeight() ? getHeight() : getWidth();
        Log.i("CircleClipView", "Drag size : " + dragSize);
        return dragSize;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius > 0.0f) {
            // The center is at half the width and height, found with integer shifts.
            canvas.drawCircle((float) (getWidth() >> 1), (float) (getHeight() >> 1), radius, paint);
        }
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Setting new params starts another layout. The view then resizes only on layouts where
        // the bounds change.
        if (changed) {
            int dragSize = getDragSize();
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = dragSize;
            layoutParams.height = dragSize;
            setLayoutParams(layoutParams);
            invalidate();
        }
    }

    public void setMaskingRadius(float newRadius) {
        // Radii below minRadius are ignored, not clamped, so the hole never shrinks below its
        // starting size.
        if (minRadius > newRadius) {
            return;
        }
        // The view redraws only when the radius actually changes.
        if (this.radius != newRadius) {
            this.radius = newRadius;
            invalidate();
        }
    }
}
