/*
 * Base for platform-specific TLS setup. By default it indexes a trust manager's accepted issuers
 * and creates plain TLS SSLContexts. The companion creates a single AndroidPlatform when it is
 * first loaded, after turning on Android logging for the known loggers.
 */
package app.http

import app.cert.CaCertificateIndex
import app.client.OkHttpClient
import app.http.platform.AndroidLog
import java.util.logging.Logger
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

abstract class Platform {

  /**
   * Builds an index of the certificates accepted by [trustManager].
   */
  open fun buildTrustRootIndex(trustManager: X509TrustManager):
      CaCertificateIndex =
    CaCertificateIndex(*trustManager.acceptedIssuers)

  open fun newSSLContext(): SSLContext = SSLContext.getInstance("TLS")

  /**
   * Gives the runtime subclass name, such as AndroidPlatform.
   */
  final override fun toString(): String = this.javaClass.simpleName

  companion object {

    @Volatile var instance: AndroidPlatform? = run {
      // Failures while enabling logging are printed and swallowed, so the instance is still
      // created in unit tests where the Android calls are unavailable.
      try {
        // Enables Android logging for each known logger and its tag.
        for ((key, value) in AndroidLog.knownLoggers) AndroidLog.enableLogging(key, value)
      } catch (runtime: RuntimeException) {
        System.err.println("Possibly running android unit test without robolectric")
        runtime.printStackTrace()
      } catch (unsatisfied: UnsatisfiedLinkError) {
        System.err.println("Possibly running android unit test without robolectric")
        unsatisfied.printStackTrace()
      }

      val newInstance = AndroidPlatform()
      Logger.getLogger(OkHttpClient::class.java.name)
      newInstance
    }
  }
}
