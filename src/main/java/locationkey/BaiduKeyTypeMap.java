/*
 * Maps the ordinals of KeyType.BAIDU_AK and BAIDU_SK to case numbers 1 and 2 and leaves every
 * other key type at 0. The array is sized from KeyType.values() when the class loads, and a
 * constant missing at run time is skipped.
 */
package locationkey;

import com.samsung.android.app.calendar.secret.locationpicker.KeyType;

// Ordinal lookup table for switches over the Baidu key types.
public abstract class BaiduKeyTypeMap {
    public static final int[] $SwitchMap$com$samsung$android$app$calendar$secret$locationpicker$KeyType = new int[KeyType.values().length];

    static {
        try {
            $SwitchMap$com$samsung$android$app$calendar$secret$locationpicker$KeyType[KeyType.BAIDU_AK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$app$calendar$secret$locationpicker$KeyType[KeyType.BAIDU_SK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
