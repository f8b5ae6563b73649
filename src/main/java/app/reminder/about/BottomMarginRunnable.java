/*
 * Runnable that sets the bottom margin of the fragment's trailing Space to the system bottom
 * inset, on tablets only. Before touching any view it requires that the fragment is still added
 * and has a context, that the view contains the Space and that the activity is present. If any of
 * these fails, it returns without changes, so running it after the fragment has detached does
 * nothing.
 */
package app.reminder.about;

import app.ui.DeviceChecker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils;
import com.samsung.android.app.reminder.ui.settings.about.AboutReminderFragment;

public final class BottomMarginRunnable implements Runnable {
    public final AboutReminderFragment fragment;
    public final View view;

    public BottomMarginRunnable(AboutReminderFragment aboutReminderFragment, View view) {
        this.fragment = aboutReminderFragment;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Fragment fragment = this.fragment;
        if (fragment.isAdded()) {
            Context context = fragment.getContext();
            if (context != null) {
                View view = this.view;
                Space space = (Space) view.findViewById(R.id.item_following_navigation_bar);
                FragmentActivity activity = fragment.getActivity();
                // A missing Space, a missing activity or a non-tablet device each end the run with
                // no margin change.
                if (space == null || activity == null || !DeviceChecker.isTablet(context)) {
                    return;
                }
                // On tablets, keep the trailing space clear of the navigation bar.
                int bottom = ActivityUiUtils.getSystemInsets(activity).bottom;
                ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
                // Only ConstraintLayout params are changed; under any other parent layout the
                // margin stays as inflated.
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ViewGroup.MarginLayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                    constraintLayoutParams.bottomMargin = bottom;
                    // Setting the params back is what applies the new margin and requests a layout
                    // pass.
                    space.setLayoutParams(constraintLayoutParams);
                }
            }
        }
    }
}
