package app.alarm;

import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType;

/**
 * Lookup table that turns RequestType ordinals into switch case numbers 1 to 7.
 */
public abstract class RequestTypeMapping {
    public static final int[] $SwitchMap$com$samsung$android$app$reminder$model$repository$DataCallback$RequestType;

    static {
        // Ordinals not set below stay 0, which matches no case.
        int[] ordinals = new int[RequestType.values().length];
        // Each entry sits in its own try, so a constant missing from the enum at run time leaves
        // only that slot at 0.
        try {
            ordinals[RequestType.LOCAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RequestType.GEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RequestType.CLOUD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RequestType.GRAPH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RequestType.LOCAL_GROUP_SHARE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RequestType.GROUP_SHARE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RequestType.CLEAN_SHARE_SPACE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$android$app$reminder$model$repository$DataCallback$RequestType = ordinals;
    }
}
