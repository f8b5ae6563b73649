package app.poi;

import com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.poi.KakaoPOIResponse;
import com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.poi.POIDocument;

import java.util.List;
import java.util.function.Function;

/**
 * Turns a Kakao POI response's parsed "documents" array into a list (KakaoPOIResponse.getDocumentList).
 */
public final class PoiDocumentMapper implements Function<POIDocument[], List<POIDocument>> {
    @Override
    public List<POIDocument> apply(POIDocument[] documents) {
        return KakaoPOIResponse.toDocumentList(documents);
    }
}
