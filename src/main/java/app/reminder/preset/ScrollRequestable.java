/*
 * Contract for view holders that ask AutoScrollTask to bring them into view.
 */
package app.reminder.preset;

public interface ScrollRequestable {
    void performPendingScroll();

    boolean needsScroll();
}
