/*
 * Draws an oval filled by a gradient shader. The size, color ratios and two end colors come from
 * XML attributes, with resource defaults. The drawable is built at construction only when both
 * width and height are positive. Callers such as a parent view can change colorStart and colorEnd
 * and then call applyOvalDrawable to rebuild it.
 */
package com.samsung.android.libcalendar.libnotificataion.background;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageView;

import attrs.Styleables;

import com.samsung.android.app.reminder.R;

import gradient.GradientShaderFactory;

public class GradientCircleView extends ImageView {
    public float startRatio;
    public float endRatio;
    public int width = 0;
    public int height = 0;
    public int colorStart = 0;
    public int colorEnd = 0;

    public GradientCircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (attrs != null) {
            TypedArray obtainStyledAttributes = getResources().obtainAttributes(attrs, Styleables.GRADIENT_CIRCLE_VIEW);
            try {
                // The size attributes are read in pixels and default to 0, which stops the
                // drawable being built below.
                this.width = obtainStyledAttributes.getDimensionPixelSize(1, 0);
                this.height = obtainStyledAttributes.getDimensionPixelSize(0, 0);
                // Default ratios are 0.23 for the start and 0.64 for the end when the attributes
                // are absent.
                this.startRatio = obtainStyledAttributes.getFloat(4, 0.23f);
                this.endRatio = obtainStyledAttributes.getFloat(2, 0.64f);
                if (this.colorStart == 0) {
                    // The colors fall back to the first-circle default color resources when the
                    // attributes are missing.
                    this.colorStart = obtainStyledAttributes.getColor(5, getResources().getColor(R.color.first_circle_gradient_default_color_start, null));
                    this.colorEnd = obtainStyledAttributes.getColor(3, getResources().getColor(R.color.first_circle_gradient_default_color_end, null));
                }
            } finally {
                // The finally block recycles the TypedArray even if a read throws.
                obtainStyledAttributes.recycle();
            }
        }
        if (this.width > 0 && this.height > 0) {
            applyOvalDrawable();
        }
    }

    /**
     * A new factory is made on each call and is given this view.
     */
    private ShapeDrawable.ShaderFactory getShaderFactory() {
        return new GradientShaderFactory(this);
    }

    /**
     * Each call replaces the current image with a new oval sized from width and height. Any
     * earlier drawable, including one set to null by a caller, is dropped.
     */
    public final void applyOvalDrawable() {
        PaintDrawable paintDrawable = new PaintDrawable();
        paintDrawable.setShape(new OvalShape());
        paintDrawable.setIntrinsicHeight(this.height);
        paintDrawable.setIntrinsicWidth(this.width);
        paintDrawable.setShaderFactory(getShaderFactory());
        setImageDrawable(paintDrawable);
    }
}
