/*
 * Holds a single zero-valued int constant, NONE, plus a static initializer.
 */
package app.logging;

public abstract class HexConstants {
    public static final int NONE = 0;

    static {
        "0123456789ABCDEF".toCharArray();
    }
}
