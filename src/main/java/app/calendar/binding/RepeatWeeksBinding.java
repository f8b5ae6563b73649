/*
 * Wraps a week button view that is its own root, plus a second button of the same type. getRoot
 * returns the first, and callers use secondaryButton for the other.
 */
package app.calendar.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import com.samsung.android.libcalendar.picker.repeat.view.viewholder.RepeatWeeksButtonView;

public final class RepeatWeeksBinding implements ViewBinding {
    public final RepeatWeeksButtonView secondaryButton;
    public final RepeatWeeksButtonView rootView;

    public RepeatWeeksBinding(RepeatWeeksButtonView rootView, RepeatWeeksButtonView secondaryButton) {
        this.rootView = rootView;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
