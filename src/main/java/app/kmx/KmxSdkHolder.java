/*
 * Holds the single KmxSdkManager, built on first class use; the session context must be set before
 * then.
 */
package app.kmx;

public abstract class KmxSdkHolder {

    public static final KmxSdkManager manager = new KmxSdkManager();
}
