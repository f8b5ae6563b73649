package app.poi;

import com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.poi.SameName;

import java.util.function.Function;

/**
 * Turns an array of names into a region list.
 */
public final class SameNameMapper implements Function {
    @Override
    public final Object apply(Object input) {
        // Input must be a String array, or the cast throws.
        String[] names = (String[]) input;
        return SameName.toRegionList(names);
    }
}
