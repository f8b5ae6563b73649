/*
 * Holds one shared AuthSettings instance, created once when the class loads.
 */
package app.auth;

public final class AuthConfig {
    public static final AuthSettings defaultConfig = new AuthSettings();
}
