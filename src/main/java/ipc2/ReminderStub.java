/*
 * Abstract RemoteStub that is also a PopOverConfigListener, attached with a null descriptor.
 */
package ipc2;

public abstract class ReminderStub extends RemoteStub implements PopOverConfigListener {

    public static final int
            VERSION = 0x0;

    protected ReminderStub() {
        super(null);
    }
}
