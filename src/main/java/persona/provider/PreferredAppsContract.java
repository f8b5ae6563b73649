/*
 * Builds eleven content URIs under the preferred apps root, each one path segment appended to that
 * root. They cover the apps listing with its all-conditions, time-range and TPO-context variants;
 * lookups by package name, rank gap, country and recommendation, including a music-specific one;
 * and the app group tables. All are computed once when the class initializes, and BaseColumns
 * supplies the _ID and _COUNT names.
 */
package persona.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class PreferredAppsContract implements BaseColumns {
    public static final Uri appByRankGapUri;
    public static final Uri appGroupByPackageNameUri;
    public static final Uri appByRecommendationUri;
    public static final Uri appByRecommendationForMusicUri;
    public static final Uri appByPackageNameUri;
    public static final Uri appGroupUri;
    public static final Uri appsTpoContextUri;
    public static final Uri appsTimeRangeUri;
    public static final Uri appsUri;
    public static final Uri appsAllConditionsUri;
    public static final Uri appByCountryUri;

    static {
        Uri withAppendedPath = Uri.withAppendedPath(PreferredAppsRoot.preferredAppsRootUri, "apps");
        appsUri = withAppendedPath;
        Uri withAppendedPath2 = Uri.withAppendedPath(PreferredAppsRoot.preferredAppsRootUri, "app_by_package_name");
        appByPackageNameUri = withAppendedPath2;
        Uri withAppendedPath3 = Uri.withAppendedPath(PreferredAppsRoot.preferredAppsRootUri, "apps_all_conditions");
        appsAllConditionsUri = withAppendedPath3;
        Uri withAppendedPath4 = Uri.withAppendedPath(PreferredAppsRoot.preferredAppsRootUri, "apps_time_range");
        appsTimeRangeUri = withAppendedPath4;
        Uri withAppendedPath5 = Uri.withAppendedPath(PreferredAppsRoot.preferredAppsRootUri, "apps_tpo_context");
        appsTpoContextUri = withAppendedPath5;
        Uri withAppendedPath6 = Uri.withAppendedPath(PreferredAppsRoot.preferredAppsRootUri, "app_by_recommendation");
        appByRecommendationUri = withAppendedPath6;
        Uri withAppendedPath7 = Uri.withAppendedPath(PreferredAppsRoot.preferredAppsRootUri, "app_group");
        appGroupUri = withAppendedPath7;
        // The group-by-package segment is a sibling of app_group under the root, not a child path
        // of appGroupUri.
        Uri withAppendedPath8 = Uri.withAppendedPath(PreferredAppsRoot.preferredAppsRootUri, "app_group_by_package_name");
        appGroupByPackageNameUri = withAppendedPath8;
        Uri withAppendedPath9 = Uri.withAppendedPath(PreferredAppsRoot.preferredAppsRootUri, "app_by_rank_gap");
        appByRankGapUri = withAppendedPath9;
        // Appended to the root rather than to appByRecommendationUri, so the result is a single
        // segment, app_by_recommendation_for_music, and not a nested path.
        Uri withAppendedPath10 = Uri.withAppendedPath(PreferredAppsRoot.preferredAppsRootUri, "app_by_recommendation_for_music");
        appByRecommendationForMusicUri = withAppendedPath10;
        Uri withAppendedPath11 = Uri.withAppendedPath(PreferredAppsRoot.preferredAppsRootUri, "app_by_country");
        appByCountryUri = withAppendedPath11;
    }
}
