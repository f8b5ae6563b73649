/*
 * Holds references to the list's RecyclerView and to the activity's app bar and header layouts,
 * along with scroll state and a main-thread Handler. Other classes, such as HeaderOffsetListener,
 * read these public fields directly.
 */
package com.samsung.android.app.reminder.ui.list;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.app.reminder.R;

import animation.ScrollInterpolator;

public final class ListLayoutHelper {
    public int scrollRange;

    public final Context context;

    public final RecyclerView recyclerView;

    /**
     * Stays null when no activity is given or the layout has no view with this id.
     */
    public AppBarLayout appBarLayout;

    public LinearLayout headerLayout;

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread whatever thread
     * posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public boolean hasScrolled;

    public final ScrollInterpolator scrollHelper;

    /**
     * The views are looked up once here; a later change to the activity's layout is not picked up.
     */
    public ListLayoutHelper(Context context, RecyclerView recyclerView, androidx.fragment.app.FragmentActivity activity) {
        this.context = context;
        this.recyclerView = recyclerView;
        if (activity != null) {
            appBarLayout = (AppBarLayout) activity.findViewById(R.id.app_bar_layout);
            headerLayout = (LinearLayout) activity.findViewById(R.id.header_layout);
        }
        scrollHelper = new ScrollInterpolator();
    }
}
