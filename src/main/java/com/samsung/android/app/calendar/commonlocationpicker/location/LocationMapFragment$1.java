/*
 * Connects the radius seek bar to the presenter and the map. Each progress change stores the raw
 * progress as the presenter's radius. Releasing the thumb converts that radius to meters, re-zooms
 * the map and redraws around the stored camera position. Both callbacks do nothing while the
 * fragment has no presenter.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location;

import com.samsung.android.app.calendar.commonlocationpicker.location.strategy.MapStrategy;
import com.samsung.android.app.calendar.commonlocationpicker.location.widget.PickerAdditionalControl;
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationLogger;
import com.samsung.android.app.calendar.commonlocationpicker.utils.RadiusUtils;

import geo.LatLng2;

import java.util.Optional;

public final class LocationMapFragment$1 implements PickerAdditionalControl.PickerSeekBarListener {
    public final LocationMapFragment fragment;

    public LocationMapFragment$1(LocationMapFragment fragment) {
        this.fragment = fragment;
    }

    public final void onProgressChanged(int progress) {
        fragment.logRadiusScaleChanged(progress);
        Optional.ofNullable(fragment.mPresenter).ifPresent(presenter -> updateRadius(progress, presenter));
    }

    /**
     * Only the radius level is written here; this class does not redraw the map until
     * onStopTrackingTouch.
     */
    public static void updateRadius(int progress, LocationContract.Presenter presenter) {
        ((LocationPresenterImpl) presenter).mRadius = progress;
    }

    @Override
    public final void onStopTrackingTouch() {
        Optional.ofNullable(fragment.mPresenter).ifPresent(presenter -> stopTrackingUpdate(presenter));
    }

    private void stopTrackingUpdate(LocationContract.Presenter presenter) {
        LocationPresenterImpl presenterImpl = (LocationPresenterImpl) presenter;
        LatLng2 cameraPos = presenterImpl.mCameraPos;
        // mCameraPos is written by the fragment's updateMapView and camera lookups; until one has
        // run there is no point to redraw around, so the release is ignored.
        if (cameraPos == null) {
            return;
        }
        double radius = RadiusUtils.getRadiusInMeter(presenterImpl.getRadius());
        MapStrategy mapStrategy = fragment.mMapStrategy;
        if (mapStrategy == null) {
            LocationLogger.e("LocationMapFragment", "updateMapZoom | MapStrategy == null");
        } else {
            mapStrategy.setMapZoomLevel(radius);
        }
        fragment.updateMapView(cameraPos, Boolean.TRUE, Boolean.FALSE);
    }
}
