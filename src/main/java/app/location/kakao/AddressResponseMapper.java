package app.location.kakao;

import com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.address.AddressDocument;
import com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.address.KakaoAddressResponse;

import java.util.function.Function;

/**
 * Maps a decoded {@link AddressDocument} array through {@link KakaoAddressResponse}.
 */
public final class AddressResponseMapper implements Function {

    @Override
    public final Object apply(Object documents) {
        // The raw input must be an AddressDocument array; any other type makes this cast throw
        // ClassCastException.
        return KakaoAddressResponse.toDocumentList((AddressDocument[]) documents);
    }
}
