/*
 * Row that shows suggestion keywords as chips laid out by a ConstraintLayout Flow helper. Each
 * bind clears the container, adds the Flow back, then inflates one chip per suggestion. The chip
 * and its inner clickable view both carry the suggestion's index as a tag, and onClick passes the
 * tapped view to the callback. initViews must run first to find the container and the Flow.
 */
package app.list.category;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.accessibility.RoleAccessibilityDelegate;
import app.window.flags.AccessibilityDelegate;
import app.window.flags.ExtensionFlagsProvider;

import com.samsung.android.app.reminder.model.type.SuggestionItem;

import java.util.List;

public final class SuggestionViewHolder extends ListItemViewHolder implements View.OnClickListener, CheckableItem {
    public ConstraintLayout suggestionContainer;
    public Flow suggestionFlow;

    public SuggestionViewHolder(ViewGroup viewGroup, int i, ListActionCallback bindingCallback) {
        super(viewGroup, i, bindingCallback);
    }

    @Override
    public final void bindContent() {
        // Only items of list type 4 are bound, since they are cast to SuggestionItem.
        if (this.item.getListType() == 4) {
            SuggestionItem suggestionItem = (SuggestionItem) this.item;
            // removeAllViews also detaches the Flow, so it is added back and its referenced ids
            // are reset to none before chips are registered again; chips from the previous bind
            // then drop out of the layout.
            this.suggestionContainer.removeAllViews();
            this.suggestionContainer.addView(this.suggestionFlow);
            this.suggestionFlow.setReferencedIds(new int[0]);
            List<SuggestionItem> suggestionList = suggestionItem.getSuggestionList();
            int size = suggestionList.size();
            for (int i = 0; i < size; i++) {
                SuggestionItem suggestionItem2 = suggestionList.get(i);
                View inflate = View.inflate(this.itemView.getContext(), 2131559504, (ViewGroup) null);
                // A generated id is needed because ConstraintLayout helpers reference views by id.
                // The tag records the chip's index, for example 0 for the first suggestion.
                inflate.setId(View.generateViewId());
                inflate.setTag(Integer.valueOf(i));
                // Accessibility services read the chip with a role description from a string
                // resource and the keyword as its state.
                RoleAccessibilityDelegate builder = new RoleAccessibilityDelegate();
                builder.setRoleDescription(this.itemView.getContext().getString(2131951756));
                builder.stateDescription = suggestionItem2.getKeyword();
                androidx.core.view.ViewCompat.setAccessibilityDelegate(inflate, builder);
                inflate.setOnClickListener(this);
                inflate.setBackgroundTintList(ColorStateList.valueOf(this.itemView.getContext().getColor(2131101554)));
                ((TextView) inflate.findViewById(2131364225)).setText(suggestionItem2.getKeyword());
                // The inner view gets a description formatted with the keyword, the same index tag
                // and this click listener; the same text is also set as its tooltip.
                View findViewById = inflate.findViewById(2131364220);
                Object[] objArr = {suggestionItem2.getKeyword()};
                Context context = this.itemView.getContext();
                String string = context.getString(2131953286, objArr);
                findViewById.setContentDescription(string);
                findViewById.setVisibility(View.VISIBLE);
                findViewById.setTag(Integer.valueOf(i));
                findViewById.setOnClickListener(this);
                AccessibilityDelegate feature = ExtensionFlagsProvider.impl;
                semcompat.SemMembers.semSetHoverPopupType(findViewById, 1);
                TooltipCompat.setTooltipText(findViewById, string);
                // The chip must be added to the container before the Flow registers it, because
                // the checks below require a parent and an id.
                this.suggestionContainer.addView(inflate);
                // Registers the chip with the Flow helper so it takes part in the layout.
                Flow flow = this.suggestionFlow;
                // Throws NullPointerException here if initViews has not set the Flow.
                flow.getClass();
                // A view without an id or without a parent is only logged and left out of the
                // Flow. With the generated id and the addView above, each chip passes both checks.
                if (inflate != flow) {
                    if (inflate.getId() == -1) {
                        Log.e("ConstraintHelper", "Views added to a ConstraintHelper need to have an id");
                    } else if (inflate.getParent() == null) {
                        Log.e("ConstraintHelper", "Views added to a ConstraintHelper need to have a parent");
                    } else {
                        flow.addView(inflate);
                        flow.requestLayout();
                    }
                }
            }
            // A single invalidate after all chips are added redraws the row.
            this.itemView.invalidate();
        }
    }

    @Override
    public final void initViews() {
        this.suggestionContainer = (ConstraintLayout) this.itemView.findViewById(2131364222);
        this.suggestionFlow = (Flow) this.itemView.findViewById(2131364223);
    }

    @Override
    public final void onClick(View view) {
        ListActionCallback bindingCallback = this.callback;
        // Clicks that arrive with no adapter position (-1) are dropped; otherwise the tapped chip
        // or inner view goes to the callback together with the item.
        if (bindingCallback != null && getBindingAdapterPosition() != -1) {
            bindingCallback.onItemViewClicked(this.item, view);
        }
    }

    @Override
    public final void setHighlighted(boolean z) {
        this.itemView.setAlpha(0.6f);
        // Every child, the Flow included, is disabled while the row is dimmed to 60%;
        // setSelectable re-enables them and restores full opacity.
        for (int i = 0; i < this.suggestionContainer.getChildCount(); i++) {
            View childAt = this.suggestionContainer.getChildAt(i);
            childAt.setEnabled(false);
        }
    }

    @Override
    public final void setSelectable(boolean z) {
        this.itemView.setAlpha(1.0f);
        for (int i = 0; i < this.suggestionContainer.getChildCount(); i++) {
            View childAt = this.suggestionContainer.getChildAt(i);
            childAt.setEnabled(true);
        }
    }
}
