/*
 * Client-side binder proxy that packs an addRelationShip request into a Parcel and sends it
 * through the remote IBinder without waiting for a reply. The remote field must be assigned before
 * asBinder or addRelationShip is called. Any Throwable from packing or transact is rethrown
 * unchecked through sneakyThrow.
 */
package app.binder;

import android.os.IBinder;
import android.os.Parcel;

import com.samsung.android.sdk.moneta.basicdomain.entity.PersonType;
import com.samsung.android.sdk.moneta.basicdomain.entity.RelationShip;
import android.os.IInterface;

public final class BasicDomainServiceProxy implements BasicDomainService
{
	public IBinder remote;

	@Override
	public final IBinder asBinder()
	{
		return remote;
	}

	public final void addRelationShip(RelationShip relationShip, PersonType PersonType, IInterface listener) {

		try {
			Parcel out = Parcel.obtain();

			try {

				out.writeInterfaceToken("com.samsung.android.sdk.moneta.basicdomain.IBasicDomainService");

				// Each parcelable is preceded by a presence flag: 1 followed by its contents, or 0
				// alone for null. The receiving side must read them in the same order.
				if (relationShip != null) {
					out.writeInt(1);
					relationShip.writeToParcel(out, 0);
				}
				else {
					out.writeInt(0);
				}

				if (PersonType != null) {
					out.writeInt(1);
					PersonType.writeToParcel(out, 0);
				}
				else {
					out.writeInt(0);
				}

				out.writeStrongInterface(listener);
				// one-way call
				remote.transact(2, out, null, 1);

			} finally {
				out.recycle();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}

	}

	// rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
