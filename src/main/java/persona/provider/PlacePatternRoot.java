/*
 * Parses the root content URI shared by the car, country mapping, daily living area, place,
 * reference place and wifi contracts.
 */
package persona.provider;

import android.net.Uri;

public abstract class PlacePatternRoot {
    public static final Uri placePatternRootUri = Uri.parse("content://com.samsung.android.rubin.persona.placepattern");
}
