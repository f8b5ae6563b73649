/*
 * On every global layout pass, posts a TouchDelegateUpdater for the bottom navigation view. The
 * update runs after the current pass and sees measured item sizes.
 */
package app.view.nav;

import android.view.ViewTreeObserver;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BottomNavigationView navView;

    public BottomNavLayoutListener(BottomNavigationView navView) {
        this.navView = navView;
    }

    @Override
    public final void onGlobalLayout() {
        BottomNavigationView view = this.navView;
        view.post(new TouchDelegateUpdater(view));
    }
}
