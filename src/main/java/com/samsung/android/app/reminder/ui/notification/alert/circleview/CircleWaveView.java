/*
 * Draws a ring whose outer edge grows with an animated scale, used as a ringing wave. Each frame
 * clears an offscreen bitmap, fills a circle of circleSize times half the width, and erases a
 * fixed inner hole of 60% of half the width. It then copies the bitmap to the screen. The
 * CIRCLE_SCALE property lets an animator drive circleSize.
 */
package com.samsung.android.app.reminder.ui.notification.alert.circleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import com.samsung.android.app.reminder.R;

public class CircleWaveView extends View {
    public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint();
    public float circleSize = 0f;
    public float holeRadius;
    public Canvas bufferCanvas;
    public Bitmap buffer;

    public CircleWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CircleWaveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setLayerType(LAYER_TYPE_HARDWARE, null);
        //初始化裁剪区画笔
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        fillPaint.setColor(context.getColor(R.color.alarm_circle_pressed_color_alpha));
    }

    public float getCircleSize() {
        return circleSize;
    }

    public void setCircleSize(float circleSize) {
        this.circleSize = circleSize;
        // postInvalidate schedules a redraw and may be called from off the UI thread.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cx = getWidth() >> 1;
        int cy = getHeight() >> 1;
        // Requires onSizeChanged to have created the buffer first. Example: a width of 200 gives a
        // center of 100 and a hole of 60. A scale of 0.5 yields radius 50, entirely inside the
        // hole, so nothing shows; a scale of 1 shows a ring from 60 to 100.
        bufferCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
        bufferCanvas.drawCircle(cx, cy, circleSize * cx, fillPaint);
        bufferCanvas.drawCircle(cx, cy, holeRadius, clearPaint);
        canvas.drawBitmap(buffer, 0, 0, null);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The hole radius and a fresh buffer bitmap are recomputed on every size change.
        holeRadius = (float) ((w >> 1) * 0.6);
        buffer = Bitmap.createBitmap(getWidth(), getWidth(), Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(buffer);
    }

    @Override
    public void setBackgroundResource(int background) {
        // Only resets the fill color from the constructor's color resource; neither the argument
        // nor the view background is touched.
        fillPaint.setColor(getContext().getColor(R.color.alarm_circle_pressed_color_alpha));
    }

    public static final Property<CircleWaveView, Float> CIRCLE_SCALE
            = new Property<CircleWaveView, Float>(Float.class, "CircleScaleProgress") {
        @Override
        public Float get(CircleWaveView object) {
            return object.getCircleSize();
        }

        @Override
        public void set(CircleWaveView object, Float value) {
            object.setCircleSize(value);
        }
    };
}
