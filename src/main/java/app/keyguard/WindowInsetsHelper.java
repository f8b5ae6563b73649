/*
 * Installs a WindowInsetsApplyListener on the activity's window decor view. It passes the listener
 * the app bar, the multi-select floating toolbar and the given callback. When the activity or its
 * window is null, no listener is set.
 */
package app.keyguard;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;

import insets.InsetsCallback;

public abstract class WindowInsetsHelper
{
    public static final void installInsetsListener(FragmentActivity activity, AppBarLayout appBarLayout, FloatingToolbarLayout multiSelectToolbar, InsetsCallback callback)
    {

        View rootView;

        if( activity != null )
        {
            Window window = activity.getWindow();
            rootView = window != null ? window.getDecorView() : null;
        }
        else
        {
            rootView = null;
        }

        // System bars and display cutout are merged into one type mask, and the IME type goes in
        // as a separate argument.
        int systemBarsAndDisplayCutoutType = WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout();
        int imeType = WindowInsets.Type.ime();

        if( rootView != null )
        {
            // A View holds only one such listener, so this replaces any listener already set. The
            // toolbar is the last constructor argument, after the callback.
            rootView.setOnApplyWindowInsetsListener(
                    new WindowInsetsApplyListener(
                            systemBarsAndDisplayCutoutType,
                            imeType,
                            appBarLayout,
                            callback,
                            multiSelectToolbar
                    )
            );
        }

    }

}
