/*
 * An ImageButton that wraps its inflated background in a RippleDrawable using the light FAB ripple
 * color, and that can install a ReminderKeyListener aimed at a given view.
 */
package com.samsung.android.app.reminder.ui.common.view;

import app.ui.dialog.ReminderKeyListener;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.app.reminder.R;

import fab.ReminderFabDefaults;
import fab.ReminderFabStyle;

public class ReminderFloatingActionButton extends ImageButton {
    static {
        // Runs once, when the class is loaded; the two instances created here are not kept.
        new ReminderFabStyle();
        new ReminderFabDefaults();
    }

    public ReminderFloatingActionButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int rippleColor = context.getColor(R.color.sesl_fab_ripple_color_light);
        // The existing background becomes the ripple's content; RippleDrawable also accepts null
        // content if no background was set.
        setBackground(new RippleDrawable(ColorStateList.valueOf(rippleColor), getBackground(), null));
    }

    public void setKeyListener(View view) {
        // A view holds one OnKeyListener, so each call replaces the previous listener with a new
        // one aimed at the given view.
        ReminderKeyListener keyListener = new ReminderKeyListener();
        keyListener.targetView = view;
        setOnKeyListener(keyListener);
    }
}
