/*
 * A view that erases a centered circle out of its own background, so a growing radius opens a
 * transparent hole in the drawn shape. The owner sets a floor with setMinRadius and then drives
 * setMaskingRadius. Layout clamps the view to a square no bigger than a dimension resource.
 */
package com.samsung.android.app.reminder.ui.notification.alert.circleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.app.reminder.R;

public class CircleClipView extends View {

    public final Paint mClipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float mRadius = 0f;
    public float mMinRadius = 0f;

    public CircleClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CircleClipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The hardware layer gives the view its own offscreen buffer, so the CLEAR paint erases
        // pixels of this view's background rather than whatever sits behind it.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        //初始化裁剪区画笔
        mClipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of zero or less draws nothing, which leaves the background whole.
        if (mRadius > 0f) {
            canvas.drawCircle(getWidth() >> 1, getHeight() >> 1, mRadius, mClipPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {

            int defaultSize = (int) getResources().getDimension(R.dimen.dismiss_pressed_shape_size);
            // Example: a 300 px resource in a 400x360 view gives 300, and in a 250x360 view it
            // gives 250.
            int size = Math.min(defaultSize, Math.min(getHeight(), getWidth()));

            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            setLayoutParams(layoutParams);

        }
    }

    public void setMaskingRadius(float radius) {
        // Radii below the floor are dropped, and an unchanged radius skips the redraw.
        if (mMinRadius > radius) {
            return;
        }
        if (mRadius != radius) {
            mRadius = radius;
            invalidate();
        }
    }

    public void setMinRadius(float radius) {
        // Sets both the current radius and the floor without invalidating, so the screen only
        // changes at the next draw.
        mRadius = radius;
        mMinRadius = mRadius;
    }
}
