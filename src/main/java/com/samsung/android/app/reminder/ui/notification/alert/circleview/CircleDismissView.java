/*
 * A round alert button that the user presses and drags outward to dismiss or snooze, with a
 * ringing wave around it while idle. A touch down inside the circle expands a clip layer. Each
 * move turns the finger's distance from the circle's center into the size of a hole in that layer
 * and into drag progress, and reaching the threshold notifies the dismiss listener. Lifting or
 * cancelling shrinks the layer away. Focus changes drive the same expand and shrink, dragByStep
 * drags in fixed steps, and layout sets the center, radius and threshold that the touch math
 * reads.
 */
package com.samsung.android.app.reminder.ui.notification.alert.circleview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.samsung.android.app.reminder.R;

import java.util.Optional;

public class CircleDismissView extends FrameLayout implements View.OnTouchListener {
    /**
     * Looping wave animation. It is null after cancelRinging, and from then on setWaveVisible can
     * only hide or show the wave without animating it.
     */
    public Animator ringingAnimator;
    /**
     * Drag distance in pixels that triggers dismissal. onLayout replaces it with half the clip
     * view's layout width.
     */
    public float threshold = 200f;
    public float circleRadius = 0F;
    public float centerX = 0F;
    public float centerY = 0F;
    public boolean dragging = false;
    public boolean dismissMode = false;
    public boolean pressed;
    public ImageView circleImage;
    public DragCircleListener dragListener;

    public CircleWaveView waveView;
    public CircleClipView clipView;
    public DismissListener dismissListener;
    public int backgroundRes;
    public PressCircleListener pressListener;

    public final void setWaveVisible(boolean visible) {
        if (waveView == null) {
            return;
        }
        if (visible) {
            // The wave is shown only while the clip layer is hidden, that is, while no press is in
            // progress.
            if (clipView.getVisibility() != INVISIBLE) {
                return;
            }

            waveView.setVisibility(VISIBLE);
            // The animator is started only when idle, so repeated calls do not restart a cycle
            // partway through.
            if (ringingAnimator != null && !ringingAnimator.isStarted()) {
                ringingAnimator.start();
            }
        } else {
            if (ringingAnimator != null) {
                ringingAnimator.cancel();
            }
            waveView.setVisibility(GONE);
        }
    }

    public void shrinkCircle() {
        // The view stays pressed until the 200 ms shrink finishes. onShrinkEnd then hides the
        // layer and reports the release.
        pressed = true;
        clipView.animate()
                .scaleX(0f)
                .scaleY(0f)
                .setInterpolator(new PathInterpolator(0.4f, 0.2f, 0f, 1f))
                .setDuration(200)
                .withEndAction(this::onShrinkEnd)
                .start();
        // Resets the hole radius and its floor to zero, so the next press starts from a full
        // circle.
        clipView.setMinRadius(0f);
    }

    public void cancelRinging() {
        if (ringingAnimator != null) {
            ringingAnimator.cancel();
            // Dropping the listeners ends the restart loop for good. Nulling the field stops later
            // setWaveVisible calls from animating.
            ringingAnimator.removeAllListeners();
            ringingAnimator = null;
        }
    }

    public final AnimatorSet createRingingAnimator() {

        // One cycle lasts 2700 ms. The wave fades in from 300 to 1200 ms, grows from 200 to 1400
        // ms and fades out from 1500 to 2700 ms, so the two alpha animators never overlap.
        PathInterpolator animatorInterpolator = new PathInterpolator(0.4f, 0.2f, 0f, 1f);

        AnimatorSet result = new AnimatorSet();

        ObjectAnimator startAlpha = ObjectAnimator.ofFloat(waveView, View.ALPHA,
                0f, 1f);
        startAlpha.setStartDelay(300);
        startAlpha.setDuration(900);
        startAlpha.setInterpolator(animatorInterpolator);

        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(waveView,
                CircleWaveView.CIRCLE_SCALE, 0f, 1f);
        scaleAnimator.setStartDelay(200);
        scaleAnimator.setDuration(1200);
        scaleAnimator.setInterpolator(animatorInterpolator);

        ObjectAnimator endAlpha = ObjectAnimator.ofFloat(waveView, View.ALPHA,
                1f, 0f);
        endAlpha.setStartDelay(1500);
        endAlpha.setDuration(1200);
        endAlpha.setInterpolator(animatorInterpolator);

        result.playTogether(startAlpha, scaleAnimator, endAlpha);
        // Restarting the set each time it ends makes an endless loop. A cancel sets the flag, so
        // the end callback that follows it does not restart the set, and the next start clears the
        // flag.
        result.addListener(new AnimatorListenerAdapter() {
            public boolean cancelled = false;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    animation.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                cancelled = true;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                cancelled = false;
            }
        });
        return result;
    }

    public CircleDismissView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleDismissView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(attrs);
    }

    public final void notifyDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }    //计算指定点(x,y)到圆心的距离

    /**
     * Euclidean distance. Example: center (100,100) and point (130,140) give 50.
     */
    public final float distanceFromCenter(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Keyboard or rotary focus mimics a press: gaining focus expands the layer and losing it
        // shrinks it.
        if (gainFocus) {
            expandCircle();
        } else {
            shrinkCircle();
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    public final void onShrinkEnd() {
        pressed = false;
        // Hiding the clip layer here is what allows setWaveVisible to show the wave again.
        clipView.setVisibility(INVISIBLE);
        if (pressListener != null) {
            pressListener.onPress(false);
        }
    }

    public final void updateRadius(float distance) {
        // The hole in the clip layer follows the finger, but setMaskingRadius ignores radii below
        // its floor.
        clipView.setMaskingRadius(distance);

        // Example: with a threshold of 150, a distance of 60 reports progress 0.6 and a distance
        // of 150 dismisses. Dismissal clears dragging, so later moves in the same gesture are
        // ignored and the lift does not shrink the layer.
        if (distance >= threshold) {
            Log.i("CircleDismissView", "onDismiss distance:" + distance + " mThreshold:" + threshold);
            notifyDismiss();
            pressed = false;
            dragging = false;
        } else {
            Optional.ofNullable(dragListener)
                    .ifPresent(dragListener -> dragListener.onDrag(1 - distance / threshold));
        }
    }

    public final void updateDragPosition(float x, float y) {
        float distance = distanceFromCenter(x, y);
        updateRadius(distance);
    }

    /**
     * Step 7 reaches the threshold and dismisses. Example: a threshold of 140 with step 3 sets a
     * radius of 60 and a progress of about 0.57.
     */
    public void dragByStep(int step) {
        //Threshold split into 7 steps
        updateRadius(this.threshold / 7f * step);
    }

    public final void initWaveAndClip() {
        waveView = findViewById(R.id.dismiss_ringing_wave);
        // The wave view must be found before the animator that targets it is built.
        ringingAnimator = createRingingAnimator();
        clipView = findViewById(R.id.dismiss_press_wave);
        // The layer starts hidden, which is the only state in which the wave may be shown.
        clipView.setVisibility(INVISIBLE);
    }

    public final void setupIcons() {
        ImageView resultView = findViewById(R.id.dismiss_circle_view);
        circleImage.setBackgroundResource(backgroundRes);

        // Dismiss mode shows the dismiss icon; otherwise the snooze icon is shown.
        int resultView_res = dismissMode ? R.drawable.w_alert_dismiss_ic : R.drawable.w_alert_snooze_ic;
        resultView.setImageResource(resultView_res);
        applyPressBackground();
    }

    public final void initView(AttributeSet attrs) {
        // Without attributes the field keeps false, the snooze mode. With attributes but no
        // isDismiss value, it defaults to true.
        if (attrs != null) {
            TypedArray styledAttrs = getResources().obtainAttributes(attrs, R.styleable.CircleDismissView);
            dismissMode = styledAttrs.getBoolean(R.styleable.CircleDismissView_isDismiss, true);
            styledAttrs.recycle();
        }

        backgroundRes = R.drawable.dismiss_circle_background_shape;
        // Inflation must come before the lookups below. initWaveAndClip must also run before
        // setupIcons, since the background call there touches both the wave and clip views.
        inflate(getContext(), R.layout.circle_layout, this);
        circleImage = findViewById(R.id.dismiss_circle_image);

        initWaveAndClip();
        setupIcons();

        setOnTouchListener(this);
    }

    public final boolean isInsideCircle(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        // The inequality is strict, so a point exactly on the edge counts as outside. Example:
        // radius 60 and offset (36,48) give 3600 - 1296 - 2304 = 0, which is outside.
        return circleRadius * circleRadius - dx * dx - dy * dy > 0;
    }

    public boolean isPressing() {
        return pressed;
    }

    //============================================================================================
    // View Override Methods
    //============================================================================================

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            // The shift binds more loosely than the sum, so this is the midpoint (left + right) /
            // 2. Example: 40 and 160 give 100.
            centerX = circleImage.getLeft() + circleImage.getRight() >> 1;
            centerY = circleImage.getTop() + circleImage.getBottom() >> 1;
            circleRadius = Math.round(circleImage.getWidth() >> 1);
            // This is read after super.onLayout, by which time the clip view's own onLayout may
            // have clamped its layout width. A 300 px clip view gives a threshold of 150.
            threshold = clipView.getLayoutParams().width / 2f;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        final float x = event.getX();
        final float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Only touches that start inside the circle begin a drag. Returning true consumes
                // the event, so the rest of the gesture keeps arriving here.
                if (isInsideCircle(x, y)) {
                    dragging = true;
                    expandCircle();
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    updateDragPosition(x, y);
                    return true;
                }
                break;

            // A second finger lifting ends the drag in the same way as a cancel or the last finger
            // lifting.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    shrinkCircle();
                    dragging = false;
                    return true;
                }
                break;

        }
        // Events outside a drag are not consumed and go on to normal handling.
        return false;
    }    public final void applyPressBackground() {
        // Both layers are given the pressed shape, but for the wave view this call only resets its
        // fill color.
        waveView.setBackgroundResource(R.drawable.dismiss_press_shape);
        clipView.setBackgroundResource(R.drawable.dismiss_press_shape);
    }


    //============================================================================================
    // Public API Methods
    //============================================================================================

    public void showWave() {
        setWaveVisible(true);
    }

    public void expandCircle() {
        pressed = true;
        if (pressListener != null) {
            pressListener.onPress(true);
        }

        // Both scales are zeroed before the layer becomes visible, so it never shows at full size
        // before its 400 ms growth.
        clipView.setScaleY(0f);
        clipView.setVisibility(VISIBLE);
        clipView.setScaleX(0f);
        clipView.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setInterpolator(new PathInterpolator(0.2f, 0.4f, 0f, 1f))
                .setDuration(400)
                .start();
    }

    public void setOnDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    public void setOnDragCircleListener(DragCircleListener listener) {
        dragListener = listener;
    }

    public void setOnPressCircleListener(PressCircleListener lis) {
        pressListener = lis;
    }

    public void hideWave() {
        setWaveVisible(false);
    }

    public interface DragCircleListener {
        /**
         * Progress is 1 - distance / threshold. It is only reported below the threshold, so it is
         * always above 0.
         */
        void onDrag(float progress);
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface PressCircleListener {
        /**
         * Called with true when a press begins and with false once the shrink animation ends.
         */
        void onPress(boolean pressed);
    }
}
