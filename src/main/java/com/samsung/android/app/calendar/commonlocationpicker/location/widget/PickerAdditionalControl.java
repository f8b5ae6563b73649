/*
 * Builds a panel with two rows: a seek bar that picks a radius step and shows its label, and a
 * pair of arrive/leave radio buttons. The constructor inflates both rows and adds them in that
 * order. It wires RadiusSeekBarListener and one shared TransitionClickListener. Those classes read
 * the public radiusListener and transitionListener fields directly, so callers register listeners
 * through the setters. selectTransition and setRadiusIndex push state in from outside.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.app.calendar.commonlocationpicker.R;
import com.samsung.android.app.calendar.commonlocationpicker.RadiusUtils;
import com.samsung.android.libcalendar.common.font.FontTypefaceContainer;

import app.device.CountryCodeUtils;

import fonts.FontTypefaces;

import java.util.Optional;

public class PickerAdditionalControl extends LinearLayout {

    public final ConstraintLayout transitionContainer;
    public final RadioButton leaveButton;
    public final RadioButton arriveButton;

    public final LinearLayout radiusContainer;
    public final TextView radiusInfo;
    public final SeslSeekBar radiusSeekBar;

    /**
     * Read by RadiusSeekBarListener on each progress change and on touch release; while null,
     * nobody is told.
     */
    public RadiusChangeListener radiusListener;
    /**
     * TransitionClickListener calls this on every button click, so it is expected to be set before
     * the buttons can be tapped.
     */
    public TransitionListener transitionListener;

    public PickerAdditionalControl(Context context) {
        this(context, null);
    }

    public PickerAdditionalControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerAdditionalControl(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PickerAdditionalControl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Inflated against this view for layout params but not attached; addView below attaches
        // it, so the radius row comes first.
        View radiusView = LayoutInflater.from(context).inflate(R.layout.layout_location_additional_radius, this, false);

        radiusContainer = radiusView.findViewById(R.id.radius_container);
        radiusInfo = radiusView.findViewById(R.id.radius_info);
        radiusSeekBar = radiusView.findViewById(R.id.radius_control_seekbar);
        // Steps run 1 to 5 when CountryCodeUtils reports China, else 1 to 6; the same index goes
        // to RadiusUtils.getRadiusLabel and the zoom listener.
        radiusSeekBar.setMin(1);
        radiusSeekBar.setMax(CountryCodeUtils.INSTANCE.isChina() ? 5 : 6);
        radiusSeekBar.setFocusableInTouchMode(true);
        radiusSeekBar.setMode(5);
        radiusSeekBar.setMode(8);
        radiusSeekBar.setOnSeekBarChangeListener(new RadiusSeekBarListener(this));

        addView(radiusView);

        View transitionView = LayoutInflater.from(context).inflate(R.layout.layout_location_addtional_transition, this, false);

        transitionContainer = transitionView.findViewById(R.id.transition_container);
        leaveButton = transitionView.findViewById(R.id.leave_button);
        arriveButton = transitionView.findViewById(R.id.arrive_button);

        // A zero measure spec gives each button's natural width, and both get the larger as
        // minimum, e.g. 120 and 96 px both become at least 120.
        leaveButton.measure(0, 0);
        arriveButton.measure(0, 0);
        int buttonMinimumWidth = Math.max(leaveButton.getMeasuredWidth(), arriveButton.getMeasuredWidth());
        leaveButton.setMinimumWidth(buttonMinimumWidth);
        arriveButton.setMinimumWidth(buttonMinimumWidth);
        TransitionClickListener transitionClickListener = new TransitionClickListener(this);
        leaveButton.setOnClickListener(transitionClickListener);
        arriveButton.setOnClickListener(transitionClickListener);

        addView(transitionView);
    }

    // 1 selects arrive, any other non-zero value selects leave, 0 leaves the buttons untouched
    public final void selectTransition(int transition) {
        if (transition == 0) {
            return;
        }
        // Exactly one button ends checked, and each is restyled so its colour, typeface and spoken
        // description follow the checked state.
        boolean isArrive = transition == 1;
        arriveButton.setChecked(isArrive);
        applyButtonStyle(arriveButton, isArrive);
        leaveButton.setChecked(!isArrive);
        applyButtonStyle(leaveButton, !isArrive);
    }

    public final void applyButtonStyle(CompoundButton button, Boolean isSelected) {
        Optional.ofNullable(getContext())
                .ifPresent(c -> PickerAdditionalControl.styleTransitionButton(isSelected, button, c));
    }

    /**
     * Despite the name this only stores the radius listener; the seek bar keeps the
     * RadiusSeekBarListener set in the constructor, which forwards events here.
     */
    public void setOnSeekBarChangeListener(RadiusChangeListener radiusChangeListener) {
        radiusListener = radiusChangeListener;
    }

    /**
     * Sets the radius from outside, with index in the seek bar's range, and rebuilds the label and
     * spoken description in the same format RadiusSeekBarListener uses.
     */
    public void setRadiusIndex(Integer index) {
        radiusSeekBar.setProgress(index);
        final String distanceInfo = String.format(getContext()
                        .getString(R.string.location_picker_radius),
                RadiusUtils.getRadiusLabel(index));
        radiusInfo.setText(distanceInfo);
        radiusSeekBar.setContentDescription(distanceInfo);
    }

    public void setTransitionListener(TransitionListener transitionListener) {
        this.transitionListener = transitionListener;
    }

    public static void styleTransitionButton(Boolean isSelected, CompoundButton button, Context context) {
        // Selected buttons get the selected text colour and regular typeface; unselected ones get
        // the unselected colour and medium typeface.
        int textColor = isSelected ? R.color.opentheme_location_transition_button_selected_text_color : R.color.opentheme_location_transition_button_unselected_text_color;
        button.setTextColor(context.getColor(textColor));
        FontTypefaces typeface = FontTypefaceContainer.INSTANCE.get();
        button.setTypeface(isSelected ? typeface.regular : typeface.medium);
        int contentDescription;
        if (isSelected) {
            contentDescription = 2131953815;
        } else {
            contentDescription = 2131953814;
        }
        // The spoken description is a state word from a string resource, then ", ", then the
        // visible button label.
        StringBuilder buttonText = new StringBuilder();
        button.setContentDescription(buttonText
                .append(context.getString(contentDescription))
                .append(", ")
                .append((Object) button.getText())
                .toString());
    }
}
