/*
 * Navigation bar item view that returns fixed resource ids for its item layout and default margin.
 * Construction passes straight to NavBarItemView.
 */
package app.view.nav;

import android.content.Context;

import navbar.NavBarItemView;

public final class NavMenuItemLayout extends NavBarItemView {
    @Override
    public final int getItemLayoutResId() {
        return 2131560077;
    }

    @Override
    public final int getItemDefaultMarginResId() {
        return 2131167821;
    }

    public NavMenuItemLayout(Context context, int i) {
        super(context, i);
    }
}
