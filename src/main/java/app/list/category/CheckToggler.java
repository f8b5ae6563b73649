/*
 * Permission listener that flips the checked state of the captured view whenever a result arrives.
 * It acts only if that view is the select-items header check box, and it ignores the collection
 * passed in.
 */
package app.list.category;

import android.view.View;
import android.widget.CheckBox;

import com.samsung.android.app.reminder.R;

import app.permission.PermissionListener;

import java.util.Collection;

public final class CheckToggler implements PermissionListener {
    public final View view;

    public CheckToggler(View view) {
        this.view = view;
    }

    @Override // app.permission.PermissionListener
    public final void onResult(Collection collection) {
        View view = this.view;
        // Both the id and the CheckBox type must match; a view with that id but another type is
        // left alone, so the cast below cannot fail.
        if (view.getId() != R.id.select_items_header_check || !(view instanceof CheckBox)) {
            return;
        }
        CheckBox checkBox = (CheckBox) view;
        checkBox.setChecked(!checkBox.isChecked());
    }
}
