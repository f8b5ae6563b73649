package app.binder;

import android.os.IInterface;

import com.samsung.android.sdk.moneta.basicdomain.entity.PersonType;
import com.samsung.android.sdk.moneta.basicdomain.entity.RelationShip;

/**
 * Binder interface of the personal-data service "com.samsung.android.sdk.moneta.basicdomain.IBasicDomainService":
 * BasicDomainServiceProxy marshals its calls, BasicDomainServiceStub is the service side.
 */
public interface BasicDomainService extends IInterface
{
	/**
	 * One-way call that adds a relationship of the given person type; the listener is the caller's
	 * binder callback.
	 */
	void addRelationShip(RelationShip relationShip, PersonType personType, IInterface listener);
}
