/*
 * Supplier that reports whether a TextView's text is ellipsized, as judged by
 * AlarmFragment.isEllipsized from the current layout and line count. When it is, the full text
 * becomes a tooltip and a click calls the fragment's onDismissClicked.
 */
package alarm;

import android.text.Layout;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;

import java.util.function.Supplier;

public final class BoundsSupplier implements Supplier {
    public final AlarmFragment fragment;
    public final TextView textView;

    public BoundsSupplier(AlarmFragment alarmFragment,
                          TextView textView) {
        this.fragment = alarmFragment;
        this.textView = textView;
    }

    @Override
    public final Object get() {
        TextView textView = this.textView;
        // getLayout is null until the view has been laid out; isEllipsized receives it unchanged.
        Layout layout = textView.getLayout();
        int lines = textView.getLineCount();
        AlarmFragment alarmFragment = this.fragment;
        boolean overFlow = alarmFragment.isEllipsized(layout, lines);
        if (overFlow) {
            TooltipCompat.setTooltipText(textView, textView.getText());
            textView.setOnClickListener(new ViewClickListener(alarmFragment, 0));
        }
        // The boolean is autoboxed because the raw Supplier returns Object.
        return overFlow;
    }
}
