package stub;

/**
 * Process-wide settings of the update check. extUk is the identifier sent as "extuk" for
 * mainland China SIMs; while it is empty the check sends the device's android_id instead.
 */
public final class UpdateConfig {
    private static final UpdateConfig INSTANCE = new UpdateConfig();

    public volatile String extUk;

    private UpdateConfig() {
    }

    public static UpdateConfig getInstance() {
        return INSTANCE;
    }
}
