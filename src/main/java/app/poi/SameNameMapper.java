package app.poi;

import com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.poi.SameName;

import java.util.List;
import java.util.function.Function;

/**
 * Turns a Kakao "same_name" block's region array into a list (SameName.getRegionList).
 */
public final class SameNameMapper implements Function<String[], List<String>> {
    @Override
    public List<String> apply(String[] regions) {
        return SameName.toRegionList(regions);
    }
}
