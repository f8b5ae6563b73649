/*
 * Abstract Binder base for the service's receiving side that only declares a zero flags constant.
 */
package app.binder;

import android.os.Binder;

public abstract class BasicDomainServiceStub extends Binder implements BasicDomainService
{
	public static final int NO_FLAGS = 0;
}
