package app.calendar.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the monthly "repeat on" options: the day of month, the two week-of-month
 * choices, the last day, the custom days option, and the container the custom day grid goes into.
 */
public final class RepeatOnMonthsBinding implements ViewBinding {
    public final RelativeLayout root;
    public final LinearLayout lastWeekdayContainer;
    public final RadioButton dayOption;
    public final RadioButton firstWeekOption;
    public final RadioButton secondWeekOption;
    public final RadioButton lastDayOption;
    public final RadioButton lastWeekdayOption;
    public final RadioGroup optionGroup;

    /**
     * Argument order as RepeatItemViewHolder finds the views: container, the five options in
     * the order MonthlyOptionBinder binds them, then the group.
     */
    public RepeatOnMonthsBinding(RelativeLayout root, LinearLayout lastWeekdayContainer,
            RadioButton dayOption, RadioButton firstWeekOption, RadioButton secondWeekOption,
            RadioButton lastDayOption, RadioButton lastWeekdayOption, RadioGroup optionGroup) {
        this.root = root;
        this.lastWeekdayContainer = lastWeekdayContainer;
        this.dayOption = dayOption;
        this.firstWeekOption = firstWeekOption;
        this.secondWeekOption = secondWeekOption;
        this.lastDayOption = lastDayOption;
        this.lastWeekdayOption = lastWeekdayOption;
        this.optionGroup = optionGroup;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
