package app.poi;

import com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.poi.KakaoPOIResponse;
import com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.poi.POIDocument;

import java.util.function.Function;

/**
 * Turns an array of POI documents into the response's document list.
 */
public final class PoiDocumentMapper implements Function {
    @Override
    public final Object apply(Object input) {
        // Input must be a POIDocument array, or the cast throws.
        POIDocument[] documents = (POIDocument[]) input;
        return KakaoPOIResponse.toDocumentList(documents);
    }
}
