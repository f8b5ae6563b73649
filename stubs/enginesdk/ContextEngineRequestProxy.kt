// Stand-in for the maker's context engine SDK AIDL proxy of IContextEngineRequest: marshals the request over the
// bound service's binder (ServiceConnectedTask sets `remote`). Without a context engine service nothing binds,
// so no proxy is made.
package enginesdk

import android.os.Bundle
import android.os.IBinder
import android.os.Message
import android.os.Parcel
import android.os.RemoteException

class ContextEngineRequestProxy : IContextEngineRequest {
    @JvmField
    var remote: IBinder? = null

    override fun asBinder(): IBinder? = remote

    @Throws(RemoteException::class)
    override fun request(message: Message, result: Bundle) {
        val binder = remote ?: throw RemoteException("context engine service is not bound")
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(IContextEngineRequest.DESCRIPTOR)
            data.writeInt(1)
            message.writeToParcel(data, 0)
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0)
            reply.readException()
            if (reply.readInt() != 0) {
                result.readFromParcel(reply)
            }
        } finally {
            reply.recycle()
            data.recycle()
        }
    }
}
