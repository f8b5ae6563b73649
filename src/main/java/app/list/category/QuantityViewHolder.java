/*
 * Shows a plural quantity string for the count 30 in a TextView, for list type 10, and marks that
 * view as an accessibility heading.
 */
package app.list.category;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.TextView;

import app.accessibility.RoleAccessibilityDelegate;
import app.log2.Logger2;

public final class QuantityViewHolder extends ListItemViewHolder {
    public TextView countView;

    public QuantityViewHolder(ViewGroup viewGroup, int i, ListActionCallback bindingCallback) {
        super(viewGroup, i, bindingCallback);
    }

    @Override
    public final void bindContent() {
        // Other list types leave the view unchanged.
        if (this.item.getListType() != 10) {
            return;
        }
        TextView textView = this.countView;
        if (textView != null) {
            Context context = textView.getContext();
            Resources resources;
            String quantityString = null;
            // Without a context or resources the text is set to null, clearing it.
            if (context != null && (resources = context.getResources()) != null) {
                // The same value, 30, picks the plural form and fills the format argument.
                quantityString = resources.getQuantityString(2131820566, 30, Integer.valueOf(30));
            }
            textView.setText(quantityString);
        }
    }

    @Override
    public final void initViews() {
        this.countView = (TextView) this.itemView.findViewById(2131364354);
        // Marks the count view as a heading that does not advertise long click.
        RoleAccessibilityDelegate roleAccessibilityDelegate = new RoleAccessibilityDelegate();
        roleAccessibilityDelegate.setHeading(Boolean.TRUE);
        roleAccessibilityDelegate.longClickable = Boolean.FALSE;
        TextView textView = this.countView;
        // A missing view is only logged; bindContent later skips it through its null check.
        if (textView == null) {
            Logger2.logError("AccessibilityUtils$Builder", "cannot set accessibility");
        } else {
            androidx.core.view.ViewCompat.setAccessibilityDelegate(textView, roleAccessibilityDelegate);
        }
    }
}
