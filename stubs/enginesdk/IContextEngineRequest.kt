// Stand-in for the maker's context engine SDK AIDL interface (descriptor com.samsung.android.ce.sdk.IContextEngineRequest):
// one request call to the context engine service, which fills the result bundle.
package enginesdk

import android.os.Bundle
import android.os.IInterface
import android.os.Message
import android.os.RemoteException

interface IContextEngineRequest : IInterface {
    @Throws(RemoteException::class)
    fun request(message: Message, result: Bundle)

    companion object {
        const val DESCRIPTOR = "com.samsung.android.ce.sdk.IContextEngineRequest"
    }
}
