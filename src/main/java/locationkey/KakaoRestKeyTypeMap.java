/*
 * Gives the ordinals of KeyType.KAKAO_REST_API_CALENDAR and KAKAO_REST_API_REMINDER the case
 * numbers 1 and 2 in a table sized to all key types. Every other entry stays 0, and a missing
 * constant's NoSuchFieldError is caught.
 */
package locationkey;

import com.samsung.android.app.calendar.secret.locationpicker.KeyType;

// Ordinal lookup table for switches over the Kakao REST API key types.
public abstract class KakaoRestKeyTypeMap {
    public static final int[] $SwitchMap$com$samsung$android$app$calendar$secret$locationpicker$KeyType;

    static {
        int[] is = new int[KeyType.values().length];
        try {
            is[KeyType.KAKAO_REST_API_CALENDAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[KeyType.KAKAO_REST_API_REMINDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$android$app$calendar$secret$locationpicker$KeyType = is;
    }
}
