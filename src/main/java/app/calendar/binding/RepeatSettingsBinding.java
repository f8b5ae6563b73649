/*
 * Holds the views of the repeat settings panel under a rounded LinearLayout root. These are a date
 * picker with its date text and layout, three radio buttons, an interval input, option and week
 * layouts, and hint, label and summary texts. The constructor takes the layouts first, then the
 * picker, radios, input and texts. This is not the order of the fields, so arguments must be
 * matched against the parameter list.
 */
package app.calendar.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.picker.widget.SeslDatePicker;

import androidx.viewbinding.ViewBinding;
import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerLinearLayout;
import com.samsung.android.libcalendar.picker.repeat.view.viewholder.RepeatListEditText;

public final class RepeatSettingsBinding implements ViewBinding {
    public final LinearLayout dateLayout;
    public final TextView dateText;
    public final SeslDatePicker datePicker;
    public final RadioButton countRadio;
    public final RepeatListEditText intervalInput;
    public final TextView hintText;

    public final TextView labelText;
    public final LinearLayout optionsLayout;

    public final RadioButton neverRadio;
    public final TextView summaryText;
    public final RadioButton untilRadio;

    /**
     * getRoot returns this root. The screen binding that embeds this one through its settings
     * field reaches the panel this way.
     */
    public final RoundedCornerLinearLayout rootView;
    public final LinearLayout weekLayout;

    public RepeatSettingsBinding(RoundedCornerLinearLayout rootView, LinearLayout dateLayout,
            LinearLayout optionsLayout, LinearLayout weekLayout, SeslDatePicker datePicker,
            RadioButton countRadio, RadioButton neverRadio, RadioButton untilRadio,
            RepeatListEditText intervalInput, TextView dateText, TextView hintText,
            TextView labelText, TextView summaryText) {
        this.rootView = rootView;
        this.dateLayout = dateLayout;
        this.optionsLayout = optionsLayout;
        this.weekLayout = weekLayout;
        this.datePicker = datePicker;
        this.countRadio = countRadio;
        this.neverRadio = neverRadio;
        this.untilRadio = untilRadio;
        this.intervalInput = intervalInput;
        this.dateText = dateText;
        this.hintText = hintText;
        this.labelText = labelText;
        this.summaryText = summaryText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
