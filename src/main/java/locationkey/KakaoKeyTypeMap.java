/*
 * Gives the ordinals of KeyType.KAKAO_JS_CALENDAR and KAKAO_JS_REMINDER the case numbers 1 and 2
 * in a table sized to all key types. Unset entries stay 0, and a NoSuchFieldError for either
 * constant is caught.
 */
package locationkey;

import com.samsung.android.app.calendar.secret.locationpicker.KeyType;

// Ordinal lookup table for switches over the Kakao JS key types.
public abstract class KakaoKeyTypeMap {
    public static final int[] $SwitchMap$com$samsung$android$app$calendar$secret$locationpicker$KeyType;

    static {
        int[] is = new int[KeyType.values().length];
        try {
            is[KeyType.KAKAO_JS_CALENDAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[KeyType.KAKAO_JS_REMINDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$android$app$calendar$secret$locationpicker$KeyType = is;
    }
}
