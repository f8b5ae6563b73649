/*
 * Sends a BaseRequest to the backend synchronously through a shared Volley RequestQueue and turns
 * the outcome into a RequestResult. sendRequest first resolves the request URL. When that URL is
 * empty, it calls itself with a BaseUrlRequest, saves the returned baseUrl in PushStorage and
 * reads the URL again. It then builds a gzip BinaryRequest or a JsonRequest with one attempt and
 * no caching, and blocks on a RequestFuture for up to waitTime seconds. toErrorResult maps each
 * failure to a numeric code, and server errors keep their HTTP status.
 */
package com.samsung.android.sdk.smp.common.network

import android.content.Context
import android.text.TextUtils
import com.samsung.android.sdk.smp.common.util.SmpLog
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.samsung.android.sdk.smp.common.exception.InternalException.InvalidDataException
import com.samsung.android.sdk.smp.common.network.`NetworkManager$CDNVolleyRequest$DiscFullError` as DiscFullError
import com.samsung.android.sdk.smp.marketing.BaseUrlRequest
import constants.TimeConstants
import device.util.DeviceUtils
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import push.smp.PushStorage
import reminder.share.BaseRequest
import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * To send a request to backend
 *
 */
object SmpRequestHelper {
    @JvmField
    var requestQueue: RequestQueue? = null

    // For debugging
    @JvmStatic
    fun describeUrl(context: Context, url: String): String {
        // Strips the server base URL and tags the store, e.g. base "B" and url "B/v1/x" give
        // "/v1/x (g)" when "B" has no "cn".
        val baseUrl = BaseRequest.getServerUrl(context)
        if (!TextUtils.isEmpty(baseUrl) && url.startsWith(baseUrl)) {
            // This is a plain substring test, so any base URL containing "cn" anywhere is tagged
            // c.
            val store = if (baseUrl.contains("cn")) "c" else "g" // c: china, g: global
            val subUrl = url.substring(baseUrl.length)
            return "$subUrl ($store)"
        }
        // An empty base URL, or a URL outside it, is returned unchanged.
        return url
    }

    @JvmStatic
    fun toErrorResult(exception: Exception): RequestResult {
        // The checks run in a fixed order, so an ExecutionException wrapping a TimeoutError is
        // caught by the timeout branch before the generic cause mapping.
        SmpLog.error("d", exception.toString())

        // InterruptedException
        if (exception is InterruptedException) {
            SmpLog.error("d", "request fail. interruption occurs")
            return RequestResult(1014, false)
        }

        // TimeoutException, TimeoutError
        if (exception is TimeoutException || exception is TimeoutError ||
            (exception is ExecutionException && exception.cause is TimeoutError)) {
            // Direct timeouts and a TimeoutError wrapped in an ExecutionException all map to 1003.
            SmpLog.error("d", "request fail. timeout")
            return RequestResult(1003, false)
        }

        // ExecutionException
        if (exception is ExecutionException) {
            // This starts as the exception text and is replaced by the server's response body when
            // that body is non-empty.
            var resultText = exception.toString()
            val cause = exception.cause

            if (cause is VolleyError) {
                val networkResponse = cause.networkResponse
                if (networkResponse != null) {
                    // A null body gives an empty string, which leaves resultText as the exception
                    // text.
                    val tempText = if (networkResponse.data != null) String(
                        networkResponse.data!!
                    ) else ""
                    SmpLog.error(
                        "d",
                        "request fail. error - " + networkResponse.statusCode + " " + tempText
                    )
                    if (!TextUtils.isEmpty(tempText)) {
                        resultText = tempText
                    }
                }
            }
            SmpLog.error("d", "request fail. $resultText")

            // Causes are tested in order: NoConnectionError is a Volley NetworkError, so it must
            // come before the NetworkError test or it would get 1010 instead of 1002.
            if (cause is AuthFailureError) { // AuthFailureError
                return RequestResult(1011, false)
            } else  // NoConnectionError
                if (cause is NoConnectionError) {
                    return RequestResult(
                        1002,
                        false
                    )
                } else  // NetworkError
                    if (cause is NetworkError) {
                        return RequestResult(1010, false)
                    } else  // ParseError
                        if (cause is ParseError) {
                            return RequestResult(1015, false)
                        } else  // ServerError
                            if (cause is ServerError) {
                                val networkResponse = cause.networkResponse
                                // Server errors report the HTTP status itself, e.g. a 503 with
                                // body "busy" gives RequestResult("busy", 503, false).
                                return RequestResult(resultText, networkResponse.statusCode, false)
                            }
                            // DiscFullError
                            else if (cause is DiscFullError) {
                                // A VolleyError cause not matched above falls through to 1100 with
                                // resultText.
                                return RequestResult(1004, false)
                            }

            // Unknown
            return RequestResult(
                resultText,
                1100,
                false
            )
        }

        // Unknown
        SmpLog.error("d", "request fail. unknown error - " + exception.message)
        // Any other exception type gives 1100 with its message, which may be null.
        return RequestResult(exception.message, 1100, false)
    }

    /**
     * Method to send request
     *
     * @param context  Context
     * @param request  request
     * @param waitTime timeout (sec)
     * @return the request result
     */
    @JvmStatic
    fun sendRequest(
        context: Context?,
        request: BaseRequest,
        waitTime: Int
    ): RequestResult {
        // A null context or negative waitTime returns 1008 without touching the network; a
        // waitTime of 0 passes this check.
        if (context == null || waitTime < 0) {
            SmpLog.error("d", "request fail. invalid params")
            return RequestResult(1008, false)
        }
        // An empty URL means the base URL is not known yet, so it is fetched first.
        var baseUrl = request.getUrl(context)
        if (TextUtils.isEmpty(baseUrl)) {
            // request for base url
            val baseUrlRequest = BaseUrlRequest(DeviceUtils.getCountryIsoCode())
            // A recursive call with a fixed 60-second wait asks for the base URL for the device's
            // country.
            var requestResult = sendRequest(context, baseUrlRequest, 60)
            val requestSuccess = requestResult.success
            val response: String? = requestResult.responseBody
            if (requestSuccess) {
                // success to get the base url
                if (!TextUtils.isEmpty(response)) {
                    try {
                        val jsonObject = JSONObject(response)
                        // getString throws JSONException when the key is missing, which becomes
                        // 1015 below.
                        baseUrl = jsonObject.getString("baseUrl")
                        val storage = PushStorage.getInstance(context)!!
                        // The write holds the storage instance's lock and finishes before getUrl
                        // is called again below.
                        synchronized(storage) {
                            storage.putString("baseUrl", baseUrl)
                        }
                        // The base URL response is replaced by a bare 200 success, so only the
                        // success flag is checked afterwards.
                        requestResult = RequestResult(HttpURLConnection.HTTP_OK, true)
                    } catch (e: JSONException) {
                        // invalid response
                        SmpLog.error(
                            "d",
                            "Fail to parse base url response. " + e.toString()
                        )
                        requestResult = RequestResult(1015, false)
                    }
                } else {
                    // invalid response
                    requestResult = RequestResult(1015, false)
                }
            } else {
                // fail to get the base url
                SmpLog.error(
                    "d",
                    "Fail to get base url. error code:" + requestResult.statusCode + ", error msg:" + response
                )
            }
            // On any base-URL failure, the caller gets that failure (e.g. 1015) instead of a
            // result for the original request.
            if (!requestResult.success) {
                // fail to get the base url
                return requestResult
            }
            // reload url
            baseUrl = request.getUrl(context)
        }

        // send request to the backend server
        val future = com.android.volley.toolbox.RequestFuture.newFuture<String>()
        try {
            // send request
            val bodyJson = request.getRequestBody()
            val body = bodyJson?.toString()
            SmpLog.debug(
                "d",
                "request. uri : " + describeUrl(context, baseUrl) + ", body:" + body
            )

            val volleyRequest: Request<*>
            // The future is both the listener and the error listener, so either outcome completes
            // the blocking get below.
            val isBinaryRequest: Boolean = request.useGzip()
            if (isBinaryRequest) {
                val bodyBytes = gear.util.GzipCompression.compress(body)
                volleyRequest = BinaryRequest(
                    request.getMethod(),
                    baseUrl,
                    bodyBytes,
                    future,
                    future
                ) // binary request
            } else {
                volleyRequest = JsonRequest(
                    request.getMethod(),
                    baseUrl,
                    body,
                    future,
                    future
                ) // json request
            }
            volleyRequest.setShouldCache(false)
            // The per-attempt timeout is waitTime seconds converted to milliseconds, and the
            // max-retries value of 0 allows a single attempt.
            volleyRequest.setRetryPolicy(
                DefaultRetryPolicy(
                    (waitTime * TimeConstants.SECOND_MILLIS).toInt(),
                    0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                ) // 0: no retries
            )
            // Locking on the helper object means concurrent first calls create a single queue; it
            // is built from the application context rather than the passed one.
            synchronized(this) {
                if (requestQueue == null) {
                    requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context.applicationContext)
                }
            }
            requestQueue!!.add(volleyRequest)
            // This blocks the calling thread; when waitTime seconds pass first, a TimeoutException
            // is mapped to 1003.
            val response = future[waitTime.toLong(), TimeUnit.SECONDS]
            SmpLog.debug("d", "request success. response : $response")
            // Success is always reported as status 200, with the raw response string as the body.
            return RequestResult(response, HttpURLConnection.HTTP_OK, true)
        } catch (e: InvalidDataException) { // invalid body
            SmpLog.error("d", "request fail. invalid request body")
            return RequestResult(1008, false)
        } catch (e: Exception) { // InterruptedException, TimeoutException, ExecutionException
            // Interruption, timeouts and wrapped Volley errors are all translated by
            // toErrorResult.
            return toErrorResult(e)
        }
    }
}
