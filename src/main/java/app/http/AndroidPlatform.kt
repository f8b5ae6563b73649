/*
 * Android platform for the HTTP client: it collects the socket adapters that report support on
 * this device, marks TLS setup calls as slow for StrictMode, and sends log messages to the OkHttp
 * tag. The supported list is computed once at construction and keeps the fixed order of platform,
 * Play provider, Conscrypt and BouncyCastle.
 */
package app.http

import android.content.Context
import android.os.StrictMode
import android.util.Log
import app.cert.CaCertificateIndex
import app.http.platform.AndroidSocketAdapter
import app.http.platform.BouncyCastleSocketAdapter
import app.http.platform.ConscryptSocketAdapter
import app.http.platform.DeferredSocketAdapter
import app.http.platform.PlatformSocketAdapter
import app.http.platform.SocketAdapter
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

class AndroidPlatform : Platform() {

  // Socket adapters that report support on this device.
  val supportedProviders: ArrayList<SocketAdapter> = run {
    val providers = arrayOf<SocketAdapter?>(
      PlatformSocketAdapter(),
      DeferredSocketAdapter(AndroidSocketAdapter.playProviderFactory),
      DeferredSocketAdapter(ConscryptSocketAdapter.factory),
      DeferredSocketAdapter(BouncyCastleSocketAdapter.factory)
    )
    val productionPlatformProviders = providers.filterNotNullTo(ArrayList())
    val newSupportedProviders = ArrayList<SocketAdapter>()
    for (p in productionPlatformProviders) {
      if (p.isSupported()) newSupportedProviders += p
    }
    newSupportedProviders
  }

  var context: Context? = null

  override fun buildTrustRootIndex(trustManager: X509TrustManager): CaCertificateIndex {
    // noteSlowCall lets StrictMode report this call on a thread with slow-call detection enabled,
    // before the base class does the work.
    StrictMode.noteSlowCall("buildTrustRootIndex")
    return super.buildTrustRootIndex(trustManager)
  }

  override fun newSSLContext(): SSLContext {
    StrictMode.noteSlowCall("newSSLContext")
    return super.newSSLContext()
  }

  fun log(level: Int, message: String, t: Throwable?) {
    // Only Log.WARN goes to Log.w, and every other level, including errors, is logged at info.
    if (level == Log.WARN) Log.w("OkHttp", message, t)
    else Log.i("OkHttp", message, t)
  }
}
