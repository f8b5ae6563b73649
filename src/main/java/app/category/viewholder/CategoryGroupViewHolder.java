/*
 * A category-list row with up to three child views that are dimmed and locked together.
 * setSelectable and setHighlighted ignore their flag and call setDimmed with false and true.
 * setDimmed sets 40% or full opacity on each non-null view. It toggles enabled and clickable only
 * on the second and third views. The view fields are not assigned in this class, and any that are
 * left null are skipped.
 */
package app.category.viewholder;

import app.alarm.InvitationCallback;

import app.list.category.CheckableItem;

import android.view.View;

import java.util.List;

import app.group.GroupInfo;

import kotlin.collections.CollectionsKt;

public final class CategoryGroupViewHolder extends CategoryBaseViewHolder implements CheckableItem {

    public InvitationCallback delegate;
    public View firstView;
    public View secondView;
    public View thirdView;

    public CategoryGroupViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(GroupInfo information) {
    }

    // All three views are dimmed; only the second and third also lose interaction
    public void setDimmed(boolean dimmed) {
        for (View view : CollectionsKt.listOf(new View[] { firstView, secondView, thirdView })) {
            if (view != null) {
                view.setAlpha(dimmed ? 0.4f : 1.0f);
            }
        }
        // firstView is left out here, so its enabled and clickable state never changes, even while
        // dimmed.
        for (View view : CollectionsKt.listOf(new View[] { secondView, thirdView })) {
            boolean enabled = !dimmed;
            if (view != null) {
                view.setEnabled(enabled);
            }
            if (view != null) {
                view.setClickable(enabled);
            }
        }
    }

    @Override
    public void setSelectable(boolean selectable) {
        setDimmed(false);
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        setDimmed(true);
    }
}
