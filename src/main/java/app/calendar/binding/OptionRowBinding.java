/*
 * Holds a row's root FrameLayout, a second FrameLayout and a CheckBox in final fields. getRoot
 * hands back the root so a caller can attach or show the row.
 */
package app.calendar.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class OptionRowBinding implements ViewBinding {
    public final CheckBox checkBox;
    public final FrameLayout container;
    public final FrameLayout rootView;

    public OptionRowBinding(FrameLayout rootView, CheckBox checkBox, FrameLayout container) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
