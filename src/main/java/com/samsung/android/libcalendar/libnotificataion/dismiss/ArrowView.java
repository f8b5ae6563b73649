/*
 * Shows two arrow images from one of two layouts, chosen by a stripe attribute. Attributes can
 * also set an arrow width and a tint color. createBlinkAnimator builds looping alpha fades for an
 * arrow, and a delay can be set so the two arrows blink in turn.
 */
package com.samsung.android.libcalendar.libnotificataion.dismiss;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import attrs.Styleables;

import com.samsung.android.app.reminder.R;

import j1.d_2;

import java.util.ArrayList;

/**
 * Shows two arrow images tinted with a shared color.
 */
public class ArrowView extends FrameLayout {
    public ImageView firstArrow;
    public ImageView secondArrow;
    public ArrayList<ObjectAnimator> arrows;

    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        int arrowWidth = 0;
        // The color resource is the default tint, and the attribute can replace it.
        int arrowColor = getContext().getColor(R.color.full_screen_alarm_arrow_color);
        boolean isStripe = false;
        if (attrs != null) {
            TypedArray obtainStyledAttributes = getResources().obtainAttributes(attrs, Styleables.ARROW_VIEW);
            // A width of 0, whether from the attribute or when attrs is null, keeps the width set
            // in the inflated layout.
            arrowWidth = obtainStyledAttributes.getDimensionPixelSize(1, 0);
            arrowColor = obtainStyledAttributes.getColor(0, arrowColor);
            isStripe = obtainStyledAttributes.getBoolean(2, false);
            obtainStyledAttributes.recycle();
        }
        int layoutRes = isStripe ? R.layout.stripe_cover_arrow_layout : R.layout.cover_arrow_layout;
        View.inflate(getContext(), layoutRes, this);
        firstArrow = (ImageView) findViewById(R.id.first_arrow_image);
        secondArrow = (ImageView) findViewById(R.id.second_arrow_image);
        if (arrowWidth != 0) {
            // The params are cast to d_2, so the arrow's parent in the inflated layout must supply
            // that type, or the cast throws.
            d_2 layoutParams = (d_2) firstArrow.getLayoutParams();
            layoutParams.width = arrowWidth;
            firstArrow.setLayoutParams(layoutParams);
        }
        if (arrowWidth != 0) {
            d_2 layoutParams2 = (d_2) secondArrow.getLayoutParams();
            layoutParams2.width = arrowWidth;
            secondArrow.setLayoutParams(layoutParams2);
        }
        setArrowImageColor(arrowColor);
    }

    /**
     * The alpha goes from 0 to 0.8 in 800 ms and then reverses forever, so one full blink takes
     * 1600 ms. If dim is set, the start is delayed by 300 ms, which puts a second arrow out of
     * step with the first.
     */
    public static ObjectAnimator createBlinkAnimator(ImageView arrow, boolean dim) {
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(arrow, View.ALPHA, 0f, 0.8f);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.setRepeatMode(ValueAnimator.REVERSE);
        ofFloat.setRepeatCount(ValueAnimator.INFINITE);
        ofFloat.setDuration(800L);
        if (dim) {
            ofFloat.setStartDelay(300L);
        }
        return ofFloat;
    }

    private void setArrowImageColor(int color) {
        // MULTIPLY scales each image pixel by the color, so light areas of the arrow take on the
        // tint.
        firstArrow.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        secondArrow.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }
}
