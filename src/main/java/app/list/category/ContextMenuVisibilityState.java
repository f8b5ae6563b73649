/*
 * Immutable pair of flags for the visibility of the delete and leave context-menu entries, with
 * equals, hashCode and toString based on both values.
 */
package app.list.category;

public final class ContextMenuVisibilityState {
    public final boolean isDeleteVisible;
    public final  boolean isLeaveVisible;

    public ContextMenuVisibilityState(boolean isDeleteVisible, boolean isLeaveVisible) {
        this.isDeleteVisible = isDeleteVisible;
        this.isLeaveVisible = isLeaveVisible;
    }

    /**
     * Two states are equal only when both flags match; "same" stays true unless the leave flag
     * differs.
     */
    @Override
    public final boolean equals(Object other) {
        boolean same = true;
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContextMenuVisibilityState)) {
            return false;
        }
        ContextMenuVisibilityState state = (ContextMenuVisibilityState) other;
        if (this.isDeleteVisible != state.isDeleteVisible) {
            return false;
        }
        if (this.isLeaveVisible != state.isLeaveVisible) {
            same = false;
        }
        return same;
    }

    @Override
    public final int hashCode() {
        // Uses Boolean.hashCode, which gives 1231 for true and 1237 for false; for example (true,
        // false) gives 1231 * 31 + 1237 = 39398, and swapping the flags gives a different value.
        int i = Boolean.hashCode(this.isDeleteVisible) * 31;
        return Boolean.hashCode(this.isLeaveVisible) + i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ContextMenuVisibilityState(isDeleteVisible=");
        sb.append(this.isDeleteVisible);
        sb.append(", isLeaveVisible=");
        sb.append(this.isLeaveVisible);
        sb.append(")");
        return sb.toString();
    }
}
