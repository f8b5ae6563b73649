/*
 * Maps KeyType.SPC_KEY_CALENDAR to case 1 and SPC_KEY_REMINDER to case 2 by ordinal. The field
 * initializer creates the array before the static block fills it, because they run in textual
 * order. Other entries stay 0.
 */
package locationkey;

import com.samsung.android.app.calendar.secret.locationpicker.KeyType;

// Ordinal lookup table for switches over the SPC key types.
public abstract class SpcKeyTypeMap {
    public static final int[] $SwitchMap$com$samsung$android$app$calendar$secret$locationpicker$KeyType = new int[KeyType.values().length];

    static {
        try {
            $SwitchMap$com$samsung$android$app$calendar$secret$locationpicker$KeyType[KeyType.SPC_KEY_CALENDAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$app$calendar$secret$locationpicker$KeyType[KeyType.SPC_KEY_REMINDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
