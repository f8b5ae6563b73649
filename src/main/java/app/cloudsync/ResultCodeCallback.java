/*
 * Receives a single integer result code; setListener on a setting helper takes one.
 */
package app.cloudsync;

public interface ResultCodeCallback {

    void onResultCode(int resultCode);
}
