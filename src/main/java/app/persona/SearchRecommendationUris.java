/*
 * Holds one parsed content provider URI, built once when the class loads.
 */
package app.persona;

import android.net.Uri;

public abstract class SearchRecommendationUris {
    public static final Uri searchRecommendationUri =
            Uri.parse("content://com.samsung.android.rubin.persona.searchrecommendation");
}
