/*
 * Builds an array, indexed by CommonCode ordinal, that maps five result codes to the switch case
 * numbers 1 to 5. Codes that are not listed stay 0.
 */
package calendar.velmelin;

import com.samsung.android.rubin.sdk.common.result.CommonCode;

public abstract class ResultCodeMap {
    public static final int[] $SwitchMap$com$samsung$android$rubin$sdk$common$result$CommonCode;

    static {
        int[] codes = new int[CommonCode.values().length];
        // Each assignment has its own try, so a constant missing at run time, which raises
        // NoSuchFieldError, only leaves its own slot 0 and the rest are still filled.
        try {
            codes[CommonCode.RESULT_NOT_ALLOWED_PACKAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            codes[CommonCode.RESULT_VELMELIN_NOT_AVAILABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            codes[CommonCode.RESULT_NOT_DEFINED_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            codes[CommonCode.RESULT_NOT_SUPPORTED_VELMELIN_VERSION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            codes[CommonCode.RESULT_SUCCESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$samsung$android$rubin$sdk$common$result$CommonCode = codes;
    }
}
