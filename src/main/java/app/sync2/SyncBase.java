/*
 * Empty abstract base class that declares no state and no behavior.
 */
package app.sync2;

public abstract class SyncBase {
}
