/*
 * A category-list row made of a rounded clickable container and an icon. Taps on the container go
 * to the host CategoryFragment's onItemClick. applyRoundedBackground builds the layered background
 * and tints its base and overlay layers. It shows the overlay only when the fragment reports this
 * holder as selected. setSelectable and setHighlighted switch the row between full opacity and
 * enabled, and 40% opacity and disabled. When their flag is true, they animate the change with a
 * transition set that is built once and reused.
 */
package app.category.viewholder;

import app.list.category.ViewAnimationUtils;
import app.list.category.CheckableItem;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.group.GroupInfo;
import app.log2.Logger2;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.common.view.RoundedConstraintLayout;
import com.samsung.android.app.reminder.ui.list.BackgroundType;
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryFragment;

public final class CategoryGraphSignInViewHolder extends CategoryBaseViewHolder implements CheckableItem,
        View.OnClickListener, View.OnLongClickListener {

    public final CategoryFragment categoryListener;
    public final ImageView iconView;
    /**
     * Overlay layer of the current background. It is replaced on each applyRoundedBackground, and
     * it is null when the layer list has no item layer.
     */
    public Drawable overlayDrawable;
    public BackgroundType backgroundType = BackgroundType.INDIVIDUAL;
    /**
     * Stays null until ensureTransitions first runs; after that, every animated state change
     * reuses it.
     */
    public TransitionSet transitions = null;
    public final RoundedConstraintLayout roundedLayout;

    public CategoryGraphSignInViewHolder(View itemView, CategoryFragment categoryListener) {
        super(itemView);
        this.categoryListener = categoryListener;
        roundedLayout = itemView.findViewById(R.id.container);
        iconView = itemView.findViewById(R.id.icon);
        // Clicks are received on the inner container, not on itemView.
        roundedLayout.setOnClickListener(this);
    }

    @Override
    public void bind(GroupInfo information) {
        Logger2.logInfo("CategoryGraphSignInViewHolder", "bind " + information);
    }

    @Override
    public void applyRoundedBackground(boolean top, boolean bottom) {
        backgroundType = BackgroundType.getRounded(top, bottom);
        LayerDrawable backgroundDrawable = (LayerDrawable) ContextCompat.getDrawable(itemView.getContext(), backgroundType.resId);
        if (backgroundDrawable == null) {
            Logger2.logError("CategoryGraphSignInViewHolder", "cannot load backgroundDrawable " + backgroundType + " " + getBindingAdapterPosition());
            return;
        }
        // The base layer and the overlay layer are looked up separately, and either may be
        // missing, hence the null checks below.
        Drawable icon = backgroundDrawable.findDrawableByLayerId(R.id.default_layer);
        overlayDrawable = backgroundDrawable.findDrawableByLayerId(R.id.item);
        boolean selected = categoryListener.isViewHolderSelected(this);
        if (overlayDrawable != null) {
            // The overlay is fully opaque (255) when the fragment reports this holder selected,
            // and fully transparent (0) otherwise.
            overlayDrawable.setAlpha(selected ? 0xFF : 0x00);
        }
        int iconColor = itemView.getContext().getColor(R.color.category_graph_sign_in_icon_color);
        if (icon != null) {
            icon.setTint(iconColor);
        }
        int overlayColor = itemView.getContext().getColor(R.color.category_graph_sign_in_overlay_color);
        if (overlayDrawable != null) {
            overlayDrawable.setTint(overlayColor);
        }
        roundedLayout.setBackground(backgroundDrawable);
        // Clipping to the outline keeps the children inside the rounded corners of the new
        // background.
        roundedLayout.setClipToOutline(true);
    }

    @Override
    public void setSelectable(boolean selectable) {
        if (selectable) {
            // Only a true flag animates the change; opacity and the enabled state are reset either
            // way.
            ensureTransitions();
            // The cast requires itemView to be a ViewGroup. The delayed transition animates the
            // property changes made right after it in the same frame.
            TransitionManager.beginDelayedTransition((ViewGroup) itemView, transitions);
        }
        itemView.setAlpha(1.0f);
        itemView.setEnabled(true);
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        if (highlighted) {
            ensureTransitions();
            TransitionManager.beginDelayedTransition((ViewGroup) itemView, transitions);
        }
        itemView.setAlpha(0.4f);
        itemView.setEnabled(false);
    }

    @Override
    public void toggle() {
    }

    public void ensureTransitions() {
        if (transitions == null) {
            // ChangeBounds moves the icon over 400 ms, and an untargeted Fade covers the row over
            // 300 ms. Both start together and share the same interpolator.
            Transition change = new ChangeBounds().addTarget(iconView).setDuration(400L)
                    .setInterpolator(ViewAnimationUtils.sharedHelper);
            Transition fade = new Fade().setDuration(300L)
                    .setInterpolator(ViewAnimationUtils.sharedHelper);
            transitions = new TransitionSet().addTransition(change).addTransition(fade).setOrdering(TransitionSet.ORDERING_TOGETHER);
        }
    }

    @Override
    public void onClick(View view) {
        Logger2.logInfo("CategoryGraphSignInViewHolder", "onClick");
        CategoryFragment listener = categoryListener;
        if (listener == null) {
            return;
        }
        // Passes the holder itself, so the fragment decides what the click means.
        listener.onItemClick(this);
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
