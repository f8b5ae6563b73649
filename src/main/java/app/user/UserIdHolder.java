/*
 * Holds one UserIdProvider, created at class load and shared by every reader of instance.
 */
package app.user;

public abstract class UserIdHolder {
    public static final UserIdProvider instance = new UserIdProvider();
}
