/*
 * Checkable whose check state defaults to always unchecked, with setChecked and toggle as no-ops;
 * implementers must still handle highlighting and selectability.
 */
package app.list.category;

import android.widget.Checkable;

public interface CheckableItem extends Checkable {
    @Override
    default boolean isChecked() {
        return false;
    }

    void setHighlighted(boolean highlighted);

    void setSelectable(boolean selectable);

    @Override
    default void setChecked(boolean checked) {
    }

    @Override
    default void toggle() {
    }
}
