/*
 * Consumer that sets the alpha of a BottomNavigationView's menu container at once, with no
 * animation. It acts only when the view's first child is a BottomNavigationMenuView and otherwise
 * does nothing. NavAlphaAnimator is the animated counterpart.
 */
package com.samsung.android.app.reminder.ui.list;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.function.Consumer;

public final class NavAlphaConsumer implements Consumer {
    public final float alpha;

    public NavAlphaConsumer(float f) {
        this.alpha = f;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        float f = this.alpha;
        View childAt = ((BottomNavigationView) obj).getChildAt(0);
        if (childAt instanceof BottomNavigationMenuView) {
            ((BottomNavigationMenuView) childAt).setAlpha(f);
        }
    }
}
