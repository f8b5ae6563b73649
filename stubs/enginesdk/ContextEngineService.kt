// Stand-in for the device's context engine service (the maker's, in its own package): ServiceBindTask finds it by the
// action com.samsung.android.ce.sdk.IContextEngineRequest and binds it; its binder is the IContextEngineRequest that
// the app's RequestManager sends its requests through. No context engine runs here: it has learnt no places,
// patterns or movement, so each request leaves the result bundle empty (no data), as an engine that knows nothing yet.
package enginesdk

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Message

class ContextEngineService : Service() {
    private val binder = object : Binder(), IContextEngineRequest {
        init {
            attachInterface(this, IContextEngineRequest.DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        override fun request(message: Message, result: Bundle) {
        }
    }

    override fun onBind(intent: Intent): IBinder = binder
}
