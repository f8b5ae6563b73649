/*
 * Holds one shared SettingsReader instance, created when this class initializes.
 */
package settings2;

public abstract class SettingsHelper {
    public static final SettingsReader reader = new SettingsReader();
}
