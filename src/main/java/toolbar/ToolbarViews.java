package toolbar;

import android.view.View;

/**
 * The bars of a screen's toolbar area that other views measure against. bottomBar is the bar at the
 * bottom of the screen; while it is fully opaque (alpha 1) it covers the list's bottom edge.
 */
public final class ToolbarViews {
    public final View bottomBar;

    public ToolbarViews(View bottomBar) {
        this.bottomBar = bottomBar;
    }
}
