/*
 * Row holder for an action-type list item: it shows a title and an optional action button, makes
 * the title read as a heading for accessibility, and forwards button clicks to the shared
 * ListActionCallback. initViews must run before bindContent, since bindContent writes to the views
 * that initViews looks up. Clicks reach the callback only while the holder still has an adapter
 * position.
 */
package app.list.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.accessibility.RoleAccessibilityDelegate;
import app.log2.AppLogger;
import app.log2.DisplayUtils;
import app.dornera.ButtonShapeCompat;

import com.samsung.android.app.reminder.model.type.ListItem;

import reminder.list.ReminderListItem;

public final class ActionItemViewHolder extends ListItemViewHolder implements View.OnClickListener, CheckableItem {
    public TextView titleView;
    public AppCompatButton actionButton;

    public ActionItemViewHolder(ViewGroup viewGroup, int i, ListActionCallback bindingCallback) {
        super(viewGroup, i, bindingCallback);
    }

    @Override
    public final void applyItemSpacing(int i, int i2) {
        // Every row of this kind gets a fixed 4 dp top margin; setTopMargin skips the layout
        // update when the margin already has that value.
        ViewAnimationUtils.setTopMargin(this.itemView, DisplayUtils.dpToPx(4));
    }

    @Override
    public final void bindContent() {
        ListItem item = this.item;
        // Only items whose list type is 6 are bound; any other type leaves the views as the last
        // bind left them.
        if (item.getListType() == 6) {
            // 0 and 8 are View.VISIBLE and View.GONE, so the button shows only for the item whose
            // id is 4 and takes no space in other rows.
            this.actionButton.setVisibility(item.getId() == 4 ? 0 : 8);
            this.titleView.setText(((ReminderListItem) item).title);
            // The delegate marks the title as a heading and switches off the long-click action
            // that accessibility services would otherwise offer.
            RoleAccessibilityDelegate builder = new RoleAccessibilityDelegate();
            builder.setHeading(Boolean.TRUE);
            builder.longClickable = Boolean.FALSE;
            TextView textView = this.titleView;
            if (textView == null) {
                AppLogger.logError("AccessibilityUtils$Builder", "cannot set accessibility");
            } else {
                androidx.core.view.ViewCompat.setAccessibilityDelegate(textView, builder);
            }
        }
    }

    @Override
    public final void initViews() {
        this.titleView = (TextView) this.itemView.findViewById(2131364221);
        AppCompatButton appCompatButton = (AppCompatButton) this.itemView.findViewById(2131364219);
        this.actionButton = appCompatButton;
        appCompatButton.setOnClickListener(this);
        ButtonShapeCompat.setButtonShapeEnabled(this.actionButton, true);
    }

    @Override
    public final void onClick(View view) {
        ListActionCallback bindingCallback = this.callback;
        // -1 is RecyclerView.NO_POSITION, so a click that arrives while the row is being removed
        // or rebound is dropped.
        if (bindingCallback != null && getBindingAdapterPosition() != -1) {
            bindingCallback.onItemViewClicked(this.item, view);
        }
    }

    @Override
    public final void setHighlighted(boolean z) {
        // Highlighted rows are drawn at 60% opacity; setSelectable brings them back to full
        // opacity.
        this.itemView.setAlpha(0.6f);
    }

    @Override
    public final void setSelectable(boolean z) {
        this.itemView.setAlpha(1.0f);
    }
}
