/*
 * Holds a single static reference of its own type, which starts as null and is never assigned in
 * this class.
 */
package app.holder3;

public final class InstanceHolder {
    public static InstanceHolder instance;
}
