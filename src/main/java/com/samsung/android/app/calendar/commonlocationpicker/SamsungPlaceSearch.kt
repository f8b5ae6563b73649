/*
 * SamsungPlaceSearch searches for places near a coordinate with HMAC-signed HTTP requests and
 * returns the results as an RxJava Single of SearchHistoryList. init must run first, because it
 * chooses and reads the signing secret based on the build type. fetchSuggestions with criteria
 * builds a titled result list. If the criteria have coordinates, it creates a Single that builds
 * the URI, the headers, the signature and the authorization header, then enqueues an OkHttp call
 * whose SpcResponseCallback is given the list and the emitter. Errors and missing coordinates both
 * yield the titled list instead of a failure.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import android.content.Context
import android.os.Build
import android.util.Log
import com.samsung.android.app.calendar.secret.locationpicker.CredentialType
import com.samsung.android.app.calendar.secret.locationpicker.CredentialFactory
import com.samsung.android.app.calendar.secret.locationpicker.KeyType
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.search.Criteria as SearchCriteria
import com.samsung.android.app.reminder.base.utils.SpcKeys
import com.samsung.android.libcalendar.common.location.Coordinates
import app.keyguard.ReminderPackageChecker
import credential.Credential
import io.reactivex.Single
import io.reactivex.SingleEmitter
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class SamsungPlaceSearch(context: Context) : PlaceSearchService {

    /**
     * Only init writes this value and only signWith reads it, so searches made before init are
     * signed with whatever it holds at that time.
     */
    private var secret = ""
    /**
     * A weak reference keeps the context collectable; once it is cleared, init does nothing and
     * titles fall back to the criteria text.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    /**
     * Chooses the key type in fetchSecret and the username in getUserName.
     */
    private val isCalendar = ReminderPackageChecker.isNotReminderApp(context)

    override fun init() {
        val credentialType = CredentialType.SPC
        contextRef.get()?.let { context ->
            val buildType = getBuildType()
            Log.i(TAG, "Type[$buildType]")
            // Build types other than these three leave the secret unchanged.
            when (buildType) {
                "userdebug" -> {
                    // Falls back to the release credential when no debug secret is available
                    val secretDebug = fetchSecret(context, CredentialFactory.create(credentialType, false))
                    secret = secretDebug.ifEmpty {
                        fetchSecret(context, CredentialFactory.create(credentialType, true))
                    }
                }
                "user" -> {
                    secret = fetchSecret(context, CredentialFactory.create(credentialType, true))
                }
                "eng" -> {
                    secret = fetchSecret(context, CredentialFactory.create(credentialType, false))
                }
            }
        }
    }

    override fun fetchSuggestions(query: String, criteria: SearchCriteria): Single<SearchHistoryList> {
        val searchResult = SearchHistoryList().apply {
            type = 4
            title = contextRef.get()?.let {
                // The header resource is formatted with criteria.displayText; without a context
                // the raw display text becomes the title.
                String.format(it.getString(R.string.string_header_search_area), criteria.displayText)
            } ?: criteria.displayText
        }

        // Without coordinates no request is made, and the titled list is emitted at once.
        return criteria.coordinates?.let {
            // Single.create runs requestSearch only on subscription, so every subscriber sends its
            // own request.
            Single.create<SearchHistoryList> { emit ->
                requestSearch(query, it, this, searchResult, emit)
            }.onErrorReturn {
                // The error is logged and replaced by the shared result list, so subscribers never
                // see the failure.
                searchResult.apply {
                    Log.e(TAG, "Error on Query SPC: $it")
                }
            }
        } ?: Single.just(searchResult)
    }

    override fun fetchSuggestions(query: String): Single<SearchHistoryList> {
        // This overload neither emits nor errors, so its subscribers wait indefinitely.
        return Single.never()
    }

    private fun fetchSecret(context: Context, credential: Credential): String {
        // A key that is not found becomes the empty string, and the log shows only whether it is
        // empty.
        SpcKeys.readKey(
            context,
            credential.getCredential(if (isCalendar) KeyType.SPC_KEY_CALENDAR else KeyType.SPC_KEY_REMINDER)
        ).orElse("").also {
            Log.d(TAG, "SPC Secret: ${if (it.isEmpty()) "<empty>" else "<hidden>"}")
            // This return leaves fetchSecret from inside the also block.
            return it
        }
    }

    companion object {
        private const val TAG = "[LocationPicker] SamsungPlaceModelImpl"

        private fun requestSearch(
            query: String, coordinates: Coordinates,
            service: SamsungPlaceSearch,
            searchResult: SearchHistoryList, emit: SingleEmitter<SearchHistoryList>
        ) {
            Log.d(TAG, "Query: $query")

            // The query is form-encoded in UTF-8, so a space becomes "+" and "&" becomes "%26"
            // before it is placed in the URI.
            val encodedQuery = URLEncoder.encode(query, "UTF-8")
            val urlParams = "&ll=${coordinates.latitude},${coordinates.longitude}&radius=2000&sort=RELEVANCE&limit=10" +
                    "&hierarchy=true&intent=checkin"
            // The same string is used for both the request URL and the signed request-target, so
            // the two must stay identical.
            val requestUri = "/v3/places/search?query=$encodedQuery$urlParams"

            val headers = service.buildHeaders()
            // The request-target is the lowercase method and path, for example "get
            // /v3/places/search?query=cafe&ll=...".
            val signature = service.signWith("get $requestUri", headers)
            Log.d(TAG, "signature: $signature")
            // The header names listed here must match the lines in signWith's signatureString, in
            // the same order, or the signature will not match.
            headers["authorization"] = "hmac username=\"${service.getUserName()}\", " +
                    "algorithm=\"hmac-sha256\", headers=\"@request-target host date x-samsung-place-appversion " +
                    "x-samsung-place-devicemodel x-samsung-place-devicesw x-samsung-place-deviceos x-samsung-place-additionalinfo\", " +
                    "signature=\"$signature\""

            val request = Request.Builder().apply {
                url("https://places.example$requestUri")
                // Authorization is already in the map by this point, so it is sent along with the
                // signed headers.
                this.headers(headers.toHeaders())
            }.build()

            Log.d(TAG, "Request: $request")
            Log.d(TAG, "Request Headers: ${request.headers}")
            // A new client is built for each search, and the call runs asynchronously;
            // SpcResponseCallback completes the emitter.
            OkHttpClient().newCall(request).enqueue(SpcResponseCallback(searchResult, emit))
        }

        /**
         * Returns the build type that init compares with "userdebug", "user" and "eng".
         */
        private fun getBuildType() = Build.TYPE
    }

    // HMAC-SHA256 over the signed header lines, keyed with the SPC secret
    private fun signWith(requestTarget: String, headers: HashMap<String, String>): String {
        // A header missing from the map would appear as "null" in the signed string.
        val xDate = headers["date"]
        val xVersion = headers["x-samsung-place-appversion"]
        val xDeviceModel = headers["x-samsung-place-devicemodel"]
        val xDeviceSw = headers["x-samsung-place-devicesw"]
        val xDeviceOs = headers["x-samsung-place-deviceos"]
        val xAdditionalInfo = headers["x-samsung-place-additionalinfo"]

        val signatureString = "@request-target: $requestTarget\n" +
                "host: places.example\n" +
                "date: $xDate\n" +
                "x-samsung-place-appversion: $xVersion\n" +
                "x-samsung-place-devicemodel: $xDeviceModel\n" +
                "x-samsung-place-devicesw: $xDeviceSw\n" +
                "x-samsung-place-deviceos: $xDeviceOs\n" +
                "x-samsung-place-additionalinfo: $xAdditionalInfo"

        // A fresh Mac is keyed with the UTF-8 bytes of the secret on every call.
        val mac = Mac.getInstance(ALGORITHM).apply {
            init(SecretKeySpec(secret.toByteArray(Charsets.UTF_8), ALGORITHM))
        }
        // The 32-byte HMAC-SHA256 digest becomes a 44-character Base64 string.
        return Base64.getEncoder().encodeToString(mac.doFinal(signatureString.toByteArray(Charsets.UTF_8)))
    }

    /**
     * Sent as the username in the authorization header, chosen by which app is running.
     */
    private fun getUserName() = if (isCalendar) "YOUR_CALENDAR_CLIENT_ID" else "YOUR_REMINDER_CLIENT_ID"

    /**
     * Each request gets a new map, so the date it signs and sends belongs to that request alone.
     */
    private fun buildHeaders(): HashMap<String, String> =
        hashMapOf<String, String>().also { headers ->
            headers["x-samsung-place-appversion"] = APP_VERSION
            headers["x-samsung-place-devicemodel"] = Build.MODEL
            headers["x-samsung-place-devicesw"] = Build.MODEL
            headers["x-samsung-place-deviceos"] = "Android ${Build.VERSION.SDK_INT}"
            headers["x-samsung-place-additionalinfo"] = "additional info"
            // The date is formatted in UTC with a US locale, so day and month names stay English
            // on any device, and the same value is both signed and sent.
            headers["date"] = DateTimeFormatter
                .ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'")
                .withZone(ZoneId.of("UTC"))
                .withLocale(Locale.US)
                .format(Instant.now())
        }
}

/**
 * Used both to create the Mac and to build the secret key spec.
 */
private const val ALGORITHM = "HmacSHA256"
private const val APP_VERSION = "2.x"
