/*
 * A category-list row that opens the add-category screen when tapped. A tap logs an analytics
 * event, then starts AddCategoryActivity as a pop-over for a result through the hosting
 * CategoryFragment, so the result is delivered to that fragment. Callers pass top and bottom flags
 * to applyRoundedBackground to pick the rounded shape. setSelectable and setHighlighted switch the
 * row between a normal and a dimmed, disabled look. Each also installs a new accessibility
 * delegate on the content view, so its enabled state matches the row.
 */
package app.category.viewholder;

import app.list.category.CheckableItem;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.accessibility.RoleAccessibilityDelegate;
import app.analytics.SamsungAnalyticsHelper;
import app.group.GroupInfo;
import app.log2.Logger2;
import app.ui.click.ClickGuard;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.ActivityLauncher;
import com.samsung.android.app.reminder.ui.list.BackgroundType;
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryFragment;
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryActivity;

public final class CategoryAddViewHolder extends CategoryBaseViewHolder implements View.OnClickListener, CheckableItem {

    /**
     * Host fragment. It is used as the launching fragment, so the activity result comes back to
     * it.
     */
    public final CategoryFragment categoryListener;
    public final View containerView;
    /**
     * Last shape applied. It stays INDIVIDUAL until applyRoundedBackground runs, and it is logged
     * when the drawable cannot load.
     */
    public BackgroundType backgroundType = BackgroundType.INDIVIDUAL;

    public CategoryAddViewHolder(View itemView, CategoryFragment categoryListener) {
        super(itemView);
        this.categoryListener = categoryListener;
        containerView = itemView.findViewById(R.id.content);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(GroupInfo group) {
    }

    @Override
    public void onClick(View view) {
        // A tap that ClickGuard flags for this row is dropped, so the add screen is not started
        // twice.
        if (ClickGuard.isDoubleClickView(itemView)) {
            return;
        }
        SamsungAnalyticsHelper.logEvent(itemView.getContext(), R.string.event_my_category,
                R.string.screen_reminder_category);
        Fragment fragment = categoryListener;
        // 20005 is the request code the fragment receives with the result. requireActivity throws
        // if the fragment is not attached.
        ActivityLauncher.startPopOverFragmentForResult(fragment, new Intent(fragment.requireActivity(), AddCategoryActivity.class),
                20005);
    }

    @Override
    public void applyRoundedBackground(boolean top, boolean bottom) {
        backgroundType = BackgroundType.getRounded(top, bottom);
        // The cast assumes every BackgroundType resource is a layer list.
        LayerDrawable backgroundDrawable = (LayerDrawable) ContextCompat.getDrawable(itemView.getContext(), backgroundType.resId);
        if (backgroundDrawable == null) {
            Logger2.logError("CategoryAddViewHolder",
                    "cannot load backgroundDrawable " + backgroundType + " " + getBindingAdapterPosition());
            return;
        }
        Drawable item = backgroundDrawable.findDrawableByLayerId(R.id.item);
        if (item != null) {
            // The item layer is set to alpha 0, so only the base shape of the background shows.
            item.setAlpha(0);
        }
        containerView.setBackground(backgroundDrawable);
    }

    @Override
    public void setSelectable(boolean selectable) {
        // The flag is not read here. The row always returns to full opacity and enabled, and a
        // fresh delegate carries that enabled state to accessibility services.
        containerView.setAlpha(1.0f);
        itemView.setEnabled(true);
        RoleAccessibilityDelegate delegate = new RoleAccessibilityDelegate();
        delegate.enabled = itemView.isEnabled();
        ViewCompat.setAccessibilityDelegate(containerView, delegate);
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        // Dims the row to 40% and disables it whatever the flag, and mirrors the disabled state
        // into a new delegate.
        containerView.setAlpha(0.4f);
        itemView.setEnabled(false);
        RoleAccessibilityDelegate delegate = new RoleAccessibilityDelegate();
        delegate.enabled = itemView.isEnabled();
        ViewCompat.setAccessibilityDelegate(containerView, delegate);
    }
}
