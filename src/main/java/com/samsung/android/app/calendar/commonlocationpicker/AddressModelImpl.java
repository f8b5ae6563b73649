/*
 * Turns coordinates into a one-line address string, and place text into address lists, using the
 * platform Geocoder wrapped in RxJava Singles. init must run before any search, because it creates
 * the geocoder that searchLocation and queryAddress use. The coordinate search calls queryAddress
 * lazily, and queryAddress passes the first result to formatAddress. formatAddress also caches the
 * locality string that getLocality returns. The text search emits the geocoder's list, or an
 * error, to the subscriber.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.app.calendar.commonlocationpicker.location.model.AddressModel;
import com.samsung.android.libcalendar.common.location.Coordinates;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import app.text.locale.LocaleTextUtils;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import strings.StringUtils;

public final class AddressModelImpl implements AddressModel {
    public final Context context;
    /**
     * Null until init runs, and every lookup dereferences it.
     */
    public Geocoder geocoder;
    /**
     * Written by formatAddress from the address's locality and thoroughfare. If both are empty,
     * the value from an earlier call is kept.
     */
    public String locality;

    public AddressModelImpl(Context context) {
        this.context = context;
    }

    /**
     * Returns an empty string for a null address, for an address with no lines, or when its first
     * line is empty. Otherwise the first line is the base. When there are several lines, the
     * locality is appended after a space unless the line already contains it.
     */
    public final String formatAddress(Address address) {
        if (address == null) {
            return "";
        }
        int maxAddressLineIndex = address.getMaxAddressLineIndex();
        if (maxAddressLineIndex < 0) {
            return "";
        }
        String addressLine = address.getAddressLine(0);
        if (TextUtils.isEmpty(addressLine)) {
            return "";
        }
        // Example: locality Seoul and thoroughfare Main St cache the locality as "Seoul Main St".
        // Empty parts are skipped.
        StringBuilder builder = new StringBuilder();
        String[] parts = new String[2];
        String addressLocality = address.getLocality();
        parts[0] = addressLocality;
        parts[1] = address.getThoroughfare();
        for (String part : Arrays.asList(parts)) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            builder.append(part);
            builder.append(" ");
        }
        if (builder.length() > 0) {
            this.locality = builder.toString().trim();
        }
        // With a single address line, the country and admin-area names are stripped. If nothing is
        // left, the admin area is returned, or an empty string when there is none.
        if (maxAddressLineIndex == 0) {
            String countryName = address.getCountryName();
            if (!TextUtils.isEmpty(countryName)) {
                addressLine = addressLine.replace(countryName, "").trim();
            }
            String adminArea = address.getAdminArea();
            if (!TextUtils.isEmpty(adminArea)) {
                addressLine = addressLine.replace(adminArea, "").trim();
            }
            return TextUtils.isEmpty(addressLine) ? (adminArea == null ? "" : adminArea) : normalizeSeparators(addressLine).trim();
        }
        StringBuilder lineBuilder = new StringBuilder(addressLine);
        if (!TextUtils.isEmpty(addressLocality) && !addressLine.contains(addressLocality)) {
            return StringUtils.concat(lineBuilder, " ", addressLocality);
        }
        return lineBuilder.toString();
    }

    /**
     * Asks for up to five matches. If the first match has no address line, a reverse lookup at its
     * coordinates replaces the list. A non-empty list whose first entry is non-null goes to
     * onSuccess. A null or empty list becomes an error. Nothing is emitted once the subscriber has
     * disposed.
     */
    public final void searchLocation(String str, SingleEmitter singleObserver) {
        try {
            List<Address> fromLocationName = this.geocoder.getFromLocationName(str, 5);
            if (fromLocationName != null && !fromLocationName.isEmpty()
                    && fromLocationName.get(0).getAddressLine(0) == null) {
                Log.w("[LocationPicker] ".concat("AddressModelImpl"),
                        "addressLine is null, get address from latitude longitude");
                fromLocationName = this.geocoder.getFromLocation(fromLocationName.get(0).getLatitude(),
                        fromLocationName.get(0).getLongitude(), 5);
            }
            if (!singleObserver.isDisposed()) {
                if (fromLocationName != null && !fromLocationName.isEmpty()) {
                    if (fromLocationName.get(0) == null) {
                        singleObserver.onError(new IllegalStateException("Address is empty"));
                        return;
                    } else {
                        singleObserver.onSuccess(fromLocationName);
                        return;
                    }
                }
                singleObserver.onError(new IllegalStateException("Address List is empty"));
            }
        } catch (IOException e) {
            // An IOException from either geocoder call is logged and passed to the subscriber,
            // unless the subscriber has already disposed.
            if (singleObserver.isDisposed()) {
                return;
            }
            Log.e("[LocationPicker] ".concat("AddressModelImpl"), "SearchLocationTask: " + e);
            singleObserver.onError(e);
        }
    }

    /**
     * Array factory for the toArray calls in normalizeSeparators.
     */
    public static String[] newArray(int size) {
        return new String[size];
    }

    public static String[] createArray(int size) {
        return new String[size];
    }

    @Override
    public String getLocality() {
        return this.locality;
    }

    /**
     * An explicit language tag takes priority. Otherwise the device locale is used, except that
     * my_ZG is replaced by a my-MM locale.
     */
    @Override
    public void init(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.geocoder = new Geocoder(this.context, Locale.forLanguageTag(str));
        } else if ("my_ZG".equals(Locale.getDefault().toString())) {
            this.geocoder = new Geocoder(this.context, new Locale.Builder().setLanguage("my").setRegion("MM").build());
        } else {
            this.geocoder = new Geocoder(this.context, Locale.getDefault());
        }
    }

    /**
     * The coordinates are read again after the optional conversion and captured by the callable.
     * No lookup happens until the Single is subscribed. A failed lookup yields an empty string,
     * not an error.
     */
    @Override
    public Single search(Coordinates coordinates) {
        double latitude = coordinates.getLatitude();
        double longitude = coordinates.getLongitude();
        // Coordinates inside these two areas in China are converted before the lookup.
        if (latitude >= 31.0 && latitude <= 32.0 && longitude >= 120.0 && longitude <= 121.0
                || latitude >= 23.0 && latitude <= 24.0 && longitude >= 113.0 && longitude <= 114.0) {
            Log.i("[LocationPicker] ".concat("AddressModelImpl"), "Chinese address");
            coordinates = CoordinateTransform.wgs84ToGcj02(new Coordinates(coordinates.getLatitude(), coordinates.getLongitude()));
        }
        double queryLatitude = coordinates.getLatitude();
        double queryLongitude = coordinates.getLongitude();
        Callable callable = () -> queryAddress(queryLatitude, queryLongitude);
        return new io.reactivex.internal.operators.single.SingleFromCallable(callable);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    /**
     * Each subscription runs a new blocking geocoder search on the subscribing thread.
     */
    @Override
    public Single search(String str) {
        SingleOnSubscribe source = emitter -> searchLocation(str, emitter);
        return new io.reactivex.internal.operators.single.SingleCreate(source);
    }

    /**
     * Reverse-geocodes up to five addresses and formats only the first. If there is no result, or
     * any exception is thrown, it returns an empty string.
     */
    public final String queryAddress(double latitude, double longitude) {
        try {
            List<Address> fromLocation = this.geocoder.getFromLocation(latitude, longitude, 5);
            if (fromLocation == null || fromLocation.isEmpty()) {
                Log.e("[LocationPicker] ".concat("AddressModelImpl"), "Can't Find Address");
            } else {
                return formatAddress(fromLocation.get(0));
            }
        } catch (Exception e) {
            Log.e("[LocationPicker] ".concat("AddressModelImpl"), "queryAddress : " + e);
        }
        return "";
    }

    /**
     * If the text contains the ideographic comma, it is split on that character; otherwise it is
     * split on the ASCII comma. Pieces that LocaleTextUtils.isBlankText reports as blank are
     * dropped, and the rest are rejoined with the same separator.
     */
    public static String normalizeSeparators(String str) {
        if (str.contains("\u3001")) {
            return String.join("\u3001", Arrays.stream(str.split("\u3001")).filter(AddressModelImpl::isNonEmpty).toArray(AddressModelImpl::newArray));
        }
        return String.join(",", Arrays.stream(str.split(",")).filter(AddressModelImpl::isNonEmpty).toArray(AddressModelImpl::newArray));
    }

    public static boolean isNonEmpty(String str) {
        return !LocaleTextUtils.isBlankText(str);
    }

    public static boolean isValidText(String str) {
        return !LocaleTextUtils.isBlankText(str);
    }
}
