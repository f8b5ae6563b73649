/*
 * Turns a place-name query or a coordinate pair into address data using the platform Geocoder, and
 * returns each result as an RxJava Single. init must run before either search, because both use
 * the Geocoder it builds. The name search emits the whole list of matches. The coordinate search
 * first shifts coordinates inside China to the GCJ frame, then reverse geocodes them and reduces
 * the first match to one short display string. As a side effect, that reduction also stores a
 * locality string, which getLocality returns.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.model;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationLogger;
import com.samsung.android.app.calendar.commonlocationpicker.utils.WGSToGCJUtils;

import io.reactivex.SingleEmitter;
import io.reactivex.Single;
import com.samsung.android.libcalendar.common.location.Coordinates;
import app.text.locale.LocaleTextUtils;
import strings.StringUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

class AddressModelImpl implements AddressModel {

    private static final String TAG = "AddressModelImpl";

    private final Context mContext;
    /**
     * Written only by findAddress, and only when locality or thoroughfare is non-empty; otherwise
     * the earlier value stays, and it is null before any reverse lookup succeeds.
     */
    private String mMyLocality;
    /**
     * Null until init runs; both search methods depend on it.
     */
    private Geocoder mGeoCoder;

    public AddressModelImpl(Context context) {
        this.mContext = context;
    }

    /*
        Basic Implementations of AddressModel
     */

    @Override
    public void start() {}
    @Override
    public void stop()  {}
    @Override
    public void init(String languageTag) {
        // An explicit language tag takes precedence over the device locale.
        if (!TextUtils.isEmpty(languageTag)) {
            this.mGeoCoder = new Geocoder(this.mContext, Locale.forLanguageTag(languageTag));
            return;
        }

        // Only a default locale whose string is exactly my_ZG is replaced, by a Locale with
        // language my and region MM; every other locale is passed through unchanged.
        if ("my_ZG".equals(Locale.getDefault().toString())) {
            this.mGeoCoder = new Geocoder(this.mContext,
                    new Locale.Builder().setLanguage("my").setRegion("MM").build());
        } else {
            this.mGeoCoder = new Geocoder(this.mContext, Locale.getDefault());
        }
    }

    @Override
    public Single search(String query) {

        // Nothing is geocoded until the Single is subscribed, and the lookup then runs on the
        // subscribing thread.
        return Single.create(emitter -> searchLocation(query, emitter));
    }

    @Override
    public Single<String> search(Coordinates coordinates) {

        Coordinates target;
        // Coordinates inside China are converted from WGS to GCJ before the lookup; all others are
        // used as given.
        if (WGSToGCJUtils.isCoordinateInChina(coordinates.getLatitude(), coordinates.getLongitude())) {

            LocationLogger.i(TAG, "Chinese address");

            target = WGSToGCJUtils.convertWGSToGCJ(new Coordinates(coordinates.getLatitude(), coordinates.getLongitude()));
        } else {
            target = coordinates;
        }

        final double lat = target.getLatitude();
        final double lng = target.getLongitude();

        final Callable<String> task = () -> {
            try {

                // The call asks for up to five matches, but only the first one is used.
                final List<Address> fromLocation = mGeoCoder.getFromLocation(lat, lng, 5);
                if (fromLocation == null || fromLocation.isEmpty()) {
                    LocationLogger.e(TAG, "Can't Find Address");
                    return "";
                }
                final Address address = fromLocation.get(0);
                return this.findAddress(address);
            } catch (Exception e) {
                // Any failure, including a Geocoder that init never created, ends here, so the
                // Single emits an empty string rather than an error.
                LocationLogger.e(TAG, "queryAddress : " + e);
            }
            return "";
        };
        return Single.fromCallable(task);
    }

    @Override
    public String getLocality() {
        return this.mMyLocality;
    }

    /*
        Implementation Details
     */

    private String findAddress(Address address) {
        if (address == null) {
            return "";
        }
        // A value of -1 means the address has no lines.
        int maxAddressLineIndex = address.getMaxAddressLineIndex();
        if (maxAddressLineIndex < 0) {
            return "";
        }
        String addressLine = address.getAddressLine(0);
        if (TextUtils.isEmpty(addressLine)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        String locality = address.getLocality();
        String thoroughfare = address.getThoroughfare();
        // Locality comes first and thoroughfare second, each followed by a space, and the trailing
        // space is trimmed, so "Springfield" and "Main St" give "Springfield Main St".
        List<String> al = Arrays.asList(locality, thoroughfare);
        for (String text : al) {
            if (!TextUtils.isEmpty(text)) {
                sb.append(text);
                sb.append(" ");
            }
        }

        if (sb.length() > 0) {
            this.mMyLocality = sb.toString().trim();
        }

        // When the address has exactly one line, country and admin area are stripped from it
        // instead of locality being added.
        if (maxAddressLineIndex == 0) {
            return getLocationValue(address, addressLine);
        }

        StringBuilder sb2 = new StringBuilder(addressLine);
        // Locality is added only when it is not already part of the line, which avoids repeating
        // it.
        if (!TextUtils.isEmpty(locality) && !addressLine.contains(locality)) {
            String separator = " ";
            return StringUtils.join(sb2, separator, locality);
        }

        return sb2.toString();
    }

    private String getLocationValue(Address address, String addressLine) {
        String locationValue = addressLine;

        String countryName = address.getCountryName();
        if (!TextUtils.isEmpty(countryName)) {
            // replace removes every occurrence; for a line "United States" with that country name
            // the result becomes empty, so the admin area is returned.
            locationValue = locationValue.replace(countryName, "").trim();
        }
        String adminArea = address.getAdminArea();
        if (!TextUtils.isEmpty(adminArea)) {
            locationValue = locationValue.replace(adminArea, "").trim();
        }
        // If nothing is left after removing country and admin area, the admin area is returned
        // instead, or an empty string when it is null.
        if (TextUtils.isEmpty(locationValue)) {
            String myLocality = adminArea != null ? adminArea : "";
            return myLocality;
        } else {
            return getSubAddressInfo(locationValue).trim();
        }
    }

    private String getSubAddressInfo(String locationValue) {
        String delimiter;
        String[] items;
        // The ideographic comma takes priority, so a line that contains both delimiters is split
        // only on it.
        if (locationValue.contains("、")) {
            delimiter = "、";
            items = locationValue.split(delimiter);
        } else {
            delimiter = ",";
            items = locationValue.split(delimiter);
        }
        // String.split drops trailing empty pieces; the pieces that remain and that
        // LocaleTextUtils.isBlankText rejects are removed, and the rest are rejoined with the same
        // delimiter.
        return String.join(delimiter,
                Arrays.stream(items)
                        .filter(line -> !LocaleTextUtils.isBlankText(line))
                        .toArray(String[]::new));
    }

    private void searchLocation(String query, SingleEmitter emitter) {
        try {
            List<Address> addresses = mGeoCoder.getFromLocationName(query, 5);

            // Some matches carry coordinates but no first address line; in that case the whole
            // list is replaced by a reverse lookup of the first match's position.
            if (addresses != null && !addresses.isEmpty()
                    && addresses.get(0).getAddressLine(0) == null) {
                LocationLogger.w(TAG, "addressLine is null, get address from latitude longitude");

                addresses =
                        mGeoCoder.getFromLocation(
                                addresses.get(0).getLatitude(), addresses.get(0).getLongitude(), 5);
            }

            // Once the subscriber has disposed, the result is dropped and neither success nor
            // error is emitted.
            if (emitter.isDisposed()) return;

            if (addresses == null || addresses.isEmpty()) {
                emitter.onError(new IllegalStateException("Address List is empty"));
                return;
            }

            Address address = addresses.get(0);
            if (address != null) {
                // The whole list is emitted, not only the first address.
                emitter.onSuccess(addresses);
            } else {
                emitter.onError(new IllegalStateException("Address is empty"));
            }
        } catch (IOException e) {
            // IOException is reported as an error only while the subscriber is still attached.
            if (emitter.isDisposed()) return;
            LocationLogger.e(TAG, "SearchLocationTask: " + e);
            emitter.onError(e);
        }
    }

}
