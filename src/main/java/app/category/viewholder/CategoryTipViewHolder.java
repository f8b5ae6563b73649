/*
 * A checkable tip row: a rounded container with an icon, a title, a subtitle and a check box.
 * Clicks and long clicks on the container go to the host CategoryFragment, which holds the
 * selection. setHighlighted reads that selection back through isViewHolderSelected to sync the
 * check box, the selected state and the content description. It then freezes the line counts and
 * shows the box. setSelectable hides and clears the box and lifts the line limits. Both can
 * animate the change through a transition set that is built once. setChecked and toggle change the
 * box directly and keep the container's selected state and accessibility text in step.
 */
package app.category.viewholder;

import app.list.category.ViewAnimationUtils;
import app.list.category.CheckableItem;

import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.group.GroupInfo;
import app.log2.Logger2;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.common.view.RoundedConstraintLayout;
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryFragment;

public final class CategoryTipViewHolder extends CategoryBaseViewHolder implements CheckableItem,
        View.OnClickListener, View.OnLongClickListener {

    public final CategoryFragment categoryListener;
    public final TextView titleView;
    public final TextView subtitleView;
    public final CheckBox checkBox;
    public final ImageView iconView;
    public final RoundedConstraintLayout roundedLayout;
    /**
     * Stays null until ensureTransitions first runs.
     */
    public TransitionSet transitions = null;

    public CategoryTipViewHolder(View itemView, CategoryFragment categoryListener) {
        super(itemView);
        this.categoryListener = categoryListener;
        roundedLayout = itemView.findViewById(R.id.container);
        iconView = itemView.findViewById(R.id.icon);
        checkBox = itemView.findViewById(R.id.check_box);
        titleView = itemView.findViewById(R.id.des);
        subtitleView = itemView.findViewById(R.id.sub_title);
        roundedLayout.setOnClickListener(this);
        roundedLayout.setOnLongClickListener(this);
    }

    @Override
    public void bind(GroupInfo information) {
        Logger2.logInfo("CategoryTipViewHolder", "bind " + information);
    }

    /**
     * Joins the state string, the title and the subtitle with ", ". It reads the texts at call
     * time, so it must run after they are set.
     */
    public void updateContentDescription(boolean checked) {
        String description = itemView.getContext().getString(checked ? R.string.ace_item_selected : R.string.ace_item_unselected)
                + ", " + titleView.getText().toString() + ", " + subtitleView.getText().toString();
        roundedLayout.setContentDescription(description);
    }

    @Override
    public void setSelectable(boolean selectable) {
        if (selectable) {
            ensureTransitions();
            TransitionManager.beginDelayedTransition((ViewGroup) itemView, transitions);
        }
        // With no line limit, the texts can wrap freely once the check box is gone.
        titleView.setMaxLines(Integer.MAX_VALUE);
        subtitleView.setMaxLines(Integer.MAX_VALUE);
        itemView.setContentDescription(null);
        checkBox.setVisibility(View.GONE);
        roundedLayout.setSelected(false);
        checkBox.setChecked(false);
        // Skips the check animation, so the hidden box is reset at once.
        checkBox.jumpDrawablesToCurrentState();
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        // The selection is held by the fragment; this holder only mirrors it.
        boolean selected = categoryListener.isViewHolderSelected(this);
        updateContentDescription(selected);
        // The box and the container are touched only when they disagree with the fragment. The box
        // then jumps straight to the new state without animating.
        if (checkBox.isChecked() != selected) {
            roundedLayout.setSelected(selected);
            checkBox.setChecked(selected);
            checkBox.jumpDrawablesToCurrentState();
        }
        if (highlighted) {
            ensureTransitions();
            TransitionManager.beginDelayedTransition((ViewGroup) itemView, transitions);
        }

        // Keep the texts at their current line count while the check box is shown
        int maxLines = Math.min(titleView.getLineCount(), titleView.getMaxLines());
        // getLineCount is 0 before layout, and a limit of 0 would collapse the text, so only a
        // positive value is applied. For example, a title laid out on 3 lines with no limit gets a
        // maximum of 3.
        if (maxLines > 0) {
            titleView.setMaxLines(maxLines);
        }
        int maxLines2 = Math.min(subtitleView.getLineCount(), subtitleView.getMaxLines());
        if (maxLines2 > 0) {
            subtitleView.setMaxLines(maxLines2);
        }

        checkBox.setVisibility(View.VISIBLE);
        // Clears any pressed state, so the row is not left drawn as pressed.
        itemView.setPressed(false);
    }

    public void ensureTransitions() {
        if (transitions == null) {
            // The title, subtitle and icon move together over 400 ms, while a 300 ms fade applies
            // only to the check box.
            Transition change = new ChangeBounds().addTarget(titleView)
                    .addTarget(subtitleView).addTarget(iconView)
                    .setDuration(400L)
                    .setInterpolator(ViewAnimationUtils.sharedHelper);
            Transition fade = new Fade().addTarget(checkBox)
                    .setDuration(300L)
                    .setInterpolator(ViewAnimationUtils.sharedHelper);
            transitions = new TransitionSet().addTransition(change).addTransition(fade)
                    .setOrdering(TransitionSet.ORDERING_TOGETHER);
        }
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        // Unlike setHighlighted, nothing jumps the drawables here, so the box animates to its new
        // value.
        updateContentDescription(checked);
        roundedLayout.setSelected(checked);
        checkBox.setChecked(checked);
    }

    @Override
    public void toggle() {
        // Flips the value based on the check box, which is the holder's only record of the checked
        // state.
        setChecked(!isChecked());
    }

    @Override
    public void onClick(View view) {
        Logger2.logInfo("CategoryTipViewHolder", "onClick");
        CategoryFragment listener = categoryListener;
        if (listener == null) {
            return;
        }
        listener.onItemClick(this);
    }

    @Override
    public boolean onLongClick(View view) {
        Logger2.logInfo("CategoryTipViewHolder", "onLongClick");
        CategoryFragment listener = categoryListener;
        if (listener == null) {
            // Without a fragment, the long press is not consumed.
            return false;
        }
        // Returns the fragment's answer, so the fragment decides whether the long press is
        // consumed.
        return listener.handleItemLongClick(this);
    }
}
