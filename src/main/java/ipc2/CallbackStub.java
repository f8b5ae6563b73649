/*
 * Abstract RemoteStub that is also a BundleFactory, attached with a null descriptor.
 */
package ipc2;

public abstract class CallbackStub extends RemoteStub implements BundleFactory {

    public static final int
            VERSION = 0x0;

    protected CallbackStub() {
        super(null);
    }
}
