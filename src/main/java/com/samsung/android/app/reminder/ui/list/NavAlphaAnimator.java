/*
 * Consumer that fades a BottomNavigationView's menu container. It sets the first child to
 * startAlpha at once, then animates it to endAlpha over 150 ms. A ViewAlphaFadeListener receives
 * the container, the end alpha and the stored view.
 */
package com.samsung.android.app.reminder.ui.list;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.function.Consumer;

public final class NavAlphaAnimator implements Consumer {
    public final float startAlpha;
    public final float endAlpha;
    public final View view;

    public NavAlphaAnimator(View view, float f, float f2) {
        this.startAlpha = f;
        this.endAlpha = f2;
        this.view = view;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        float f = this.startAlpha;
        float f2 = this.endAlpha;
        View view = this.view;
        View childAt = ((BottomNavigationView) obj).getChildAt(0);
        // If the first child is not a BottomNavigationMenuView, nothing is changed or animated.
        if (childAt instanceof BottomNavigationMenuView) {
            BottomNavigationMenuView menuContainer = (BottomNavigationMenuView) childAt;
            menuContainer.setAlpha(f);
            menuContainer.animate().alpha(f2).setDuration(150L).setListener(new ViewAlphaFadeListener(menuContainer, f2, view)).start();
        }
    }
}
