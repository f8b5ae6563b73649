/*
 * Receives the map strategy's callbacks for the map fragment. When the map is ready, it either
 * requests the device location because nothing is selected, or it restores the selected item.
 * Restoring sets the zoom from the presenter's radius, moves the camera and marker to the item's
 * coordinates, and fills the location box from its POI and address. When the address is empty, it
 * falls back to a reverse lookup. When a snapshot is ready, the bundle is returned to the calling
 * activity and the activity finishes.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.samsung.android.app.calendar.commonlocationpicker.location.listview.LocationData;
import com.samsung.android.app.calendar.commonlocationpicker.location.strategy.MapStrategy;
import com.samsung.android.app.calendar.commonlocationpicker.location.widget.PickerLocationBox;
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationLogger;
import com.samsung.android.app.calendar.commonlocationpicker.utils.RadiusUtils;

import com.samsung.android.app.reminder.ui.common.utils.ViewUtils;

public final class LocationMapFragment$2 implements MapStrategy.LocationCallback {
    public final LocationMapFragment fragment;

    public LocationMapFragment$2(LocationMapFragment fragment) {
        this.fragment = fragment;
    }

    public final void mapReady() {
        LocationLogger.i("LocationMapFragment", "Map is Ready");
        LocationPresenterImpl presenter = (LocationPresenterImpl) fragment.mPresenter;
        LocationData selectedData = presenter.mSelectedItem;
        if (selectedData == null) {
            LocationLogger.i("LocationMapFragment", "No Location Data on MapReady");
            // FALSE marks the request as not user-initiated; handleMyLocation passes it to
            // updateMapView as the zoom flag.
            fragment.requestMyLocation(Boolean.FALSE);
            return;
        }
        double radiusInMeter = RadiusUtils.getRadiusInMeter(presenter.getRadius());
        MapStrategy mapStrategy = fragment.mMapStrategy;
        if (mapStrategy == null) {
            LocationLogger.e("LocationMapFragment", "updateMapZoom | MapStrategy == null");
        } else {
            // The zoom level is set first, then updateMapView moves the camera with its zoom flag
            // off.
            mapStrategy.setMapZoomLevel(radiusInMeter);
        }
        fragment.updateMapView(selectedData.getCoordinates(), Boolean.TRUE, Boolean.FALSE);
        String poi = selectedData.getPOI();
        String address = selectedData.getAddress();
        if (TextUtils.isEmpty(address)) {
            LocationLogger.w("LocationMapFragment", "Address is empty in SelectedData on updateSearchText");
            // The reverse lookup replaces mSelectedItem with a new item, or clears it when no
            // address is found.
            fragment.updateSearchTextFromCoordinates(selectedData.getCoordinates(),
                    ((LocationPresenterImpl) fragment.mPresenter).mTransitionType);
        } else {
            PickerLocationBox locationBox = fragment.mLocationBox;
            // Without a POI the address goes through setText; with one, the POI is the main line
            // and the address the sub line, which is made visible here.
            if (TextUtils.isEmpty(poi)) {
                locationBox.setText(address);
            } else {
                ViewUtils.setVisibility(locationBox.mSubText, View.VISIBLE);
                locationBox.mMainText.setText(poi);
                locationBox.mSubText.setText(address);
            }
            LocationLogger.i("LocationMapFragment", "Found address");
        }
    }

    public final void snapShotReady(Bundle bundle) {
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity, so the snapshot is dropped without setting a
        // result.
        if (activity == null) {
            LocationLogger.e("LocationMapFragment", "Activity is null SnapShotReady");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("bundle_key_location_result", bundle);
        // -1 is Activity.RESULT_OK; the caller reads the bundle under
        // "bundle_key_location_result".
        activity.setResult(-1, intent);
        activity.finish();
    }
}
