/*
 * Handles map zoom and radius changes for a LocationMapFragment. A zoom change is sent to
 * analytics outside the China region and stored as the view model's zoomLevel. A radius change
 * recomputes the map zoom from the presenter's radius and moves the camera back to the map center.
 * Both paths leave the view model alone when it is null.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.util.Log;

import analytics.Analytics;
import com.samsung.android.app.calendar.commonlocationpicker.location.widget.RadiusChangeListener;
import com.samsung.android.app.calendar.commonlocationpicker.utils.MapUtils;
import com.samsung.android.libcalendar.common.location.Coordinates;
import app.util.logging.LogUtil;
import app.keyguard.EventValueSender;

import java.util.Optional;

public final class MapZoomController implements RadiusChangeListener {
    public final LocationMapFragment fragment;

    public MapZoomController(LocationMapFragment fragment) {
        this.fragment = fragment;
    }

    public void onZoomChanged(int zoom) {
        if (!fragment.isChinaRegion) {
            LogUtil.logInfo("SAReminder", "set SALog screenID = 131 EventLog = 1333 Value = " + zoom);
            Analytics.get().ifPresent(new EventValueSender(zoom));
        }
        Optional.ofNullable(fragment.viewModel).ifPresent(p -> p.zoomLevel = zoom);
    }

    @Override
    public void onRadiusChanged() {
        Optional.ofNullable(fragment.viewModel).ifPresent(this::updateMapZoom);
    }

    public void updateMapZoom(PickerMarker presenter) {
        // The cast requires the view model to be a LocationPresenter; any other PickerMarker
        // throws ClassCastException.
        LocationPresenter locationPresenter = (LocationPresenter) presenter;
        Coordinates center = locationPresenter.mapCenter;
        if (center == null) {
            return;
        }

        LocationMapFragment fragment = this.fragment;
        Double radiusValue = RadiusUtils.getRadiusValue(locationPresenter.getRadius());
        // In countries that DistanceUnitHelper marks for miles (LR, US, MM), the radius is
        // converted to miles before it is used as the zoom range.
        double topLeftRangeValue = DistanceUnitHelper.isMileUnitCountry()
                ? MapUtils.convertRadiusValueToMile(radiusValue) : radiusValue;

        MapStrategy mapStrategy = fragment.mapStrategy;
        if (mapStrategy == null) {
            Log.e("[LocationPicker] ".concat("LocationMapFragment"), "updateMapZoom | MapStrategy == null");
        } else {
            mapStrategy.setZoomLevel(topLeftRangeValue);
        }

        // The camera still moves when mapStrategy is null; only the zoom step is skipped.
        fragment.moveCameraTo(center, true, false);
    }
}
