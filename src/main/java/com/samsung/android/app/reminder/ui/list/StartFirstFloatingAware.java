/*
 * Position provider for a floating toolbar that, while the activity enables it, gives the
 * START_FIRST position a left inset of minus 6 dp.
 */
package com.samsung.android.app.reminder.ui.list;

import android.graphics.Rect;

import com.google.android.material.oneui.floatingactioncontainer.FloatingAware;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;

import app.scroll.ToolbarPositionProvider;

import app.log2.DisplayUtils;

public final class StartFirstFloatingAware extends ToolbarPositionProvider {
    public final BaseListActivity activity;
    
    public StartFirstFloatingAware(BaseListActivity baseListActivity, FloatingToolbarLayout floatingToolbarLayout) {
        super(floatingToolbarLayout);
        this.activity = baseListActivity;
    }
    
    /**
     * The flag is read from the activity on each call, so a change takes effect at the next query;
     * other positions, or a cleared flag, use the base insets. At 3.0 density, 6 dp is 18 px,
     * giving Rect(-18, 0, 0, 0).
     */
    @Override
    public final Rect getPositionInsets(FloatingAware.PositionType positionType) {
        if (this.activity.startInsetEnabled && positionType == FloatingAware.PositionType.START_FIRST) {
            return new Rect(-DisplayUtils.dpToPx(6), 0, 0, 0);
        }
        return super.getPositionInsets(positionType);
    }
}
