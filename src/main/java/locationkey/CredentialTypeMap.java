/*
 * Maps five CredentialType constants by ordinal to case numbers 1 through 5, in the order
 * FOURSQUARE, SPC, BAIDU_WEB, KAKAO_REST_API, KAKAO_JS_KEY, and leaves any other credential type
 * at 0.
 */
package locationkey;

import com.samsung.android.app.calendar.secret.locationpicker.CredentialType;

// Ordinal lookup table for switches over CredentialType.
public abstract class CredentialTypeMap {
    /**
     * Filled through a local array and assigned at the end of the static block. A NoSuchFieldError
     * for an absent constant is caught, so the other entries still load.
     */
    public static final int[] $SwitchMap$com$samsung$android$app$calendar$secret$locationpicker$CredentialType;

    static {
        int[] is = new int[CredentialType.values().length];
        try {
            is[CredentialType.FOURSQUARE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CredentialType.SPC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[CredentialType.BAIDU_WEB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[CredentialType.KAKAO_REST_API.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[CredentialType.KAKAO_JS_KEY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$android$app$calendar$secret$locationpicker$CredentialType = is;
    }
}
