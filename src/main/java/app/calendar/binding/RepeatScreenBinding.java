/*
 * Holds the views of a full repeat settings screen, rooted at a CoordinatorLayout: a toolbar and a
 * floating toolbar, header and content containers, a scroll view, a RecyclerView and a title. The
 * settings field is itself a binding. Its views are reached one level down, for example
 * settings.datePicker, rather than directly here.
 */
package app.calendar.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.samsung.android.libcalendar.common.sesl.view.CalendarNestedScrollView;
import com.samsung.android.libcalendar.common.sesl.view.CustomFloatingToolbarLayout;
import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerRelativeLayout;

public final class RepeatScreenBinding implements ViewBinding {
    public final LinearLayout bottomLayout;
    public final RoundedCornerRelativeLayout contentContainer;

    public final LinearLayout headerLayout;
    public final RoundedCornerRelativeLayout headerContainer;

    public final RecyclerView recyclerView;

    public final CoordinatorLayout rootView;
    /**
     * Nested binding. Its getRoot gives the settings panel root, which is separate from this
     * screen's rootView.
     */
    public final RepeatSettingsBinding settings;
    public final CalendarNestedScrollView scrollView;

    public final TextView titleView;
    public final Toolbar toolbar;
    public final CustomFloatingToolbarLayout floatingToolbar;

    /**
     * The parameter order differs from the field order. Callers must match arguments by position
     * against this parameter list, not against the field declarations.
     */
    public RepeatScreenBinding(CoordinatorLayout rootView, LinearLayout bottomLayout,
            RoundedCornerRelativeLayout contentContainer, LinearLayout headerLayout,
            TextView titleView, RoundedCornerRelativeLayout headerContainer,
            RepeatSettingsBinding settings, RecyclerView recyclerView,
            CalendarNestedScrollView scrollView, Toolbar toolbar,
            CustomFloatingToolbarLayout floatingToolbar) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.contentContainer = contentContainer;
        this.headerLayout = headerLayout;
        this.titleView = titleView;
        this.headerContainer = headerContainer;
        this.settings = settings;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.floatingToolbar = floatingToolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
