/*
 * Holds one SettingHelperV1 reference, set once when constructed.
 */
package app.cloudsync;

public final class HelperHolder {
    public final SettingHelperV1 helper;

    public HelperHolder(SettingHelperV1 helper) {
        this.helper = helper;
    }
}
