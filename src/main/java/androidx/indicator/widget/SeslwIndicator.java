/*
 * A page indicator view that places dots either around an arc about a center view or in a
 * horizontal chain, marks the selected dot by scaling and fading it, and fades the whole indicator
 * out after a delay. addDot builds each dot's constraints at the moment it is added, so the shape
 * must be set before dots are added. selectItem and deselectItem each reuse one AnimatorSet,
 * retargeted to a single dot per call, while currentPosition and previousPosition track which dot
 * was last selected. setBezelDrawable swaps drawables and records the previous mode, which
 * selectItem reads to decide how to dim the old dot. show and setVisibleAnimated share one Handler
 * and hideRunnable to fade in and to schedule the fade-out.
 */
package androidx.indicator.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.indicator.R;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.util.ArrayList;

public class SeslwIndicator extends ConstraintLayout {
    public final Drawable dotDrawable;
    public final Drawable bezelDrawable;
    // Radius of the circle on which the dots are placed in CIRCLE mode
    public final int centerOffset;

    public ConstraintLayout rootLayout;

    public View centerView;

    /**
     * Current input mode; previousMode holds the value before the latest setBezelDrawable call.
     */
    public Mode mode;
    public final ArrayList<Dot> dots;
    public final ConstraintSet constraintSet;

    public final Handler handler;
    public final Runnable hideRunnable;
    public AnimatorSet selectAnimator;
    public AnimatorSet deselectAnimator;
    /**
     * Read only by addDot and updateRotation, so changing it later does not move dots that already
     * exist.
     */
    public Shape type;
    public int previousPosition;
    public int currentPosition;
    public Mode previousMode;

    public SeslwIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dotDrawable = getContext().getDrawable(R.drawable.seslw_indicator_dot);
        this.bezelDrawable = getContext().getDrawable(R.drawable.seslw_indicator_dot_bezel);
        this.dots = new ArrayList<Dot>();
        this.constraintSet = new ConstraintSet();
        this.handler = new Handler();
        this.hideRunnable = new Runnable() {
            @Override
            public void run() {
                // Fades to transparent over 400 ms while growing; scaleXBy adds 1.25 to the
                // current scale, so a scale of 1.0 ends at 2.25.
                SeslwIndicator.getRootLayout(SeslwIndicator.this).animate().setDuration(400L).alpha(0.0f).scaleXBy(1.25f).scaleYBy(1.25f).setInterpolator(new FastOutSlowInInterpolator()).start();
            }
        };
        Resources resources = this.getResources();
        // Example: a 450 px wide screen with a 12 px dot and an 8 px margin gives 225 - 12 - 8 =
        // 205 px.
        this.centerOffset = this.getResources().getDisplayMetrics().widthPixels / 2 - resources.getDimensionPixelSize(R.dimen.indicator_dot_size) - resources.getDimensionPixelSize(R.dimen.indicator_outside_margin);
        this.selectAnimator = new AnimatorSet();
        this.deselectAnimator = new AnimatorSet();
        this.mode = Mode.TOUCH;
        this.previousMode = Mode.TOUCH;
        this.type = Shape.CIRCLE;
        this.previousPosition = 0;
        // -1 means no dot has been selected yet.
        this.currentPosition = -1;
        this.initViews();
    }

    public final void initViews() {
        // Inflation must happen before the lookups below, which search the inflated children.
        ViewGroup.inflate(this.getContext(), R.layout.seslw_indicator_layout, this);
        this.centerView = this.findViewById(R.id.seslwIndicatorCenter);
        this.rootLayout = (ConstraintLayout) this.findViewById(R.id.seslwIndicatorRootConstraint);
        // The animators have no target and only end values, so each run starts from the dot's
        // current values; selected means full size and opacity, while deselected matches the 0.8
        // scale and 0.5 alpha that a new Dot starts with.
        this.selectAnimator.playTogether(ObjectAnimator.ofFloat(null, "scaleX", new float[]{1.0f}), ObjectAnimator.ofFloat(null, "scaleY", new float[]{1.0f}), ObjectAnimator.ofFloat(null, "alpha", new float[]{1.0f}));
        this.deselectAnimator.playTogether(ObjectAnimator.ofFloat(null, "scaleX", new float[]{0.8f}), ObjectAnimator.ofFloat(null, "scaleY", new float[]{0.8f}), ObjectAnimator.ofFloat(null, "alpha", new float[]{0.5f}));
    }

    public void show() {
        // Cancelling the pending hide and posting it again means repeated calls keep the indicator
        // visible until 800 ms after the last call.
        this.handler.removeCallbacks(this.hideRunnable);
        this.rootLayout.clearAnimation();
        this.rootLayout.animate().setDuration(100L).alpha(1.0f).scaleY(1.0f).scaleX(1.0f).setInterpolator(new FastOutSlowInInterpolator()).start();
        this.handler.postDelayed(this.hideRunnable, 800L);
    }

    public void setVisibleAnimated(boolean value) {
        if (value) {
            this.handler.removeCallbacks(this.hideRunnable);
            this.rootLayout.clearAnimation();
            this.rootLayout.animate().setDuration(100L).alpha(1.0f).scaleY(1.0f).scaleX(1.0f).setInterpolator(new FastOutSlowInInterpolator()).start();
        } else {
            // Hiding is only scheduled here; the indicator stays visible until the delayed
            // runnable runs.
            this.handler.postDelayed(this.hideRunnable, 800L);
        }
    }

    /**
     * Needs currentPosition to index an existing dot, so a dot must have been selected first.
     */
    public void setBezelDrawable(boolean value) {
        this.previousMode = this.mode;
        if (value) {
            this.mode = Mode.BEZEL;
            this.dots.get(this.currentPosition).setDrawable(this.bezelDrawable);
            if (this.deselectAnimator.isRunning()) {
                // end() applies the final values of the deselect animation before the select
                // animation starts.
                this.deselectAnimator.end();
                this.deselectAnimator.cancel();
            }
            this.selectAnimator.setTarget(Dot.getImageView(this.dots.get(this.currentPosition)));
            this.selectAnimator.setDuration(400L);
            this.selectAnimator.start();
        } else {
            this.mode = Mode.TOUCH;
            if (this.previousMode == Mode.BEZEL) {
                // Leaving bezel mode keeps the bezel drawable on the current dot; selectItem later
                // resets it to the normal drawable.
                this.dots.get(this.currentPosition).setDrawable(this.bezelDrawable);
                if (this.deselectAnimator.isRunning()) {
                    this.deselectAnimator.end();
                    this.deselectAnimator.cancel();
                }
            }
        }
        // previousPosition starts at 0, so this check skips the reset while no dots exist.
        if (this.previousPosition > -1 && this.previousPosition < this.dots.size()) {
            this.dots.get(this.previousPosition).setDrawable(this.dotDrawable);
        }
    }

    public void setType(Shape shape) {
        this.type = shape;
    }

    public void addDot() {
        // Extra dots beyond 20 in CIRCLE shape or 7 in LINEAR shape are silently ignored.
        if (this.type != Shape.CIRCLE || this.dots.size() < 20) {
            if (this.type != Shape.LINEAR || this.dots.size() < 7) {
                Dot dot = new Dot(this.getContext());
                int dotViewId = Dot.getImageView(dot).getId();
                dot.setDrawable(this.dotDrawable);
                this.rootLayout.addView(Dot.getImageView(dot));
                // Cloning after addView makes the set include the new view's id.
                this.constraintSet.clone(this.rootLayout);
                if (this.type == Shape.CIRCLE) {
                    // Constant 4 is BOTTOM and 7 is END, both bound to this view.
                    this.constraintSet.connect(Dot.getImageView(dot).getId(), 4, this.getId(), 4, 0);
                    this.constraintSet.connect(Dot.getImageView(dot).getId(), 7, this.getId(), 7, 0);
                    // Each dot sits 6 degrees further around the center; the layout is rotated to keep the dots centered
                    this.constraintSet.constrainCircle(Dot.getImageView(dot).getId(), this.centerView.getId(), this.centerOffset, this.dots.size() * 6 + 0);
                    // dots.size() still counts only earlier dots; adding the third dot puts it at
                    // 12 degrees and rotates the layout by -6 degrees, so dots at 0, 6 and 12 are
                    // centered on 6.
                    this.rootLayout.setRotation(0.0f + (float) this.dots.size() * 6.0f / -2.0f);
                } else {
                    this.constraintSet.connect(dotViewId, 3, 0, 3, this.getResources().getDimensionPixelSize(R.dimen.indicator_linear_top_margin));
                    // The first dot starts a packed chain anchored to the parent's left edge (1 is
                    // LEFT, 0 is the parent).
                    if (this.dots.size() == 0) {
                        this.constraintSet.setHorizontalChainStyle(dotViewId, 2);
                        this.constraintSet.connect(dotViewId, 1, 0, 1, this.getResources().getDimensionPixelSize(R.dimen.indicator_linear_leftmost_margin));
                    } else {
                        // Later dots are linked both ways to the previous dot, extending the
                        // chain.
                        this.constraintSet.connect(dotViewId, 1, Dot.getImageView(this.dots.get(this.dots.size() - 1)).getId(), 2, this.getResources().getDimensionPixelSize(R.dimen.indicator_linear_dot_margin));
                        this.constraintSet.connect(Dot.getImageView(this.dots.get(this.dots.size() - 1)).getId(), 2, dotViewId, 1, this.getResources().getDimensionPixelSize(R.dimen.indicator_linear_dot_margin));
                    }
                    // The previous dot's right side was rebound to the new dot above, so only the
                    // newest dot ends up tied to the parent's right edge.
                    this.constraintSet.connect(dotViewId, 2, 0, 2, this.getResources().getDimensionPixelSize(R.dimen.indicator_linear_rightmost_margin));
                }
                this.constraintSet.applyTo(this.rootLayout);
                // Added last so that dots.size() in the steps above is the count of earlier dots.
                this.dots.add(dot);
            }
        }
    }

    public void selectItem(int position) {
        Log.i("SeslwIndicator", "[animateItemSelected] position : " + position + ", mLastPosition : " + this.currentPosition);
        // Positions at or past the end are ignored.
        if (this.dots.size() <= position) {
            return;
        }
        Dot dot = this.dots.get(position);
        if (this.selectAnimator.isRunning()) {
            this.selectAnimator.end();
            this.selectAnimator.cancel();
        }
        this.selectAnimator.setTarget(Dot.getImageView(dot));
        this.selectAnimator.setDuration(400L);
        this.selectAnimator.start();
        if (this.currentPosition != -1 && this.currentPosition < this.dots.size()) {
            // When bezel mode has just ended, the old dot snaps straight to the normal drawable
            // and dimmed state instead of animating.
            if (this.previousMode == Mode.BEZEL && this.mode == Mode.TOUCH) {
                this.dots.get(this.currentPosition).setDrawable(this.dotDrawable);
                Dot.getImageView(this.dots.get(this.currentPosition)).setScaleX(0.8f);
                Dot.getImageView(this.dots.get(this.currentPosition)).setScaleY(0.8f);
                Dot.getImageView(this.dots.get(this.currentPosition)).setAlpha(0.5f);
            } else {
                this.deselectItem(this.currentPosition);
            }
            // Only updated when a valid dot was selected, so the first selection leaves it at 0.
            this.previousPosition = this.currentPosition;
        }
        this.currentPosition = position;
    }

    /**
     * Uses a 100 ms run, shorter than the 400 ms select animation.
     */
    public void deselectItem(int position) {
        Log.i("SeslwIndicator", "[animateItemUnselected] position : " + position);
        if (this.dots.size() <= position) {
            return;
        }
        Dot dot = this.dots.get(position);
        if (this.deselectAnimator.isRunning()) {
            this.deselectAnimator.end();
            this.deselectAnimator.cancel();
        }
        this.deselectAnimator.setTarget(Dot.getImageView(dot));
        this.deselectAnimator.setDuration(100L);
        this.deselectAnimator.start();
    }

    public void updateRotation() {
        if (this.type == Shape.CIRCLE) {
            // Gives the same angle addDot set when the last dot was added; with 5 dots this is -12
            // degrees.
            this.rootLayout.setRotation((float) (this.dots.size() - 1) * 6.0f / -2.0f);
        }
    }

    /**
     * Static accessors used by the hide runnable and by Dot.
     */
    public static ConstraintLayout getRootLayout(SeslwIndicator indicator) {
        return indicator.rootLayout;
    }

    public static Drawable getDotDrawable(SeslwIndicator indicator) {
        return indicator.dotDrawable;
    }

    public enum Mode {
        TOUCH,
        BEZEL;

        private Mode() {
        }
    }

    public enum Shape {
        CIRCLE,
        LINEAR;

        private Shape() {
        }
    }

    /**
     * Inner class, so each Dot needs its enclosing indicator to fetch the default dot drawable.
     */
    public final class Dot {
        public final ImageView imageView;
        public Drawable drawable;

        public Dot(Context context) {
            this.drawable = null;
            this.imageView = new ImageView(context);
            // The drawable field stays null until setDrawable is called; the image still shows the
            // default dot.
            this.setupImage(SeslwIndicator.getDotDrawable(SeslwIndicator.this));
        }

        public final void setupImage(Drawable drawable) {
            this.imageView.setImageDrawable(drawable);
            // A generated id is needed because the ConstraintSet refers to views by id.
            this.imageView.setId(View.generateViewId());
            this.imageView.setScaleX(0.8f);
            this.imageView.setScaleY(0.8f);
            this.imageView.setAlpha(0.5f);
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
            this.imageView.setImageDrawable(drawable);
        }

        public static ImageView getImageView(Dot dot) {
            return dot.imageView;
        }
    }

}
