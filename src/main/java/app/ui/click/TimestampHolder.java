/*
 * Mutable holder for one long timestamp; it has no behavior.
 */
package app.ui.click;

public final class TimestampHolder {
    public long timestamp;
}
