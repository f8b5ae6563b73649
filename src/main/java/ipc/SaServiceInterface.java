package ipc;

import android.os.IInterface;

/**
 * The account service's binder interface ("com.msc.sa.aidl.ISAService"): the service-side stub
 * (SaServiceStub) or the client proxy (SaServiceProxy).
 */
public interface SaServiceInterface extends IInterface {
}
