/*
 * Relays radius seek bar movements to the control's registered listener and keeps the radius label
 * and spoken description in step with the bar.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.widget;

import androidx.appcompat.widget.SeslSeekBar;

import com.samsung.android.app.calendar.commonlocationpicker.MapZoomController;
import com.samsung.android.app.calendar.commonlocationpicker.R;
import com.samsung.android.app.calendar.commonlocationpicker.RadiusUtils;

import java.util.Optional;

public final class RadiusSeekBarListener implements SeslSeekBar.OnSeekBarChangeListener {
    public final PickerAdditionalControl control;

    public RadiusSeekBarListener(PickerAdditionalControl control) {
        this.control = control;
    }

    @Override
    public final void onProgressChanged(SeslSeekBar seslSeekBar, int index, boolean z) {
        // Runs for every progress change, whether by the user or in code; any registered listener
        // must also be a MapZoomController, which receives each step index.
        Optional.ofNullable(control.radiusListener)
                .ifPresent(pickerAdditionalListener -> ((MapZoomController) pickerAdditionalListener).onZoomChanged(index));
        // Same label text that setRadiusIndex builds.
        final String distanceInfo = String.format(control.getContext().getString(R.string.location_picker_radius), RadiusUtils.getRadiusLabel(index));
        control.radiusInfo.setText(distanceInfo);
        seslSeekBar.setContentDescription(distanceInfo);
    }

    @Override
    public final void onStartTrackingTouch(SeslSeekBar seslSeekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeslSeekBar seslSeekBar) {
        // onRadiusChanged fires only once per drag, on release, and not for each step.
        Optional.ofNullable(control.radiusListener).ifPresent(RadiusChangeListener::onRadiusChanged);
    }
}
