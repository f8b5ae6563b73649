/*
 * Runs HTTP requests synchronously over a shared OkHttp client and hands each response to
 * listeners the caller supplies. Each verb method first checks the closing flag under a lock, then
 * passes execute a RequestSetter that sets the method and body on the request builder. execute
 * checks the URL permission, copies the headers, keeps the live Call in a concurrent queue, and
 * routes the response by status to the stream listener, to a recursive redirect or to the error
 * listener. Its finally block releases the stream, the response and the queue entry. close runs on
 * its own thread and cancels matching queued calls under the same lock the verbs check.
 */
package com.samsung.scsp.framework.core.network.okhttp

import okhttp3.Call
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import android.net.TrafficStats
import android.text.TextUtils

import app.space.sync.NonNullStringPredicate



import com.samsung.scsp.common.Holder
import com.samsung.scsp.error.FaultBarrier
import com.samsung.scsp.error.Logger
import com.samsung.scsp.framework.core.DefaultErrorListener
import com.samsung.scsp.framework.core.ScspException
import com.samsung.scsp.framework.core.network.HttpRequest
import com.samsung.scsp.framework.core.network.Network
import com.samsung.scsp.framework.core.network.ResponseUtil
import com.samsung.scsp.framework.core.util.ScspCorePreferences

import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import java.util.Locale
import java.util.Queue
import java.util.TreeMap
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import java.util.function.Consumer
import java.util.function.Predicate
import java.util.stream.Collectors
import java.util.zip.GZIPInputStream

/**
 * networkPermission is tested against each request URL before any I/O starts, and a false result
 * aborts the request with an ScspException.
 */
class OkHttpNetworkImpl(private val networkPermission: Predicate<String>) : Network {
    private val logger = Logger.get("OkHttpClientImpl")
    private val errorListener: Network.ErrorListener = DefaultErrorListener()
    /**
     * Shared client with 60000 ms connect, read and write timeouts. Automatic retry on connection
     * failure is off, so a failed connect surfaces as an error.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(60000L, TimeUnit.MILLISECONDS)
        .readTimeout(60000L, TimeUnit.MILLISECONDS)
        .writeTimeout(60000L, TimeUnit.MILLISECONDS)
        .retryOnConnectionFailure(false)
        .build()
    /**
     * Calls that are currently executing. execute adds each call and removes it in its finally
     * block, and close scans the queue from another thread, which is why the queue is concurrent.
     */
    private val callQueue: Queue<Call> = ConcurrentLinkedQueue()
    private val closingLock = Any()
    /**
     * The verb methods read this flag and the close thread writes it, both under closingLock. It
     * is set only for the length of one cancel pass.
     */
    private var isClosing = false

    /**
     * Reuses the shared client when the request timeout equals the default of 60000 ms. Any other
     * value, for example 15000, makes newBuilder() derive a client with all three timeouts set to
     * 15000 ms. That client shares the connection pool and dispatcher of the original.
     */
    private fun createCall(request: HttpRequest, callRequest: Request): Call {
        val timeOut = request.getTimeOut()
        return if (timeOut == 60000) {
            okHttpClient.newCall(callRequest)
        } else {
            val newBuilder = okHttpClient.newBuilder()
            val updateOkHttpClient = newBuilder
                .connectTimeout(timeOut.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(timeOut.toLong(), TimeUnit.MILLISECONDS)
                .writeTimeout(timeOut.toLong(), TimeUnit.MILLISECONDS)
                .build()
            updateOkHttpClient.newCall(callRequest)
        }
    }

    /**
     * Performs one request and blocks until the response has been handled. The permission check
     * sits outside the try, so a denied URL is never begun and never reported through
     * request.error.
     */
    private fun execute(request: HttpRequest, requestSetter: RequestSetter, streamListener: Network.StreamListener?) {
        if (!networkPermission.test(request.getUrl())) throw ScspException(
            80300002,
            "Network is not allowed."
        )

        // Tags this thread's sockets for traffic statistics before any connection opens.
        myTagSocket()
        FaultBarrier.run { request.begin() }

        // Headers are collected into a map by key, so a key repeated at a later index overwrites
        // the earlier value instead of adding a second header.
        val headers: MutableMap<String, String> = HashMap()
        run {
            // headers
            for (i in 0 until request.getHeaderCount()) {
                headers[request.getHeaderKey(i)] = request.getHeaderValue(i)
            }
        }
        printHeader(request, headers)

        logger.i(String.format("[%s][%s][%s][%s]",
            request.getName(), request.hashCode(), request.getUrl(), ScspCorePreferences.get().registrationId.get()))

        // The holders let the finally block reach the call, the response and the decoded stream
        // whichever step failed.
        val call = Holder<Call>()
        val response = Holder<Response>()
        val inputStream = Holder<InputStream>()
        try {
            val callRequest = Request.Builder().apply {
                url(request.getUrl())

                for ((key, value) in headers) {
                    addHeader(key, value)
                }

                // The verb-specific setter runs after the URL and headers are set, and it picks
                // the method and body.
                requestSetter.setup(this)
            }.build()

            call.hold(createCall(request, callRequest))
            // The call is queued before execute() so that close() can cancel it while it is
            // blocked.
            callQueue.add(call.get())
            logger.i("call is added.")

            // The call's hashCode is the id given here and to onClosed, and it is the number that
            // close(reqNum) matches.
            request.getNetworkStatusListener()?.onStarted(call.get().hashCode())

            // Blocks the current thread. A cancel from close surfaces here as an exception, which
            // the Throwable branch wraps.
            response.hold(call.get().execute())

            val httpHeader = response.get().headers
            logger.d { "protocol: " + response.get().protocol }
            val status = response.get().code
            // Names are case-insensitive keys, so "content-type" and "Content-Type" reach one
            // entry. Each name maps to all of its values, and names() is a set, so toMap never
            // sees a duplicate key.
            val responseHeader: MutableMap<String, List<String>> = TreeMap(String.CASE_INSENSITIVE_ORDER)
            responseHeader.putAll(httpHeader.names().stream()
                    .filter(NonNullStringPredicate())
                    .collect(Collectors.toMap(::passThrough, HeaderValueFunction(response.get()))))
            // Synthetic entry for the status, so that 200 becomes ["200"].
            responseHeader["HTTP_STATUS"] = listOf(status.toString())
            logger.d { "header : " + response.get().headers }

            val body = response.get().body
            // Statuses that responsible() accepts go to the stream listener, redirect statuses
            // rerun the request at Location, and all other statuses go to the error listener with
            // the raw body stream, which may be null.
            if (ResponseUtil.responsible().test(status)) {
                val origContentEncoding = httpHeader["Content-Encoding"]
                if (body != null) {
                    var inputStream0: InputStream = body.byteStream()
                    // With no stream listener the body is never read; it is released when the
                    // response closes in finally.
                    if (streamListener != null) {
                        // Decodes gzip only when Content-Encoding is gzip after lowercasing and
                        // trimming, so " GZip " matches. Only the wrapper is held for closing; the
                        // raw stream closes with the response.
                        if (!TextUtils.isEmpty(origContentEncoding) && "gzip" == origContentEncoding?.lowercase(Locale.getDefault())?.trim()) {
                            inputStream0 = GZIPInputStream(inputStream0)
                            inputStream.hold(inputStream0)
                        }
                        streamListener.onStream(request, responseHeader, inputStream0)
                    }
                }
            } else if (ResponseUtil.redirected().test(status)) {
                val location = httpHeader["Location"]
                logger.i("[${request.getName()}][${request.hashCode()}][redirected]")
                logger.d { "[${request.getName()}][${request.hashCode()}][$location][redirected]" }
                // The same request object gets the Location URL, and execute recurses with the
                // same setter, so headers and body are built again. Each level runs its own
                // cleanup.
                request.setUrl(location)
                execute(request, requestSetter, streamListener)
            } else {
                errorListener.onError(request, responseHeader, status, body?.byteStream())
            }
            // end() is reached only when nothing above threw.
            FaultBarrier.run { request.end() }
        } catch (e: ScspException) {
            FaultBarrier.run { request.error(e.rcode) }
            throw e
        } catch (t: Throwable) {
            FaultBarrier.run { reportError(request) }
            throw ScspException(60000000, "IOException occurred during network use.", t)
        } finally {
            // Cleanup order is the decoded stream, then the response, then queue removal and
            // onClosed, with each step wrapped separately in FaultBarrier.run.
            FaultBarrier.run({ closeStream(inputStream) }, true)
            FaultBarrier.run({ response.get().close() }, true)
            FaultBarrier.run {
                callQueue.remove(call.get())
                logger.i("call is removed.")
                request.getNetworkStatusListener()?.onClosed(call.get().hashCode())
            }
        }
    }

    /**
     * Identity key mapper for Collectors.toMap, so header names become the keys as they are.
     */
    private fun passThrough(s: String) = s

    /**
     * Builds one debug line from the outgoing headers. For example, {A=1, B=2} gives "header -
     * A:1,B:2" with the trailing comma trimmed, and an empty map gives NONE.
     */
    private fun printHeader(request: HttpRequest, headers: Map<String, String>) {
        logger.d {
            val sb = headers.keys.fold(StringBuilder()) { acc, key -> acc.append(key).append(':').append(headers[key]).append(',') }
            if (sb.isNotEmpty()) {
                sb.setLength(sb.length - 1)
                "[${request.getName()}][${request.hashCode()}][ header - $sb ]"
            } else {
                "[${request.getName()}][${request.hashCode()}][ header - NONE]"
            }
        }
    }

    /**
     * Cancels every queued call.
     */
    override fun close() {
        close(Predicate { true })
    }

    /**
     * Cancels only the calls whose hashCode equals reqNum, the id passed to onStarted.
     */
    override fun close(reqNum: Int) {
        close(Predicate { call: Call -> call.hashCode() == reqNum })
    }

    /**
     * Returns at once because the cancel pass runs on a thread named CLOSE_NETWORK. While that
     * thread holds closingLock, verb methods wait on the lock.
     */
    private fun close(callPredicate: Predicate<Call>) {
        val thread = Thread(
            {
                synchronized(closingLock) {
                    isClosing = true
                    logger.i("close request by user.")
                    // Cancelled calls are not removed here; each stays queued until its own
                    // execute reaches finally. Iteration is weakly consistent, so calls added or
                    // removed during the pass may or may not be seen.
                    callQueue.forEach(Consumer { call ->
                        logger.i("finding connection to close." + call.hashCode())
                        if (callPredicate.test(call)) {
                            FaultBarrier.run { call.cancel() }
                            logger.i("Connection is closed by user.")
                        }
                    })
                    isClosing = false
                }
            }, "CLOSE_NETWORK")
        thread.start()
    }

    /**
     * Like each verb below, this checks the flag under the lock and then runs execute outside it,
     * so requests can run in parallel.
     */
    override fun delete(request: HttpRequest, streamListener: Network.StreamListener) {
        synchronized(closingLock) {
            if (isClosing) {
                throw ScspException(80000000, "Network is closed, should open() first.")
            }
        }
        execute(request, DeleteRequestSetter(), streamListener)
    }

    override fun get(request: HttpRequest, streamListener: Network.StreamListener) {
        synchronized(closingLock) {
            if (isClosing) {
                throw ScspException(80000000, "Network is closed, should open() first.")
            }
        }
        execute(request, GetRequestSetter(), streamListener)
    }

    override fun head(request: HttpRequest, streamListener: Network.StreamListener) {
        synchronized(closingLock) {
            if (isClosing) {
                throw ScspException(80000000, "Network is closed, should open() first.")
            }
        }
        execute(request, HeadRequestSetter(), streamListener)
    }

    override fun patch(request: HttpRequest, streamListener: Network.StreamListener) {
        synchronized(closingLock) {
            if (isClosing) {
                throw ScspException(80000000, "Network is closed, should open() first.")
            }
        }
        // PATCH sends only the content of part 0 as its body.
        execute(request, object : RequestSetter {
            override fun setup(requestBuilder: Request.Builder) {
                val reqBody = RequestBodyFactory.get(request, request.getContent(0), request.getContentType(0))
                requestBuilder.method("PATCH", reqBody)
            }
        }, streamListener)
    }

    override fun post(request: HttpRequest, streamListener: Network.StreamListener) {
        synchronized(closingLock) {
            if (isClosing) {
                throw ScspException(80000000, "Network is closed, should open() first.")
            }
        }
        execute(request, object : RequestSetter {
            override fun setup(requestBuilder: Request.Builder) {
                // More than one part builds a multipart/form-data body with a random UUID
                // boundary. Each part's headers, when present, are copied through HeaderAppender,
                // and a part without headers is added bare. Otherwise part 0 is sent as a plain
                // body.
                val reqBody: RequestBody = if (request.getPartCount() > 1) {
                    val boundary = UUID.randomUUID().toString()
                    val builder = MultipartBody.Builder(boundary)
                    builder.setType(MultipartBody.FORM)
                    for (i in 0 until request.getPartCount()) {
                        val partHeaders = request.getPartHeaders(i)
                        val body = RequestBodyFactory.get(request, request.getContent(i), request.getContentType(i))
                        partHeaders?.let {
                            val headersBuilder = Headers.Builder()
                            it.forEach(HeaderAppender(headersBuilder))
                            val headers = headersBuilder.build()
                            builder.addPart(headers, body)
                        } ?: builder.addPart(body)
                    }
                    builder.build()
                } else {
                    RequestBodyFactory.get(request, request.getContent(0), request.getContentType(0))
                }
                requestBuilder.method("POST", reqBody)
            }
        }, streamListener)
    }

    override fun put(request: HttpRequest, streamListener: Network.StreamListener) {
        synchronized(closingLock) {
            if (isClosing) {
                throw ScspException(80000000, "Network is closed, should open() first.")
            }
        }
        // PUT, like PATCH, sends only the content of part 0.
        execute(request, object : RequestSetter {
            override fun setup(requestBuilder: Request.Builder) {
                val reqBody = RequestBodyFactory.get(request, request.getContent(0), request.getContentType(0))
                requestBuilder.method("PUT", reqBody)
            }
        }, streamListener)
    }

    /**
     * Hook that execute calls after the URL and headers are set. An IOException thrown here is
     * wrapped by execute's Throwable branch, while an ScspException passes through.
     */
    fun interface RequestSetter {
        @Throws(IOException::class, ScspException::class)
        fun setup(requestBuilder: Request.Builder)
    }

    companion object {
        private fun myTagSocket() {
            TrafficStats.setThreadStatsTag(1)
        }

        /**
         * Reports the generic failure code used when a non-Scsp exception escapes execute.
         */
        private fun reportError(httpReq: HttpRequest) {
            httpReq.error(60000000)
        }

        /**
         * Only a gzip wrapper is ever held in this holder.
         */
        private fun closeStream(inputStream: Holder<InputStream>) = inputStream.get().close()

        /** The predicate of close(): every queued call matches. */
        @JvmStatic
        fun acceptAll(call: Call): Boolean = true
    }
}
