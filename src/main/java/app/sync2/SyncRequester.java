/*
 * Single-method contract that takes a string and an AsyncResultFunction for the outcome.
 */
package app.sync2;

public interface SyncRequester {
    void requestSync(String str, AsyncResultFunction asyncResultFunction);
}
