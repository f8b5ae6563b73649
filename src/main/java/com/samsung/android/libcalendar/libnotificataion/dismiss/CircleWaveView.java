/*
 * Draws the ring of the dismiss wave. Each frame clears an offscreen bitmap, fills a circle of
 * half-width × circleSize, erases an inner circle of a quarter width plus borderSize, then copies
 * the bitmap to the screen. CIRCLE_SIZE_PROPERTY lets an ObjectAnimator drive circleSize, and each
 * change posts a redraw. Nothing is drawn until onSizeChanged has created the bitmap.
 */
package com.samsung.android.libcalendar.libnotificataion.dismiss;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.b4_2;

import com.samsung.android.app.reminder.R;

public class CircleWaveView extends View {
    /**
     * Used by CircleDismissView's show animator to animate circleSize from 0.5 to 0.75.
     */
    public static final b4_2 CIRCLE_SIZE_PROPERTY;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG; with the CLEAR mode set in the constructor, this paint
     * erases pixels.
     */
    public final Paint clearPaint = new Paint(1);
    public final Paint wavePaint = new Paint();
    public Canvas waveCanvas;
    public Bitmap waveBitmap;
    public float circleSize = 0.0f;
    public float borderSize = 0.0f;

    static {
        CIRCLE_SIZE_PROPERTY = new b4_2(Float.class, "CircleScaleProgress", 12);
    }

    public CircleWaveView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setAntiAlias(true);
        wavePaint.setColor(context.getColor(R.color.full_screen_alarm_dismiss_wave_shape_color));
        // Half of the border dimension; CircleDismissView sets it to 0 for some layouts.
        setBorderSize(getResources().getDimension(R.dimen.full_screen_alarm_dismiss_border_size) / 2.0f);
    }

    @Override
    public void setBackgroundResource(int resId) {
        Paint paint = wavePaint;
        if (resId == R.drawable.full_screen_alarm_dismiss_press_shape_covered) {
            paint.setColor(getContext().getColor(R.color.full_screen_alarm_dismiss_press_shape_color_cover));
        } else {
            paint.setColor(getContext().getColor(R.color.full_screen_alarm_dismiss_wave_shape_color));
        }
    }

    public float getCircleSize() {
        return circleSize;
    }

    public void setCircleSize(float circleSize) {
        this.circleSize = circleSize;
        postInvalidate();
    }

    public void setBorderSize(float borderSize) {
        this.borderSize = borderSize;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveCanvas != null) {
            int width = getWidth() >> 1;
            int height = getHeight() >> 1;
            waveCanvas.drawColor(-1, PorterDuff.Mode.CLEAR);
            // Example with a 400 px width: the centre is at 200, size 0.75 gives radius 150, and
            // the inner cut is 100 + borderSize, leaving a 50 px ring when the border is 0.
            waveCanvas.drawCircle(width, height, width * circleSize, wavePaint);
            // Punch out the inner circle so only the ring of the wave stays visible
            waveCanvas.drawCircle(width, height, (width >> 1) + borderSize, clearPaint);
            canvas.drawBitmap(waveBitmap, 0.0f, 0.0f, null);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped because a bitmap cannot be created with a zero dimension.
        if (getWidth() > 0 && getHeight() > 0) {
            // Matches the view size so the ring centred on the view is drawn whole.
            waveBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            waveCanvas = new Canvas(waveBitmap);
        }
    }
}
