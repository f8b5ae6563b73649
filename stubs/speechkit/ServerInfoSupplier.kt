// Stand-in for the maker's speech SDK default-server supplier (named speechkit.ServerInfoSupplier by its importer).
package speechkit

import com.samsung.android.sivs.ai.sdkcommon.asr.ServerInfo
import java.util.function.Supplier

class ServerInfoSupplier : Supplier<ServerInfo> {
    override fun get(): ServerInfo = ServerInfo()
}
