/*
 * Abstract RemoteStub base that attaches itself with a null descriptor.
 */
package ipc2;

public abstract class ListenerStub extends RemoteStub {

    public static final int
            VERSION = 0x0;

    protected ListenerStub() {
        super(null);
    }
}
