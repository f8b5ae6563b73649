/*
 * Holds the views of one repeat list row as final fields: a row layout, title and subtitle texts,
 * a radio button, an edit field, a divider and a relative container, all under a LinearLayout
 * root. The constructor only stores each reference it is given. getRoot returns the root so a
 * parent can attach the row.
 */
package app.calendar.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.samsung.android.libcalendar.picker.repeat.view.viewholder.RepeatListEditText;
import com.samsung.android.libcalendar.picker.repeat.view.viewholder.RepeatListViewHolderLinearLayout;

public final class RepeatListItemBinding implements ViewBinding {
    public final RelativeLayout container;
    public final View divider;
    public final RepeatListEditText editText;
    public final RepeatListViewHolderLinearLayout itemLayout;
    public final RadioButton radio;
    public final LinearLayout rootView;
    public final TextView subtitleView;
    public final TextView titleView;

    public RepeatListItemBinding(LinearLayout rootView, RepeatListViewHolderLinearLayout itemLayout,
            View divider, TextView subtitleView, TextView titleView,
            RepeatListEditText editText, RadioButton radio, RelativeLayout container) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.divider = divider;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.editText = editText;
        this.radio = radio;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
