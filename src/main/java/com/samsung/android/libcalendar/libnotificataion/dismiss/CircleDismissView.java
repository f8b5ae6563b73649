/*
 * A FrameLayout that shows an alarm's dismiss, snooze or complete circle. The user presses inside
 * the button circle and drags outward; once the drag distance from the button centre reaches the
 * threshold, the view vibrates and calls the dismiss listener. The constructor reads the stripe,
 * wallet, front cover, rainbow cover and reversed flags from XML attributes. Those flags then
 * choose the inflated layout, drawables, text and which image acts as the button. onLayout
 * measures the centre, radius and threshold that onTouch relies on, and expand and collapse
 * animate the press circle, text, background and listeners as a press or focus starts and ends.
 * When an accessibility service is on, a click on the button dismisses instead of a drag; key
 * presses dismiss on Enter or move focus through a FocusKeyHandler.
 */
package com.samsung.android.libcalendar.libnotificataion.dismiss;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Property;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.p_2;

import animpath.LayerPathMatcher;

import animsupport.AnimProperties;
import animsupport.ValueCallbackAdapter;

import attrs.DismissAttrs;

import callbacks.ErrorLogConsumer;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.toolbox.m_2;
import com.samsung.android.app.reminder.R;

import constraint.AnchorLayoutParams;

import device.DeviceInfo;

import focus.FocusKeyHandler;
import focus.FocusTargets;

import listeners.OnAnimationListener;
import listeners.OnDismissListener;
import listeners.OnKeyEventListener;
import listeners.OnPressCircleListener;
import listeners.OnWaveAnimationListener;

import logging.Logger;

import settings.AlarmSettings;

import tasks.IndexedRunnable;

import java.util.ArrayList;
import semcompat.SemMembers;
import semcompat.SemCompat;

public class CircleDismissView extends FrameLayout implements View.OnTouchListener, View.OnClickListener {
    /**
     * Passed as the defStyleAttr of the FrameLayout constructor; 0 means no theme attribute is
     * consulted for default styling.
     */
    public static final int DEFAULT_FLAG;
    /**
     * Filled with the arrow view's screen x and y in onLayout, in that order.
     */
    public final int[] location = new int[2];
    public ImageView circleImageView;
    public View waveView;
    public TextView textView;
    public boolean walletLayout = false;
    public boolean frontCover = false;
    public boolean rainbowCover = false;
    public View backgroundView;
    public ImageView dismissButton;
    /**
     * Drag distance in pixels at which a dismiss fires; 200 only until the first changed layout
     * replaces it with half the press clip view's layout width.
     */
    public float threshold = 200f;
    /**
     * circleRadius, centerX and centerY are set in onLayout from the button's bounds and compared
     * with touch coordinates in onTouch, so a press before the first layout uses a zero radius and
     * never starts.
     */
    public float circleRadius = 0f;
    public float centerX = 0f;
    public float centerY = 0f;
    public OnDismissListener dismissListener;
    public Vibrator vibrator;
    public OnAnimationListener animationListener;
    /**
     * True from a DOWN inside the circle until UP, CANCEL, POINTER_UP or the threshold is reached;
     * MOVE events are consumed only while it is set.
     */
    public boolean touching = false;
    public CircleClipView clipView;
    public OnPressCircleListener pressCircleListener;
    /**
     * Built only when the wave view is a CircleWaveView, so it stays null for other layouts and
     * every user checks for null.
     */
    public AnimatorSet showAnimator;
    public OnWaveAnimationListener waveAnimationListener;
    public ArrowView arrowView;
    public int backgroundResId;
    /**
     * The attribute read in the constructor defaults this to true; it stays false only when the
     * view is built without an AttributeSet.
     */
    public boolean reversed = false;
    /**
     * Set only in the plain full-screen branch of the constructor; setViewAlpha does nothing
     * unless it is true.
     */
    public boolean completeMode = false;
    public float dimensionAttr;
    public OnKeyEventListener keyEventListener;
    public boolean stripeLayout = false;
    /**
     * True between expand and collapse; setViewAlpha reads it to ignore non-forced alpha changes
     * during a press.
     */
    public boolean expanded;

    static {
        DEFAULT_FLAG = 0;
    }

    public CircleDismissView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, DEFAULT_FLAG);
        if (attributeSet != null) {
            // Attributes must be read before inflate, because getLayoutResId and every later
            // branch depend on these flags; the TypedArray is recycled once the last value is
            // taken.
            TypedArray obtainAttributes = getResources().obtainAttributes(attributeSet, DismissAttrs.CIRCLE_DISMISS_VIEW);
            stripeLayout = obtainAttributes.getBoolean(6, false);
            walletLayout = obtainAttributes.getBoolean(7, false);
            frontCover = obtainAttributes.getBoolean(4, false);
            rainbowCover = obtainAttributes.getBoolean(5, false);
            backgroundResId = obtainAttributes.getResourceId(1, R.drawable.front_cover_dismiss_button_background_shape);
            reversed = obtainAttributes.getBoolean(3, true);
            dimensionAttr = obtainAttributes.getDimension(0, 0f);
            obtainAttributes.recycle();
        }
        // Inflates the layout chosen from the flags straight into this view, so the findViewById
        // calls below search the new children.
        inflate(getContext(), getLayoutResId(), this);
        dismissButton = findViewById(R.id.circle_dismiss_view_button);
        // This description may be replaced later by setupFrontCover or by the complete-button
        // branch.
        dismissButton.setContentDescription(getContext().getString(R.string.dismiss));
        textView = findViewById(R.id.circle_text_view);
        if (textView != null) {
            textView.setText(getContext().getString(getFrontCoverDescription()));
            // The label is turned upside down only for a reversed front cover on a side-cover
            // device.
            if (frontCover && reversed && DeviceInfo.isSideCover()) {
                textView.setRotation(180f);
            }
        }
        waveView = findViewById(R.id.dismiss_ringing_wave);
        // Both animators end at 2000 ms: the ring grows from 0.5 to 0.75 of the half width over 2
        // s, while the fade from 1 to 0 waits 1 s and then runs for 1 s, so the ring is fully
        // opaque for its first half.
        if (waveView instanceof CircleWaveView) {
            final AnimatorSet animatorSet = new AnimatorSet();
            final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(waveView, View.ALPHA, new float[]{1.0f, 0.0f});
            alphaAnimator.setStartDelay(1000);
            alphaAnimator.setDuration(1000);
            alphaAnimator.setInterpolator(new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f));
            final ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat((CircleWaveView) waveView, CircleWaveView.CIRCLE_SIZE_PROPERTY, new float[]{0.5f, 0.75f});
            scaleAnimator.setStartDelay(0);
            scaleAnimator.setDuration(2000);
            scaleAnimator.setInterpolator(new PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f));
            animatorSet.playTogether(new Animator[]{alphaAnimator, scaleAnimator});
            animatorSet.addListener(new p_2(3, this));
            showAnimator = animatorSet;
        }
        clipView = findViewById(R.id.dismiss_press_wave);
        // Value 4 is INVISIBLE; the press circle stays hidden until expand, and setWaveVisible
        // starts the wave only while it is in this state.
        clipView.setVisibility(4);
        // Stripe and wallet layouts only look up the arrow view; the front cover also takes the
        // background view and cover styling; the rainbow cover takes the cover styling only; any
        // other layout enters complete mode.
        if (!this.stripeLayout && !this.walletLayout) {
            if (!frontCover) {
                if (rainbowCover) {
                    setupFrontCover();
                } else {
                    completeMode = true;
                    ImageView imageView = findViewById(R.id.circle_complete_view_button);
                    // When not reversed and the layout has a complete button, that button replaces
                    // the dismiss button in the field, so later layout measurements, styling and
                    // the click listener all use it; 8 is GONE and 0 is VISIBLE.
                    if (imageView != null && !reversed) {
                        if (waveView instanceof CircleWaveView) {
                            ((CircleWaveView) waveView).setBorderSize(0f);
                        }
                        dismissButton.setVisibility(8);
                        imageView.setVisibility(0);
                        dismissButton = imageView;
                        dismissButton.setContentDescription(getContext().getString(R.string.string_complete));
                    }
                }
            } else {
                arrowView = findViewById(R.id.arrow_view);
                backgroundView = findViewById(R.id.dismiss_background);
                setupFrontCover();
                if (!(AlarmSettings.isSnoozeMode(getContext())) && !reversed && (waveView instanceof CircleWaveView)) {
                    ((CircleWaveView) waveView).setBorderSize(0f);
                }
            }
        } else {
            arrowView = findViewById(R.id.arrow_view);
        }
        // Only one input path is wired: a click on the button when an accessibility service is on,
        // otherwise touches anywhere on this view.
        if (isAccessibilityServiceOn(getContext())) {
            dismissButton.setOnClickListener(this);
        } else {
            setOnTouchListener(this);
        }
    }

    /**
     * Must run after clipView and waveView are found, since setWaveBackground uses both; it is
     * also the only place circleImageView is assigned, which setCenterImage depends on.
     */
    public final void setupFrontCover() {
        circleImageView = findViewById(R.id.circle_image_view);
        dismissButton.setBackgroundResource(backgroundResId);
        dismissButton.setContentDescription(getContext().getString(getFrontCoverDescription()));
        setWaveBackground(true);
    }

    /**
     * Reversed always reads dismiss; otherwise the label follows the snooze mode setting, giving
     * snooze or complete.
     */
    private int getFrontCoverDescription() {
        if (reversed) {
            return R.string.dismiss;
        }
        return AlarmSettings.isSnoozeMode(getContext()) ? R.string.snooze_label : R.string.string_complete;
    }

    /**
     * The wave view gets the wave variant and the clip view the press variant; a CircleWaveView
     * turns this call into a paint colour change only.
     */
    private void setWaveBackground(boolean covered) {
        waveView.setBackgroundResource(getPressDrawableRes(covered, true));
        clipView.setBackgroundResource(getPressDrawableRes(covered, false));
    }

    /**
     * Checks run in a fixed order: stripe, then front cover, then rainbow cover, then covered, and
     * forWave only matters on the B2 front cover and in the plain uncovered case. For example,
     * with every flag false, covered false and forWave true, the result is the wave shape.
     */
    public final int getPressDrawableRes(boolean covered, boolean forWave) {
        if (stripeLayout) {
            return R.drawable.full_screen_alarm_dismiss_press_shape_stripe;
        }
        if (frontCover) {
            if (DeviceInfo.isB2Device()) {
                return !forWave ? R.drawable.full_screen_alarm_dismiss_press_shape : R.drawable.full_screen_alarm_dismiss_wave_shape;
            } else if (reversed) {
                return R.drawable.full_screen_alarm_dismiss_press_shape_front;
            }
            return R.drawable.full_screen_alarm_snooze_press_shape_front;
        } else if (rainbowCover) {
            return R.drawable.rainbow_cover_dismiss_press_shape;
        } else {
            if (covered) {
                return R.drawable.full_screen_alarm_dismiss_press_shape_covered;
            }
            return !forWave ? R.drawable.full_screen_alarm_dismiss_press_shape : R.drawable.full_screen_alarm_dismiss_wave_shape;
        }
    }

    /**
     * The clear-cover flag is passed on as covered, so in the plain layout both the wave and the
     * press circle switch to the covered press shape.
     */
    public final void setButtonStyle(Context context, boolean clearCover) {
        int colorRes;
        int backgroundRes;
        if (clearCover) {
            backgroundRes = R.drawable.full_screen_alarm_dismiss_button_background_shape_clear_cover;
            colorRes = R.color.full_screen_alarm_dismiss_circle_color_clear_cover;
        } else {
            backgroundRes = R.drawable.full_screen_alarm_dismiss_button_background_shape;
            colorRes = R.color.full_screen_alarm_dismiss_circle_color;
        }
        dismissButton.setBackgroundResource(backgroundRes);
        dismissButton.setImageTintList(ColorStateList.valueOf(context.getColor(colorRes)));
        setWaveBackground(clearCover);
    }

    /**
     * Uses the same order of checks as getPressDrawableRes, so stripe wins over wallet, and wallet
     * over the cover layouts; a front cover chooses between three layouts by device model.
     */
    private int getLayoutResId() {
        if (stripeLayout) {
            return R.layout.stripe_cover_dismiss_layout;
        }
        if (walletLayout) {
            return R.layout.wallet_cover_dismiss_layout;
        }
        if (frontCover) {
            String modelName = DeviceInfo.modelName;
            if (!modelName.startsWith("b5q") && !DeviceInfo.isB5Device() && !modelName.startsWith("e5q")) {
                if (DeviceInfo.isB2Device()) {
                    return R.layout.b2_front_cover_dismiss_layout;
                }
                return R.layout.front_cover_dismiss_layout;
            }
            return R.layout.b5_front_cover_dismiss_layout;
        } else if (rainbowCover) {
            return R.layout.rainbow_cover_dismiss_layout;
        } else {
            return R.layout.full_screen_alarm_dismiss_layout;
        }
    }

    /**
     * Acts only when the layout is not a front cover, or the device is a B2. The hide path uses a
     * non-forced alpha, so it leaves alpha unchanged while a press is shown.
     */
    public final void setWaveVisible(boolean visible) {
        if (!frontCover || DeviceInfo.isB2Device()) {
            if (visible) {
                setViewAlpha(1.0f, true);
                // The wave restarts only when no press circle is showing; the show animator is
                // started only if it is not already running, and other wave views use a repeating
                // view animation instead.
                if (clipView.getVisibility() == 4) {
                    waveView.setVisibility(View.VISIBLE);
                    if (waveView instanceof CircleWaveView) {
                        AnimatorSet animatorSet = showAnimator;
                        if (animatorSet != null && !animatorSet.isStarted()) {
                            showAnimator.start();
                            return;
                        }
                        return;
                    }
                    waveView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.full_screen_dismiss_wave_repeat));
                }
            } else {
                setViewAlpha(0.5f, false);
                AnimatorSet animatorSet = showAnimator;
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                waveView.clearAnimation();
                waveView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * In complete mode alpha is applied when not expanded, or when expanded and forced. For
     * example, setWaveVisible(false) during a press asks for 0.5 without force, and the alpha
     * stays at 1.
     */
    public final void setViewAlpha(float alpha, boolean force) {
        if (completeMode && (!expanded || (expanded && force))) {
            setAlpha(alpha);
        }
    }

    /**
     * Returns true when the assistant menu and easy interaction settings are both 1, or when the
     * enabled services list matches any of the named TalkBack, Universal Switch or Switch Access
     * services, ignoring case. A null context gives false, and a null services list leaves only
     * the settings pair to decide.
     */
    public static boolean isAccessibilityServiceOn(Context context) {
        if (context == null) {
            return false;
        }
        boolean assistantMenu = Settings.System.getInt(context.getContentResolver(), "assistant_menu", 0) == 1;
        boolean easyInteraction = Settings.System.getInt(context.getContentResolver(), "easy_interaction", 0) == 1;
        String enabledServices = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
        boolean result = true;
        boolean talkBack = enabledServices != null && (enabledServices.matches("(?i).*com.samsung.android.app.talkback.TalkBackService.*")
                        || enabledServices.matches("(?i).*com.samsung.android.marvin.talkback.TalkBackService.*")
                        || enabledServices.matches("(?i).*com.google.android.marvin.talkback.TalkBackService.*"));
        boolean universalSwitch = enabledServices != null && enabledServices.matches("(?i).*com.samsung.accessibility.universalswitch.UniversalSwitchService.*");
        boolean switchAccess = enabledServices != null && enabledServices.matches("(?i).*com.android.switchaccess.SwitchAccessService.*");
        if (!(assistantMenu && easyInteraction) && !talkBack && !universalSwitch && !switchAccess) {
            result = false;
        }
        return result;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Coordinates are relative to this view, which is the view the touch listener is
        // registered on.
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // Codes 0, 1, 2, 3 and 6 are MotionEvent DOWN, UP, MOVE, CANCEL and POINTER_UP.
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked == 2) {
                    if (touching) {
                        float dx = x - centerX;
                        float dy = y - centerY;
                        // Example with a threshold of 300: at a distance of 150, drag progress is
                        // 0.5 and the background alpha is 150/600 + 0.5 = 0.75; at 300, alpha
                        // reaches 1.0 and dismiss fires.
                        float distance = (float) Math.sqrt((dy * dy) + (dx * dx));
                        clipView.setMaskingRadius(distance);
                        if (animationListener != null && !frontCover) {
                            animationListener.onDragProgress(distance / threshold);
                        }
                        if (backgroundView != null) {
                            backgroundView.setAlpha((distance / (threshold * 2.0f)) + 0.5f);
                        }
                        if (distance >= threshold) {
                            Logger.info("CircleDismissView", "onDismiss distance:" + distance + " mThreshold:" + threshold);
                            vibrate();
                            if (dismissListener != null) {
                                dismissListener.onDismiss();
                            }
                            // Clearing the flag means later MOVE events return false and the
                            // following UP skips collapse, so the view stays expanded after a
                            // dismiss.
                            touching = false;
                        }
                        return true;
                    }
                    return false;
                } else if (actionMasked != 3 && actionMasked != 6) {
                    return false;
                }
            }
            // Reached for UP, CANCEL and POINTER_UP; a press that was never started returns false.
            if (touching) {
                collapse();
                touching = false;
                return true;
            }
            return false;
        } else {
            // The test is strict, so a touch exactly on the rim is ignored; for example, radius 60
            // with an offset of (30, 40) gives 3600 − 2500 = 1100 > 0, and the press starts.
            float dx = x - centerX;
            float dy = y - centerY;
            // The press only starts when it lands inside the button circle
            if ((circleRadius * circleRadius) - (dx * dx) - (dy * dy) > 0) {
                touching = true;
                expand();
                vibrate();
                return true;
            }
            return false;
        }
    }

    /**
     * Everything below runs only when the bounds changed; the centre is the integer midpoint of
     * the button, e.g. left 100 and right 300 give 200, and the radius is half its width rounded
     * down.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            int left = dismissButton.getLeft();
            float right = (dismissButton.getRight() + left) >> 1;
            centerX = right;
            int top = dismissButton.getTop();
            centerY = (dismissButton.getBottom() + top) >> 1;
            circleRadius = Math.round(dismissButton.getWidth() >> 1);
            threshold = clipView.getLayoutParams().width / 2.0f;
            if (frontCover && arrowView != null) {
                arrowView.getLocationOnScreen(location);
            }
            boolean snoozeMode = AlarmSettings.isSnoozeMode(getContext());
            if (!snoozeMode && !frontCover && !stripeLayout && !walletLayout && !rainbowCover) {
                // Shifts the plain full-screen layout sideways by 30% of the root width minus 10%
                // of the button width, e.g. 1080 and 200 give 324 − 20 = 304 px; the sign is
                // negative when reversed differs from d_2.P().
                setX((float) (((getRootView().getWidth() * 0.3d) - (dismissButton.getWidth() * 0.1d)) * ((reversed ^ com.bumptech.glide.d_2.P()) ? -1 : 1)));
            }
            // When the last line of the label is ellipsized, the label switches to wrap_content
            // (−2) and drops one anchor (−1), the end anchor if reversed and the start anchor
            // otherwise; only the non-reversed case also appends a space.
            if (rainbowCover) {
                boolean ellipsized = false;
                if (textView.getLayout() != null && this.textView.getLayout().getEllipsisCount(this.textView.getLineCount() - 1) > 0) {
                    ellipsized = true;
                }
                if (ellipsized) {
                    AnchorLayoutParams layoutParams = (AnchorLayoutParams) textView.getLayoutParams();
                    layoutParams.width = -2;
                    if (reversed) {
                        layoutParams.endAnchorId = -1;
                    } else {
                        layoutParams.startAnchorId = -1;
                        textView.setText(textView.getText() + " ");
                    }
                    textView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Key focus mirrors a touch press, so navigating onto the view shows the press circle and
     * leaving it hides the circle.
     */
    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus) {
            expand();
        } else {
            collapse();
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * expanded is set before the forced alpha, and the background starts at 0.5, the value the
     * drag formula gives at distance zero. The press circle grows from scale 0 to 1 over 450 ms.
     */
    public final void expand() {
        if (pressCircleListener != null) {
            pressCircleListener.onPressChanged(true);
        }
        expanded = true;
        setViewAlpha(1.0f, true);
        if (backgroundView != null) {
            backgroundView.setAlpha((0.0f / (threshold * 2.0f)) + 0.5f);
        }
        animateText(((float) (-getResources().getDimensionPixelSize(R.dimen.b2_sub_screen_contents_vi_distance))), 1.0f);
        clipView.setVisibility(0);
        clipView.setScaleX(0.0f);
        clipView.setScaleY(0.0f);
        clipView.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new PathInterpolator(0.22f, 0.5f, 0.0f, 1.0f)).setDuration(450L).start();
        if (animationListener != null) {
            // The front cover moves the contents by the sub-screen distance, other layouts by the
            // full-screen distance, and only non-front-cover buttons shrink to 0.95.
            float f = (float) (-(frontCover ? getResources().getDimensionPixelSize(R.dimen.b2_sub_screen_contents_vi_distance) : getResources().getDimensionPixelSize(R.dimen.full_screen_alarm_contents_vi_distance)));
            if (!frontCover) {
                dismissButton.animate().scaleX(0.95f).scaleY(0.95f).setInterpolator(new PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f)).setDuration(300L).start();
            }
            animationListener.onContentsMove(f);
        }
    }

    /**
     * Front covers on side-cover devices, stripe and wallet layouts move the text sideways, and
     * every other layout moves it vertically; stripe mirrors the offset. Each single-value
     * animator runs from the text's current value to the target over 400 ms.
     */
    public final void animateText(float y, float alpha) {
        if (this.textView == null) {
            return;
        }
        Property<View, Float> property = (frontCover && DeviceInfo.isSideCover()) || stripeLayout || walletLayout
                ? View.TRANSLATION_X
                : View.TRANSLATION_Y;
        if (stripeLayout) {
            y = -y;
        }
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(this.textView, property, new float[]{y});
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this.textView, View.ALPHA, new float[]{alpha});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationAnimator, alphaAnimator);
        animatorSet.setInterpolator(new PathInterpolator(0.2f, 0.4f, 0.0f, 1.0f));
        animatorSet.setDuration(400L).start();
    }

    /**
     * Reverses expand: the text fades to 0 at its resting position, the background drops to alpha
     * 0, and the press circle shrinks over 200 ms.
     */
    public final void collapse() {
        OnPressCircleListener listener = pressCircleListener;
        if (listener != null) {
            listener.onPressChanged(false);
        }
        expanded = false;
        animateText(0f, 0f);
        dismissButton.setVisibility(View.VISIBLE);
        if (backgroundView != null) {
            backgroundView.setAlpha((0.0f / (threshold * 2.0f)) + 0.0f);
        }
        clipView.animate().scaleX(0.0f).scaleY(0.0f).setInterpolator(new PathInterpolator(0.4f, 0.2f, 0.0f, 1.0f)).setDuration(200L).withEndAction(new IndexedRunnable(17, this)).start();
        // The masking radius snaps back to the base radius at once, while the scale-down animation
        // is still running.
        clipView.maskingRadius = clipView.baseRadius;
        if (animationListener != null) {
            if (!frontCover) {
                dismissButton.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f)).setDuration(300L).start();
            }
            animationListener.onContentsMove(0.0f);
        }
    }

    /**
     * The vibrator is looked up once and cached, and the synchronized block keeps concurrent
     * callers from fetching it twice.
     */
    public final void vibrate() {
        synchronized (this) {
            if (vibrator == null) {
                vibrator = (Vibrator) getContext().getSystemService("vibrator");
            }
            int supportedType = SemMembers.semGetSupportedVibrationType(vibrator);
            // Vibrate only on supported hardware and when haptic feedback is switched on
            boolean supported = supportedType >= 2 || (m_2.F0() && SemMembers.semGetSupportedVibrationType(vibrator) == 1);
            if (supported && Settings.System.getInt(getContext().getContentResolver(), "haptic_feedback_enabled", 0) != 0) {
                // The waveform index argument depends on SemCompat.SEM_INT; on the first branch it
                // also depends on the same check as the second half of the support test.
                if (SemCompat.SEM_INT >= 2803) {
                    boolean strong = m_2.F0() && SemMembers.semGetSupportedVibrationType(vibrator) == 1;
                    vibrator.vibrate(SemCompat.semCreateWaveform(SemCompat.semGetVibrationIndex(strong ? 100 : 43), -1, "TYPE_TOUCH"));
                } else {
                    vibrator.vibrate(SemCompat.semCreateWaveform(SemCompat.semGetVibrationIndex(1), -1, "TYPE_TOUCH"));
                }
            }
        }
    }

    /**
     * Without focus every key goes to the default handling. With focus, Enter (66) dismisses, and
     * navigation happens for DPAD_DOWN (20) always, DPAD_LEFT when not reversed, and DPAD_RIGHT
     * (22) when reversed outside snooze mode.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (!hasFocus()) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        boolean handled = true;
        if (keyCode == 66) {
            vibrate();
            OnDismissListener listener = dismissListener;
            if (listener != null) {
                listener.onDismiss();
            } else {
                // Enter reports the key as unhandled when no dismiss listener is set, even though
                // it has already vibrated.
                handled = false;
            }
        } else if (((reversed || keyCode != KeyEvent.KEYCODE_DPAD_LEFT) && (AlarmSettings.isSnoozeMode(getContext()) || !reversed || keyCode != 22)) && keyCode != 20) {
            return super.onKeyDown(keyCode, keyEvent);
        } else {
            if (keyEventListener != null) {
                collapse();
                // The key listener must be a FocusKeyHandler, since it is cast without a check.
                // Down and right go to their own targets when set, and anything else falls back to
                // the default target.
                FocusKeyHandler keyHandler = (FocusKeyHandler) keyEventListener;
                int index = keyHandler.index;
                FocusTargets targets = keyHandler.targets;
                if (keyCode == 20) {
                    View view = targets.downTarget;
                    if (view != null) {
                        view.requestFocus();
                        return handled;
                    }
                }
                if (keyCode == 22) {
                    View view2 = targets.rightTarget;
                    if (view2 != null) {
                        view2.requestFocus();
                        return handled;
                    }
                }
                targets.defaultTarget.requestFocus();
                return handled;
            }
            return false;
        }
        return handled;
    }

    @Override
    public final void onClick(View view) {
        // The accessibility state is checked again at click time, so a click after the services
        // are turned off does nothing.
        if (isAccessibilityServiceOn(getContext()) && dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Tints the button image, not the centre image used by setCenterImage.
     */
    public void setCenterImageTint(int i) {
        dismissButton.setImageTintList(ColorStateList.valueOf(i));
    }

    /**
     * Needs setupFrontCover to have run, since circleImageView is assigned only there. A color of
     * −1 skips tinting, and a non-reversed Lottie image ignores the drawable: it is tinted in
     * snooze mode and hidden otherwise.
     */
    public final void setCenterImage(Drawable drawable, int color) {
        if (!(circleImageView instanceof LottieAnimationView) || reversed) {
            circleImageView.setImageDrawable(drawable);
            if (color != -1) {
                circleImageView.setImageTintList(ColorStateList.valueOf(color));
            }
        } else if (AlarmSettings.isSnoozeMode(getContext())) {
            if (color != -1) {
                // Tint every layer of the animation with the given color
                ((LottieAnimationView) circleImageView).t.a(new LayerPathMatcher("**"), AnimProperties.COLOR_FILTER, new ValueCallbackAdapter(new ErrorLogConsumer(color)));
            }
        } else {
            circleImageView.setVisibility(8);
        }
    }

    /**
     * The wave is always shown first; the two blink animators are built on first use, or rebuilt
     * when fewer than two exist, and then every one is started.
     */
    public final void startArrowAnimation(boolean animateArrows) {
        setWaveVisible(true);
        if (arrowView != null && animateArrows && arrowView.firstArrow != null && arrowView.secondArrow != null) {
            ArrayList<?> animators = arrowView.blinkAnimators;
            if (animators == null || animators.size() < 2) {
                arrowView.blinkAnimators = new ArrayList<>();
                arrowView.blinkAnimators.add(ArrowView.createBlinkAnimator(arrowView.firstArrow, false));
                arrowView.blinkAnimators.add(ArrowView.createBlinkAnimator(arrowView.secondArrow, true));
            }
            for (ObjectAnimator animator : (ArrayList<ObjectAnimator>) arrowView.blinkAnimators) {
                animator.start();
            }
        }
    }

    /**
     * Hides the wave, then cancels any blink animators that exist, without needing the arrow
     * images.
     */
    public final void stopArrowAnimation(boolean animateArrows) {
        setWaveVisible(false);
        if (arrowView != null && animateArrows) {
            ArrayList<?> animators = arrowView.blinkAnimators;
            if (animators != null) {
                for (ObjectAnimator animator : (ArrayList<ObjectAnimator>) animators) {
                    animator.cancel();
                }
            }
        }
    }

    /**
     * The new text view receives the same label as the constructor would give, but not the
     * side-cover rotation.
     */
    public void setCircleTextView(TextView textView2) {
        textView = textView2;
        textView2.setText(getContext().getString(getFrontCoverDescription()));
    }

    /**
     * A null listener is allowed: touch and click skip the dismiss call, and onKeyDown reports
     * Enter as unhandled.
     */
    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setOnAnimationListener(OnAnimationListener animationListener2) {
        animationListener = animationListener2;
    }

    public void setOnPressCircleListener(OnPressCircleListener listener) {
        pressCircleListener = listener;
    }

    public void setOnWaveAnimationListener(OnWaveAnimationListener onWaveAnimationListener) {
        waveAnimationListener = onWaveAnimationListener;
    }

    public void setOnKeyEventListener(OnKeyEventListener onKeyEventListener) {
        keyEventListener = onKeyEventListener;
    }
}
