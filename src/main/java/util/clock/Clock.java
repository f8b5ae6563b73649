/*
 * Supplies a current time reading as a long; each implementation picks its own time base.
 */
package util.clock;

public interface Clock {
    long now();
}
