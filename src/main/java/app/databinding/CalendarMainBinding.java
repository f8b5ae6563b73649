/*
 * Stores typed references to the views of a main screen: coordinator, list, rounded container,
 * content layout, scroll view, toolbar and floating toolbar. A subclass supplies them through the
 * constructor, and inflate builds the whole set from the layout through the data binding mapper.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.libcalendar.common.sesl.view.CalendarNestedScrollView;
import com.samsung.android.libcalendar.common.sesl.view.CustomFloatingToolbarLayout;
import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerRelativeLayout;

public abstract class CalendarMainBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout contentLayout;
    public final CustomFloatingToolbarLayout floatingToolbar;
    public final RecyclerView recyclerView;
    public final RoundedCornerRelativeLayout roundedLayout;
    public final CalendarNestedScrollView scrollView;
    public final Toolbar toolbar;

    /**
     * Views arrive in constructor order, which differs from field declaration order; a subclass
     * must pass them in this sequence.
     */
    public CalendarMainBinding(final View view, final CoordinatorLayout coordinatorLayout, final RecyclerView recyclerView, final RoundedCornerRelativeLayout roundedCornerRelativeLayout, final LinearLayout linearLayout, final CalendarNestedScrollView calendarNestedScrollView, final Toolbar toolbar, final CustomFloatingToolbarLayout customFloatingToolbarLayout) {
        // Null component and zero observable fields: nothing here is observed for changes.
        super((Object) null, view, 0);
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.roundedLayout = roundedCornerRelativeLayout;
        this.contentLayout = linearLayout;
        this.scrollView = calendarNestedScrollView;
        this.toolbar = toolbar;
        this.floatingToolbar = customFloatingToolbarLayout;
    }

    public static final int DEFAULT_INDEX = 0;

    /** Inflates pre_reminder_activity and binds it through the app's DataBinderMapperImpl, as generated bindings do. */
    public static CalendarMainBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the caller must add the returned root to a hierarchy itself;
        // the mapper's result is cast to this type, so it must build a CalendarMainBinding for
        // this layout.
        return ViewDataBinding.inflateInternal(inflater, com.samsung.android.app.reminder.R.layout.pre_reminder_activity, null, false, DataBindingUtil.getDefaultComponent());
    }
    
}
