/*
 * Holds one shared ExtensionFlagsController for every caller.
 */
package app.window.flags;

public abstract class ExtensionFlagsHolder {
    public static final ExtensionFlagsController controller = new ExtensionFlagsController();
}
