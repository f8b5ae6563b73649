/*
 * Event that carries a target list position and uses value equality, so two events for the same
 * position compare equal.
 */
package com.samsung.android.app.reminder.ui.list.category.setting;


public final class ScrollToPositionEvent extends CategoryUiEvent {
    public final int position;

    public ScrollToPositionEvent(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScrollToPositionEvent)) {
            return false;
        }
        // Only the position is compared, so two separate events for position 3 are equal and share
        // a hash code.
        return this.position == ((ScrollToPositionEvent) obj).position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        // Produces text such as ScrollToPosition(position=3).
        return "ScrollToPosition(position=" + this.position + ")";
    }
}
