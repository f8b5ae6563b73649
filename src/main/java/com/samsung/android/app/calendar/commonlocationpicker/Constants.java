/*
 * Shared constants for the location picker: bundle and extra keys, place category and request
 * codes, radius steps in meters and miles, a content Uri with its column names and digit-string
 * codes, and int code sets grouped in source-only annotation types. The MapType enum pairs each
 * map backend with a numeric type. It converts between that type, a list position and a stored id.
 * Both of its lookups accept only GOOGLE_MAP and KAKAO_MAP and throw IllegalArgumentException for
 * every other constant.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.net.Uri;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constants {
    public static final String ACTION_MOBILE_SERVICE_PROFILE_ADD_LOCATION_POPUP = "com.samsung.android.samsungaccount.action.OPEN_PLACES";
    public static final String ACTION_MOBILE_SERVICE_PROFILE_LIST = "com.sems.action.preference.places";
    public static final String BUNDLE_KEY_CAR_TYPE_SUPPORTED = "bundle_car_type";
    public static final String BUNDLE_KEY_LOCATION_ADDRESS = "bundle_key_address";
    public static final String BUNDLE_KEY_LOCATION_LATEST_MAP_POSITION = "bundle_key_latest_map_position";
    public static final String BUNDLE_KEY_LOCATION_LATITUDE = "bundle_key_latitude";
    public static final String BUNDLE_KEY_LOCATION_LOCALITY = "bundle_key_locality";
    public static final String BUNDLE_KEY_LOCATION_LONGITUDE = "bundle_key_longitude";
    public static final String BUNDLE_KEY_LOCATION_MAP_TYPE = "bundle_key_location_map_type";
    public static final String BUNDLE_KEY_LOCATION_POI = "bundle_key_poi";
    public static final String BUNDLE_KEY_LOCATION_RADIUS = "bundle_key_radius";
    public static final String BUNDLE_KEY_LOCATION_RESULT = "bundle_key_location_result";
    public static final String BUNDLE_KEY_LOCATION_TRANSITION = "bundle_key_transition";
    public static final String BUNDLE_KEY_LOCATION_UP_NAME = "bundle_key_up_name";
    public static final String BUNDLE_KEY_LOCATION_UP_TYPE = "bundle_key_up_type";
    public static final String BUNDLE_KEY_MAP = "bundle_key_map";
    public static final String BUNDLE_KEY_OCCASION_CAR_BT_ADDRESS = "bundle_key_car_bt_address";
    public static final String BUNDLE_KEY_OCCASION_CAR_BT_NAME = "bundle_key_car_bt_name";
    public static final String BUNDLE_KEY_OCCASION_RESULT = "bundle_key_occasion_result";
    public static final String BUNDLE_KEY_OCCASION_TRANSITION = "bundle_key_occasion_transition";
    public static final String BUNDLE_KEY_RADIUS_CONTROL = "bundle_radius_control";
    public static final String BUNDLE_KEY_SAMSUNG_ACCOUNT_CLIENT_ID = "bundle_key_samsung_account_client_id";
    public static final String BUNDLE_KEY_TRANSITION = "bundle_transition";
    public static final String EXTRA_KEY_PLACE_ACTION = "place_action";
    public static final String EXTRA_KEY_PLACE_CATEGORY = "place_category";
    public static final String MAP_CENTER = "Map Center";
    public static final int MAP_IMAGE_QUALITY = 70;
    public static final String NEAR_ME = "Near me";
    /**
     * Category codes run from 0 to 5, with -1 for the add-place entry. Codes 1 to 4 match the
     * string CATEGORY_* values in Location: home 1, office or work 2, car 3, others 4. School (5)
     * and unknown (0) have no string counterpart there.
     */
    public static final int PLACE_CATEGORY_ADD_PLACE = -1;
    public static final int PLACE_CATEGORY_CAR = 3;
    public static final int PLACE_CATEGORY_HOME = 1;
    public static final int PLACE_CATEGORY_OFFICE = 2;
    public static final int PLACE_CATEGORY_OTHERS = 4;
    public static final int PLACE_CATEGORY_SCHOOL = 5;
    public static final int PLACE_CATEGORY_UNKNOWN = 0;
    public static final int RADIUS_DEFAULT_VALUE = 1;
    /**
     * Parallel arrays of seven radius steps, where index i gives the same step in meters and in
     * miles. For example, index 0 is 0 in both and index 4 is 1000 m and 0.6 mi. Both are
     * non-final statics, so a write to either one is seen by every reader, and both must keep the
     * same length.
     */
    public static int[] RADIUS_VALUE_METER = {0, 100, 300, 500, 1000, 1500, 2000};
    public static double[] RADIUS_VALUE_MILE = {0.0d, 0.1d, 0.2d, 0.3d, 0.6d, 0.9d, 1.2d};
    public static final int REQUEST_CODE_CREATE_UNIFIED_PROFILE = 4;
    public static final int REQUEST_CODE_PICK_CAR_EVENT = 2;
    public static final int REQUEST_SAMSUNG_ACCOUNT_LOGIN = 5000;
    public static final String SUGGEST_FILTER_SHARED_PREFERENCE = "suggest_filter";
    public static final String SUGGEST_HOME_DONE = "home_suggest_done";
    public static final String SUGGEST_WORK_DONE = "work_suggest_done";
    private static final String UNIFIED_PROFILE_TABLE_NAME = "location";
    /**
     * Declared before LOCATION_URI on purpose. Static fields initialize in source order, so if
     * this Uri were moved below, it would still be null when LOCATION_URI is built, and class
     * initialization would throw NullPointerException.
     */
    private static final Uri AUTHORITY_URI_UNIFIED_PROFILE = Uri.parse("content://com.samsung.android.unifiedprofile");
    /**
     * Appends UNIFIED_PROFILE_TABLE_NAME as one path segment to the authority Uri, which gives the
     * content Uri of the location table.
     */
    public static final Uri LOCATION_URI = Constants.AUTHORITY_URI_UNIFIED_PROFILE.buildUpon().appendPath(UNIFIED_PROFILE_TABLE_NAME).build();
    public static final int UNIFIED_PROFILE_LIST_SUPPORTED_VERSION = 103300003;

    /**
     * This and the other annotation types below have SOURCE retention. They are dropped at compile
     * time and cannot be read at runtime. Their constants are compile-time ints that are inlined
     * wherever they are used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {
        public static final int FAIL_TO_FIND_LOCATION = 0;
    }

    /**
     * String keys and digit-string codes. Category and location type are written as strings, so
     * they must be compared as strings: CATEGORY_HOME is "1", not the int PLACE_CATEGORY_HOME.
     * Location type codes are 0, 1, 2 and 4, and none is 3.
     */
    public static final class Location {
        public static final String ADDRESS = "address";
        public static final String BT_NAME = "bluetooth_name";
        public static final String CATEGORY = "category";
        public static final String CATEGORY_CAR = "3";
        public static final String CATEGORY_HOME = "1";
        public static final String CATEGORY_OTHER = "4";
        public static final String CATEGORY_WORK = "2";
        public static final String DATA_TYPE = "data_type";
        public static final String ID = "_id";
        public static final String LATITUDE = "latitude";
        public static final String LOCALITY = "locality";
        public static final String LOCATION_TYPE = "location_type";
        public static final String LOCATION_TYPE_BT_DEVICE = "4";
        public static final String LOCATION_TYPE_GEO_LOCATION = "1";
        public static final String LOCATION_TYPE_UNKNOWN = "0";
        public static final String LOCATION_TYPE_WIFI_AP = "2";
        public static final String LONGITUDE = "longitude";
        public static final String MAC_ADDRESS = "bluetooth_mac_address";
        public static final String NAME = "name";
        public static final String PLACE_KEY = "place_key";
    }

    public enum ListMode {
        KEYWORD,
        KEYWORD_SEARCHING,
        KEYWORD_RESULT,
        REGION
    }

    public enum MapType {
        NONE(0),
        GOOGLE_MAP(1),
        KAKAO_MAP(2),
        A_MAP(4);
        
        /**
         * Numeric type code for each constant: NONE 0, GOOGLE_MAP 1, KAKAO_MAP 2, A_MAP 4. It is
         * boxed as an Integer and is not the list position that getPositionFromType returns.
         */
        private final Integer mType;

        MapType(Integer num) {
            this.mType = num;
        }

        /**
         * Maps a map type to a zero-based position: GOOGLE_MAP gives 0 and KAKAO_MAP gives 1, so
         * the position is one less than the type code for these two. NONE and A_MAP throw
         * IllegalArgumentException, and a null argument throws NullPointerException at the switch.
         */
        public static Integer getPositionFromType(MapType mapType) {
            switch (mapType) {
                case GOOGLE_MAP:
                    return 0;
                case KAKAO_MAP:
                    return 1;
                default:
                    throw new IllegalArgumentException("Unknown type");
            }
        }

        /**
         * Looks up a type by stored id. The type codes are widened to Long because Long.equals
         * returns false for an Integer of the same value. An id of 1 gives GOOGLE_MAP and 2 gives
         * KAKAO_MAP. The ids 0 and 4 throw IllegalArgumentException even though NONE and A_MAP
         * carry those codes, and a null id throws NullPointerException.
         */
        public static MapType getTypeFromId(Long id2) {
            Long valueOf = Long.valueOf(GOOGLE_MAP.getType().intValue());
            if (id2.equals(valueOf)) {
                return GOOGLE_MAP;
            }
            Long valueOf2 = Long.valueOf(KAKAO_MAP.getType().intValue());
            if (id2.equals(valueOf2)) {
                return KAKAO_MAP;
            }
            throw new IllegalArgumentException("Unknown Id");
        }

        public Integer getType() {
            return this.mType;
        }
    }

    public enum PickerMode {
        MAP,
        LIST
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchType {
        public static final int ADDRESS = 1;
        public static final int KEYWORD = 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DataType {
        public static final int KEYWORD_HISTORY = 3;
        public static final int RECENT_HISTORY = 2;
        public static final int SEARCH_RESULT = 4;
        public static final int SUGGESTION = 1;
        public static final int UNKNOWN = 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface HistoryType {
        public static final int ADDRESS_HISTORY = 2;
        public static final int AREA_HISTORY = 3;
        /**
         * DELETE_ALL is -1, outside the range 0 to 3 used by the per-type history codes.
         */
        public static final int DELETE_ALL = -1;
        public static final int POI_HISTORY = 1;
        public static final int UNKNOWN = 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Transition {
        public static final int TRANSITION_ENTER = 1;
        public static final int TRANSITION_EXIT = 2;
        public static final int TRANSITION_UNKNOWN = 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchResultType {
        public static final int ADDRESS = 5;
        public static final int DEFAULT = 0;
        public static final int POI = 1;
        public static final int POI_FOOTER = 2;
        public static final int REGION = 4;
        public static final int RUBIN = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SuggestionType {
        public static final int CURRENT_LOCATION = 2;
        public static final int UNIFIED_PROFILE = 1;
        public static final int UNKNOWN = 0;
    }
}
