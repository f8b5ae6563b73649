/*
 * A switch preference that can flash a ripple across its own row to draw the user's attention.
 * After requestHighlighting sets a flag, the next bind posts a delayed runnable on the bound row
 * view. The runnable centres the ripple hotspot, presses and releases the view, and clears the
 * flag so later binds do not flash again. When the context is in vertical layout mode, the
 * constructors switch to a vertical switch layout.
 */
package com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker;

import text.highlight.CommonUiUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreferenceCompat;

import com.samsung.android.app.calendar.commonnotificationtype.R;

public class IgnoreSoundPreference extends SwitchPreferenceCompat {

    /**
     * Delay in milliseconds between binding the row and starting the ripple.
     */
    private static final long RIPPLE_DELAY = 1000;

    /**
     * Set only by requestHighlighting and cleared by the runnable once the ripple has played;
     * onBindViewHolder schedules a flash only while it is true.
     */
    private boolean mIsShowRipple = false;
    private Drawable mRippleDrawable;
    private View mRippleView;

    public IgnoreSoundPreference(Context context) {
        super(context);
        init(context);
    }

    public IgnoreSoundPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IgnoreSoundPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public IgnoreSoundPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private static Drawable getSelectableItemBackground(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        return context.getResources().getDrawable(typedValue.resourceId, context.getTheme());
    }

    /**
     * Cancels a flash still pending on the previously bound view, because RecyclerView may have
     * reused that view for another row. At most one flash is therefore pending at a time.
     */
    private void highlightOnBind(View view) {
        if (mRippleView != null) {
            mRippleView.removeCallbacks(mShowRippleRunnable);
        }
        mRippleView = view;
        mRippleDrawable = mRippleView.getBackground();
        // Uses the theme's selectable background when the current one is not a RippleDrawable,
        // so the press below has a drawable that reacts to it.
        if (!(mRippleDrawable instanceof RippleDrawable)) {
            mRippleDrawable = getSelectableItemBackground(view.getContext());
            mRippleView.setBackground(mRippleDrawable);
        }
        mRippleView.postDelayed(mShowRippleRunnable, RIPPLE_DELAY);
    }

    private void init(Context context) {
        if (CommonUiUtils.isVerticalLayout(context)) {
            setLayoutResource(R.layout.layout_setting_switch_preference_vertical);
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        if (mIsShowRipple) {
            highlightOnBind(holder.itemView);
        }
    }

    /**
     * Takes effect only at the next bind; calling it neither rebinds nor flashes the row.
     */
    public void requestHighlighting() {
        mIsShowRipple = true;
    }

    private Runnable mShowRippleRunnable = new Runnable() {
        @Override
        public void run() {
            // Puts the hotspot at the view's centre, so a 600x120 view ripples from (300, 60).
            int x = mRippleView.getWidth() / 2;
            int y = mRippleView.getHeight() / 2;
            mRippleDrawable.setHotspot(x, y);

            // Pressing and releasing straight away starts the ripple animation once without
            // leaving the row in the pressed state.
            mRippleView.setPressed(true);
            mRippleView.setPressed(false);
            mIsShowRipple = false;
        }
    };
}
