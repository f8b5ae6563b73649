/*
 * Draws a fan of rounded bars at the right edge of the display, rotated about the display centre
 * so that the fan points at an angle passed to rotateTo. Each Needle owns a ValueAnimator whose
 * output is the bar's current length, and every animation frame invalidates the view so onDraw
 * redraws all bars from those lengths. rotateTo sets the shared angle, restarts every needle's
 * animator and reposts a single FadeOutRunnable, which after showDuration animates all lengths
 * back to zero. Both loops index the needle list up to needleCount, so init must have added at
 * least that many needles.
 */
package androidx.picker.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.picker.R;

import java.util.ArrayList;

public class SeslwIndicator2 extends View {
    /**
     * Degrees between neighbouring needles; onDraw rotates the canvas by this much after drawing
     * each one.
     */
    public final int diffAngle = getResources().getInteger(R.integer.seslw_indicator_diff_angle);
    public final int fadeInOutDuration = getResources().getInteger(R.integer.seslw_indicator_fade_in_out_duration);
    public final int moveDuration = getResources().getInteger(R.integer.seslw_indicator_move_duration);
    public final int showDuration = getResources().getInteger(R.integer.seslw_indicator_show_duration);
    public final int rectRoundSize = getResources().getInteger(R.integer.seslw_indicator_rect_round_size);
    /**
     * Number of needles animated and drawn. rotateTo and onDraw read indices 0 to needleCount-1 of
     * needles, so this value must not exceed the 19 entries that init adds.
     */
    public final int needleCount = getResources().getInteger(R.integer.seslw_indicator_num);
    /**
     * Index 0 colours every outer needle, index 1 the two needles two steps from the centre, index
     * 2 the two beside the centre and index 3 the centre needle, as onDraw selects them.
     */
    public final int[] needleColors = new int[]{getResources().getColor(R.color.seslw_indicator_niddle_base_color),
            getResources().getColor(R.color.seslw_indicator_niddle_color1),
            getResources().getColor(R.color.seslw_indicator_niddle_color2),
            getResources().getColor(R.color.seslw_indicator_niddle_color3)
    };
    /**
     * These are the display's size, not the view's size, so onDraw positions the bars against the
     * display's right edge and rotates them about the display's centre.
     */
    public final int screenWidth = getResources().getDisplayMetrics().widthPixels;
    public final int screenHeight = getResources().getDisplayMetrics().heightPixels;
    public final float density = getResources().getDisplayMetrics().density;
    /**
     * Canvas rotation in degrees for the centre needle. rotateTo sets it and onDraw reads it; at 0
     * that needle points right from the centre.
     */
    public float angle = 0.0F;
    /**
     * Created on the first rotateTo call and reused afterwards, so at most one fade-out is
     * pending.
     */
    public FadeOutRunnable resetTask;
    public final ArrayList<Needle> needles = new ArrayList();
    /**
     * Gap between the outer end of each bar and the right edge of the display.
     */
    public float spaceEnd;
    public Paint paint;

    public SeslwIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public final void init() {
        // Each dimension is read in pixels and divided by density, so spaceEnd and every needle
        // size are stored at dp scale.
        spaceEnd = getResources().getDimension(R.dimen.seslw_indicator_space_end) / density;
        // The order sets the length profile: six base-size needles, then sizes 1, 2, 3, 4, 3, 2, 1
        // peaking at index 9, then six more base-size needles. Needle takes (height, width):
        // height is the bar's thickness and width is its full length, which rotateTo animates
        // towards.
        this.needles.add(new Needle(getResources().getDimension(R.dimen.seslw_indicator_niddle_base_height) / density, getResources().getDimension(R.dimen.seslw_indicator_niddle_base_width) / density));
        this.needles.add(new Needle(getResources().getDimension(R.dimen.seslw_indicator_niddle_base_height) / density, getResources().getDimension(R.dimen.seslw_indicator_niddle_base_width) / density));
        this.needles.add(new Needle(getResources().getDimension(R.dimen.seslw_indicator_niddle_base_height) / density, getResources().getDimension(R.dimen.seslw_indicator_niddle_base_width) / density));
        this.needles.add(new Needle(getResources().getDimension(R.dimen.seslw_indicator_niddle_base_height) / density, getResources().getDimension(R.dimen.seslw_indicator_niddle_base_width) / density));
        this.needles.add(new Needle(getResources().getDimension(R.dimen.seslw_indicator_niddle_base_height) / density, getResources().getDimension(R.dimen.seslw_indicator_niddle_base_width) / density));
        this.needles.add(new Needle(getResources().getDimension(R.dimen.seslw_indicator_niddle_base_height) / density, getResources().getDimension(R.dimen.seslw_indicator_niddle_base_width) / density));
        this.needles.add(new Needle(getResources().getDimension(R.dimen.seslw_indicator_niddle_height_1) / density, getResources().getDimension(R.dimen.seslw_indicator_niddle_width_1) / density));
        this.needles.add(new Needle(getResources().getDimension(R.dimen.seslw_indicator_niddle_height_2) / density, getResources().getDimension(R.dimen.seslw_indicator_niddle_width_2) / density));
        this.needles.add(new Needle(getResources().getDimension(R.dimen.seslw_indicator_niddle_height_3) / density, getResources().getDimension(R.dimen.seslw_indicator_niddle_width_3) / density));
        this.needles.add(new Needle(getResources().getDimension(R.dimen.seslw_indicator_niddle_height_4) / density, getResources().getDimension(R.dimen.seslw_indicator_niddle_width_4) / density));
        this.needles.add(new Needle(getResources().getDimension(R.dimen.seslw_indicator_niddle_height_3) / density, getResources().getDimension(R.dimen.seslw_indicator_niddle_width_3) / density));
        this.needles.add(new Needle(getResources().getDimension(R.dimen.seslw_indicator_niddle_height_2) / density, getResources().getDimension(R.dimen.seslw_indicator_niddle_width_2) / density));
        this.needles.add(new Needle(getResources().getDimension(R.dimen.seslw_indicator_niddle_height_1) / density, getResources().getDimension(R.dimen.seslw_indicator_niddle_width_1) / density));
        this.needles.add(new Needle(getResources().getDimension(R.dimen.seslw_indicator_niddle_base_height) / density, getResources().getDimension(R.dimen.seslw_indicator_niddle_base_width) / density));
        this.needles.add(new Needle(getResources().getDimension(R.dimen.seslw_indicator_niddle_base_height) / density, getResources().getDimension(R.dimen.seslw_indicator_niddle_base_width) / density));
        this.needles.add(new Needle(getResources().getDimension(R.dimen.seslw_indicator_niddle_base_height) / density, getResources().getDimension(R.dimen.seslw_indicator_niddle_base_width) / density));
        this.needles.add(new Needle(getResources().getDimension(R.dimen.seslw_indicator_niddle_base_height) / density, getResources().getDimension(R.dimen.seslw_indicator_niddle_base_width) / density));
        this.needles.add(new Needle(getResources().getDimension(R.dimen.seslw_indicator_niddle_base_height) / density, getResources().getDimension(R.dimen.seslw_indicator_niddle_base_width) / density));
        this.needles.add(new Needle(getResources().getDimension(R.dimen.seslw_indicator_niddle_base_height) / density, getResources().getDimension(R.dimen.seslw_indicator_niddle_base_width) / density));
        paint = new Paint();
        paint.setAntiAlias(true);
        this.setFocusable(true);
        this.requestFocus();
    }

    // Points the indicator at the given angle, animates the needle lengths and schedules the fade-out.
    public void rotateTo(float degree, boolean right) {
        // Example: degree 30 with right gives 45 - 90 = -45, and without right gives 30 - 90 =
        // -60. Subtracting 90 turns the unrotated needle, which points right from the centre, so
        // that degree 0 points up.
        this.angle = (right ? degree + 15.0F : degree) - 90.0F;

        for(int i = 0; i < this.needleCount; ++i) {
            float start = 0.0F;
            float end = 0.0F;
            ValueAnimator animator = ((Needle)this.needles.get(i)).getAnimator();
            // Turning right, the first needle shrinks from full length to zero and the last needle
            // grows from zero. Every other needle starts at its successor's current length, so the
            // profile moves over by one needle.
            if (right) {
                if (i != 0) {
                    if (i != this.needleCount - 1) {
                        // The loop runs in ascending order, so needle i+1 has not been restarted
                        // yet and this reads its length from before the call.
                        start = ((Needle)this.needles.get(i + 1)).getValue();
                    }

                    end = ((Needle)this.needles.get(i)).getWidth();
                } else {
                    start = ((Needle)this.needles.get(i)).getWidth();
                    end = 0.0F;
                }
            } else if (i == 0) {
                end = ((Needle)this.needles.get(i)).getWidth();
            } else if (i != this.needleCount - 1) {
                start = ((Needle)this.needles.get(i + 1)).getValue();
                end = ((Needle)this.needles.get(i)).getWidth();
            } else {
                start = ((Needle)this.needles.get(i)).getWidth();
                end = 0.0F;
            }

            // A needle that is still moving gets moveDuration. An idle needle keeps whatever
            // duration it had last, which after a fade-out is fadeInOutDuration, or
            // ValueAnimator's default if none was ever set.
            if (animator.isRunning()) {
                ((Needle)this.needles.get(i)).setDuration((long)this.moveDuration);
            }

            ((Needle)this.needles.get(i)).startAnimation(animator, start, end);
        }

        // Removing the pending task before reposting it restarts the countdown, so the fade-out
        // runs showDuration after the most recent rotateTo call.
        if (this.resetTask == null) {
            this.resetTask = new FadeOutRunnable();
        } else {
            this.removeCallbacks(this.resetTask);
        }

        this.postDelayed(this.resetTask, (long)this.showDuration);
        this.invalidate();
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rotating back by half the fan first means the needle at index needleCount/2 lands
        // exactly on angle once the loop has added diffAngle per needle. Example: with needleCount
        // 19 and diffAngle 3 the canvas starts at angle - 27, and needle 9 is drawn at angle - 27
        // + 9*3 = angle.
        canvas.rotate(this.angle + (float)(-this.diffAngle * (this.needleCount / 2)), (float)this.screenWidth / 2.0F, (float)this.screenHeight / 2.0F);

        for(int i = 0; i < this.needleCount; ++i) {
            int color;
            if (i == this.needleCount / 2) {
                color = this.needleColors[3];
            } else if (i != this.needleCount / 2 - 1 && i != this.needleCount / 2 + 1) {
                if (i != this.needleCount / 2 - 2 && i != this.needleCount / 2 + 2) {
                    color = this.needleColors[0];
                } else {
                    color = this.needleColors[1];
                }
            } else {
                color = this.needleColors[2];
            }

            this.paint.setColor(color);
            // The bar's outer end sits spaceEnd in from the display's right edge, and the bar
            // reaches inward by the needle's animated length, centred vertically on the display.
            // When the length is 0 the rect has no width.
            float maxLeft = (float)this.screenWidth - ((Needle)this.needles.get(i)).getValue() - this.spaceEnd;
            float minTop = (float)(this.screenHeight / 2) - ((Needle)this.needles.get(i)).getHeight() / 2.0F;
            float maxRight = (float)this.screenWidth - this.spaceEnd;
            float maxBottom = (float)(this.screenHeight / 2) + ((Needle)this.needles.get(i)).getHeight() / 2.0F;
            canvas.drawRoundRect(maxLeft, minTop, maxRight, maxBottom, (float)this.rectRoundSize, (float)this.rectRoundSize, this.paint);
            // Rotations accumulate on the canvas, so each following needle is drawn diffAngle
            // further round.
            canvas.rotate((float)this.diffAngle, (float)(this.screenWidth / 2), (float)(this.screenHeight / 2));
        }

    }

    /**
     * One bar of the fan. It has a fixed thickness (height), a full length (width) and an animator
     * whose latest output is kept in value.
     */
    public class Needle implements ValueAnimator.AnimatorUpdateListener {
        public final ValueAnimator animator = new ValueAnimator();
        public float height;
        public final float width;
        /**
         * The bar's current drawn length. It starts at 0, so nothing is visible until the first
         * rotateTo call.
         */
        public float value = 0.0F;

        public Needle(float height, float width) {
            this.height = height;
            this.width = width;
            this.animator.setInterpolator(new FastOutSlowInInterpolator());
            this.animator.addUpdateListener(this);
        }

        public float getHeight() {
            return this.height;
        }

        public float getWidth() {
            return this.width;
        }

        public ValueAnimator getAnimator() {
            return this.animator;
        }

        public float getValue() {
            return this.value;
        }

        public Needle setDuration(long duration) {
            this.animator.setDuration(duration);
            return this;
        }

        /**
         * Cancelling first stops any running animation, so the new run starts exactly at from
         * rather than continuing from the old value. Both callers pass this needle's own animator.
         */
        public Needle startAnimation(ValueAnimator animator, float from, float to) {
            animator.cancel();
            animator.setFloatValues(new float[]{from, to});
            animator.start();
            return this;
        }

        /**
         * Only updates from this needle's own animator change value, but every update invalidates
         * the whole indicator so that onDraw picks up the new lengths.
         */
        public void onAnimationUpdate(ValueAnimator animation) {
            if (animation == this.animator) {
                this.value = (Float)this.animator.getAnimatedValue();
            }

            SeslwIndicator2.this.invalidate();
        }
    }

    // Shrinks every needle back to zero length.
    public class FadeOutRunnable implements Runnable {
        /**
         * Each needle fades from its current length rather than its full width. The
         * fadeInOutDuration set here stays on the animator for later rotateTo calls that find it
         * idle.
         */
        public void run() {
            for(int i = 0; i < SeslwIndicator2.this.needleCount; ++i) {
                ((Needle) SeslwIndicator2.this.needles.get(i)).setDuration((long) SeslwIndicator2.this.fadeInOutDuration);
                ((Needle) SeslwIndicator2.this.needles.get(i)).startAnimation(((Needle) SeslwIndicator2.this.needles.get(i)).getAnimator(), ((Needle) SeslwIndicator2.this.needles.get(i)).getValue(), 0.0F);
            }

        }
    }
}
