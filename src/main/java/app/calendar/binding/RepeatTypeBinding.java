/*
 * Holds the repeat type chooser: a RadioGroup with radio buttons for none, daily, weekly, monthly
 * and yearly, plus a custom radio and its container, all under a RelativeLayout.
 */
package app.calendar.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class RepeatTypeBinding implements ViewBinding {
    public final LinearLayout customContainer;
    public final RadioButton customRadio;
    public final RadioButton dailyRadio;
    public final RadioGroup group;
    /**
     * Named root rather than rootView as in the other bindings. getRoot returns this field.
     */
    public final RelativeLayout root;
    public final RadioButton monthlyRadio;
    public final RadioButton noneRadio;
    public final RadioButton weeklyRadio;
    public final RadioButton yearlyRadio;

    /**
     * Arguments go root and group first, then the five fixed choices in order, then the custom
     * container and its radio.
     */
    public RepeatTypeBinding(RelativeLayout root, RadioGroup group, RadioButton noneRadio,
            RadioButton dailyRadio, RadioButton weeklyRadio, RadioButton monthlyRadio,
            RadioButton yearlyRadio, LinearLayout customContainer, RadioButton customRadio) {
        this.root = root;
        this.group = group;
        this.noneRadio = noneRadio;
        this.dailyRadio = dailyRadio;
        this.weeklyRadio = weeklyRadio;
        this.monthlyRadio = monthlyRadio;
        this.yearlyRadio = yearlyRadio;
        this.customContainer = customContainer;
        this.customRadio = customRadio;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
