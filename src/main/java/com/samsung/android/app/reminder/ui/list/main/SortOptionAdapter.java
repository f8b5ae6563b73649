/*
 * Array adapter that builds each row of the sort popup from the given labels. It marks the active
 * choice with a check icon and an emphasised text style and colour, and it dims rows 5 and 6 when
 * skipSpecial is set. Row 4 is drawn with the header divider instead of the content divider and is
 * hidden from accessibility. Every row gets an accessibility delegate that carries its label and
 * selected state.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.accessibility.RoleAccessibilityDelegate;
import app.keyguard.ViewVisibility;

public final class SortOptionAdapter extends ArrayAdapter {
    public final SortPopupDelegate delegate;
    public final Context context;
    public final boolean skipSpecial;
    public final int selectedSort;
    public final int defaultSort;

    public SortOptionAdapter(
            SortPopupDelegate delegate,
            Context context1,
            String[] stringArray,
            Context context,
            boolean skipSpecial,
            int selectedSort,
            int defaultSort
    ) {
        super(context1, 2131558428, stringArray);
        this.delegate = delegate;
        this.context = context;
        this.skipSpecial = skipSpecial;
        this.selectedSort = selectedSort;
        this.defaultSort = defaultSort;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean selected;
        // Each call inflates a new row from the fixed layout rather than reusing convertView.
        View view = LayoutInflater.from(context).inflate(2131560166, parent, false);

        TextView title = (TextView) view.findViewById(2131363238);
        ImageView checkbox = (ImageView) view.findViewById(2131362231);
        View headerDivider = view.findViewById(2131362475);
        View contentDivider = view.findViewById(2131363406);

        boolean showDivider = (position == 4);
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO and 1 is IMPORTANT_FOR_ACCESSIBILITY_YES, so screen
        // readers skip row 4.
        view.setImportantForAccessibility(showDivider ? 2 : 1);
        ViewVisibility.setVisibleOrGone(headerDivider, showDivider);
        ViewVisibility.setVisibleOrGone(contentDivider, !showDivider);

        String item = (String) this.getItem(position);
        title.setText(item);

        // Only rows 5 and 6 can be disabled, and only while skipSpecial is true.
        boolean isDisabled = (this.skipSpecial && (position == 5 || position == 6));

        // A row is marked when it matches either the selected or the default sort, so two rows can
        // show the check, but a disabled row is never marked. For example, with selectedSort 2,
        // defaultSort 5 and skipSpecial true, only row 2 is checked.
        boolean isCurrentSelection = (this.selectedSort == position || this.defaultSort == position);
        selected = !isDisabled && isCurrentSelection;
        // 0 is View.VISIBLE, so the check icon shows only on a selected row.
        checkbox.setVisibility(selected ? 0 : View.GONE);

        if (selected) {
            title.setTextAppearance(2132017714);
        } else {
            title.setTextAppearance(2132017712);
        }

        title.setTextColor(context.getColor(selected ? 2131100136 : 2131101417));
        // The text size is fixed at 17sp after the appearance is applied, so the appearance's size
        // never takes effect.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);

        // Disabled rows dim the divider, title and check icon to 0.4 alpha, and enabled rows stay
        // at 1.0.
        float alpha = 1.0F;
        if (isDisabled) {
            alpha = 0.4F;
        }
        contentDivider.setAlpha(alpha);
        title.setAlpha(alpha);
        checkbox.setAlpha(alpha);

        view.setEnabled(!isDisabled);
        contentDivider.setEnabled(!isDisabled);

        // This local shadows the delegate field and only supplies the row's accessibility
        // description and selected state.
        RoleAccessibilityDelegate delegate = new RoleAccessibilityDelegate();
        delegate.stateDescription = item;
        delegate.selected = selected;
        androidx.core.view.ViewCompat.setAccessibilityDelegate(view, delegate);

        return view;
    }
}
