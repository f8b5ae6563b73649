/*
 * Fetches a service country code over HTTP and stores it in private shared preferences. It also
 * exposes an in-memory cache map, an MCC-to-country table and a mutable countryCode field.
 * fetchCountryCode blocks while it reads the response and then parses the XML for the first
 * serviceCountryCode element. It returns "" on any failure, so Android forbids calling it on the
 * main thread. Saving is a separate call that takes the fetched value from the caller.
 */
package app.legal.consent

import android.content.Context
import android.content.SharedPreferences
import app.log2.AppLogger
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.StringReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset

abstract class CountryCodeProvider {
    companion object {
        const val TAG: String = "SamsungAccountCountryPolicy"

        const val PREFERENCES_NAME: String = "SamsungAccountCountryPolicy"

        const val KEY_SERVICE_COUNTRY_CODE: String = "country_code"

        val cache = HashMap<String, String>()

        /** MCC (ITU-T E.212) -> ISO 3166-1 alpha-3 country, for the SIM operator's country. */
        val mccCountryMap: Map<Int, String> = mccToIso3Country
        @JvmField
        var countryCode = ""

        @JvmStatic
        fun fetchCountryCode(requestUrl: String): String {
            // The URL is built outside the try, so a malformed requestUrl throws to the caller
            // instead of returning "".
            val url = URL(requestUrl)
            var result = ""
            var responseInStr: String? = null
            var connection: HttpURLConnection? = null
            try {
                val httpConnection = url.openConnection() as HttpURLConnection
                connection = httpConnection
                // The connect and read timeouts are 5 seconds each; a slower server ends in the
                // catch and the method returns "".
                httpConnection.readTimeout = 5000
                httpConnection.connectTimeout = 5000
                httpConnection.requestMethod = "GET"
                httpConnection.doInput = true
                httpConnection.setRequestProperty("Content-Type", "text/xml")
                val responseCode = httpConnection.responseCode
                // Only 200 is read; any other code, such as 404, is logged, the error stream is
                // closed unread, and the result stays "".
                if (responseCode == 200) {
                    httpConnection.inputStream.use { inputStream ->
                        BufferedReader(
                            InputStreamReader(
                                inputStream,
                                Charset.defaultCharset()
                            )
                        ).use { reader ->
                            val buffer = StringBuilder()
                            var line: String?
                            while ((reader.readLine().also { line = it }) != null) {
                                buffer.append(line)
                            }
                            responseInStr = buffer.toString()
                        }
                    }
                } else {
                    AppLogger.logError(
                        TAG,
                        "HttpConnectionRunnable the response is: $responseCode"
                    )
                    httpConnection.errorStream?.close()
                }
            } catch (e: Exception) {
                AppLogger.logError(TAG, e.toString())
            } finally {
                // The connection is released in finally, whether the read succeeded or threw.
                connection?.disconnect()
            }
            if (responseInStr != null) {
                try {
                    StringReader(responseInStr).use { reader ->
                        val factory = XmlPullParserFactory.newInstance()
                        factory.isNamespaceAware = true
                        val xpp = factory.newPullParser()
                        xpp.setInput(reader)
                        var eventType = xpp.eventType
                        // The loop walks events to the first START_TAG named serviceCountryCode
                        // and reads its text. Setting END_DOCUMENT and using continue exits
                        // without another next(). For example,
                        // <r><serviceCountryCode>ABC</serviceCountryCode></r> yields "ABC".
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            when (eventType) {
                                XmlPullParser.START_TAG -> {
                                    val startTag = xpp.name
                                    if ("serviceCountryCode" == startTag) {
                                        result = xpp.nextText()
                                        eventType = XmlPullParser.END_DOCUMENT
                                        continue
                                    }
                                }
                            }
                            eventType = xpp.next()
                        }
                    }
                } catch (e: Exception) {
                    // A parse failure before the element is read leaves the result as "".
                    AppLogger.logError(TAG, "error while")
                }
            }
            return result
        }

        @JvmStatic
        fun saveCountryCode(
            context: Context?,
            countryCode: String?
        ) {
            // A null context makes every step a no-op. apply writes asynchronously, and a null
            // countryCode removes the key.
            val pref = context?.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            val editor = pref?.edit()
            editor?.putString(KEY_SERVICE_COUNTRY_CODE, countryCode)
            editor?.apply()
        }
    }
}
