/*
 * Plays a one-shot sweep: two mirrored arcs grow up both sides from the bottom of the view, and
 * then the whole view fades out. The sweep animator sets sweepAngle, which onDraw turns into two
 * arcs with gradient strokes. An AnimatorSet built at construction runs the sweep and then the
 * fade. When the set ends, the animator field is cleared and the end listener runs, so later start
 * calls only notify the listener.
 */
package com.samsung.android.app.reminder.ui.notification.alert.circleview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.util.Property;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.Keep;

import com.samsung.android.app.reminder.R;

import java.util.Optional;

public class SweepView extends View implements Animatable {
    public Paint leftPaint;
    public Paint rightPaint;
    public float sweepAngle = 0;
    public RectF arcBounds;
    public AnimatorSet runningAnimator;
    public AnimationEndListener endListener;
    public SweepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Converts 52 dp to pixels; at a density of 2 that is 104 px.
     */
    public static float getStrokeWidthPx(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                52f,
                context.getResources().getDisplayMetrics());
    }    @Keep
    private void setEndAngle(float angle) {
        sweepAngle = angle;
        invalidate();
    }

    public final Animator createFadeAnimator(SweepView view) {
        //设置透明度变化
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        //设置整个动画持续时长
        fadeAnim.setDuration(1000);
        //绘制画笔插值器用线性插值器
        fadeAnim.setInterpolator(new LinearInterpolator());
        return fadeAnim;
    }

    public final AnimatorSet createAnimatorSet() {
        AnimatorSet animatorSet = new AnimatorSet();
        // The sweep runs first for 1000 ms and the fade follows for 1000 ms, for 2 s in total.
        animatorSet.playSequentially(createSweepAnimator(this), createFadeAnimator(this));
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling also ends the set, so stop() clears the field and notifies the
                // listener as well. The set is not rebuilt afterwards, so the view cannot replay.
                runningAnimator = null;
                Optional.ofNullable(endListener).ifPresent(AnimationEndListener::onEnd);
            }
        });
        return animatorSet;
    }

    public final Paint createPaint(float strokeWidth) {
        Paint paint = new Paint();
        //设置抗锯齿
        paint.setAntiAlias(true);
        //设置画笔粗细
        paint.setStrokeWidth(strokeWidth);
        //设置画笔风格为线条
        paint.setStyle(Paint.Style.STROKE);
        //设置画笔线条之间的连接
        paint.setStrokeJoin(Paint.Join.ROUND);
        //设置笔刷的图形样式
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    public final Animator createSweepAnimator(SweepView view) {
        // Animates each arc's sweep from 0 to 100 degrees, easing out.
        ObjectAnimator sweepAnimator = ObjectAnimator.ofFloat(view,
                new Property<SweepView, Float>(Float.class, "endAngle") {
                    @Override
                    public Float get(SweepView v) {
                        return v.sweepAngle;
                    }

                    @Override
                    public void set(SweepView v, Float value) {
                        v.setEndAngle(value);
                    }
                }, 0, 100);
        sweepAnimator.setDuration(1000);
        sweepAnimator.setInterpolator(new PathInterpolator(0.4f, 0.2f, 0f, 1f));
        return sweepAnimator;
    }

    public final SweepGradient createSweepGradient(int pre, int mid) {
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        //渐变的颜色数组
        int[] colors = {pre, mid};

        //创建矩阵并绕中心点旋转 90 度
        Matrix matrix = new Matrix();
        matrix.setRotate(90, x, y);
        // The gradient runs clockwise from pre to mid over a full turn. The 90-degree rotation
        // moves its start from 3 o'clock to the bottom.
        SweepGradient sweepGradient = new SweepGradient(x, y, colors, new float[]{0f, 1f});
        sweepGradient.setLocalMatrix(matrix);

        return sweepGradient;
    }

    public final void initPaints() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        float strokeWidth = getStrokeWidthPx(getContext());
        runningAnimator = createAnimatorSet();

        leftPaint = createPaint(strokeWidth);
        rightPaint = createPaint(strokeWidth);
        arcBounds = new RectF();
    }

    @Override
    public boolean isRunning() {
        // Reports false once the set has ended, because the end callback nulls the field.
        return runningAnimator != null && runningAnimator.isRunning();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Shaders are rebuilt on every frame because they depend on the current size. At full
        // sweep, the left arc spans 115 to 215 degrees, which is about 7% to 35% of the way from
        // transparent to the color. The right arc spans 65 down to -35 degrees, where the reversed
        // gradient gives the same 7% to 35%.
        int color = getContext().getColor(R.color.alarm_sweep_color);
        leftPaint.setShader(createSweepGradient(0, color));
        rightPaint.setShader(createSweepGradient(color, 0));

        // Angles run clockwise from 3 o'clock, so 115 and 65 sit 25 degrees either side of the
        // bottom. The left arc sweeps clockwise up the left side, and the right arc sweeps
        // counterclockwise up the right.
        canvas.drawArc(arcBounds, 115, sweepAngle, false, leftPaint);
        canvas.drawArc(arcBounds,  65, -sweepAngle, false, rightPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float padding = getResources().getDimensionPixelSize(R.dimen.sweep_view_padding);
        // The stroke is centered on this oval, so half the stroke width extends past it.
        arcBounds.set(padding, padding, w - padding, h - padding);
    }

    public void setOnAnimationEndListener(AnimationEndListener listener) {
        endListener = listener;
    }

    @Override
    public void start() {
        // Once the set has finished or been cancelled, the field is null, so start only reports
        // the end right away.
        if (runningAnimator == null) {
            Optional.ofNullable(endListener).ifPresent(AnimationEndListener::onEnd);
        } else {
            runningAnimator.start();
        }
    }

    @Override
    public void stop() {
        // Does nothing when there is no animator left to cancel.
        Optional.ofNullable(runningAnimator).ifPresent(Animator::cancel);
    }

    public interface AnimationEndListener {
        void onEnd();
    }
}
