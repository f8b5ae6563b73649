/*
 * Runs a GraphQL query in two steps through the CommandSender. A request_search command returns
 * either an error response or a promise. For a promise, a worker thread waits for the promise's
 * notify URI to change, and a response_search command then fetches the result. resolve chains
 * these steps with CompletableFuture on its default async executor. execute delivers the result to
 * a callback on the dispatcher, while future returns the same chain mapped to a Response. The
 * query is fixed when the object is built, but variable, dispatcher and logger only affect calls
 * to execute or future made after they are set.
 */
package com.samsung.android.app.sdk.deepsky.search

import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import com.samsung.android.app.sdk.deepsky.contract.search.Promise
import com.samsung.android.app.sdk.deepsky.contract.search.RequestData
import com.samsung.android.app.sdk.deepsky.contract.search.ResponseData
import org.json.JSONObject
import java.time.Instant
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class GraphqlQueryExecutorImpl(private val sender: CommandSender, query: String) :
    GraphqlQueryExecutor {

    private val query: String
    /**
     * Replaced only by a variable() argument that parses as a JSON object.
     */
    private var variable: String = ""
    /**
     * Does nothing by default, so log calls are silent until logger() installs another Logger.
     */
    private var logger: Logger = Logger { _, _, _, _ -> }
    private var dispatcher: Executor = sender.mainThreadDispatcher
    /**
     * Set by cancel and never cleared, so one cancel stops every later delivery from this object.
     */
    private val canceled = AtomicBoolean(false)

    init {
        this.query = query
    }

    /**
     * Blocks until the service changes the promise's notify URI or one minute passes. The observer
     * runs on its own HandlerThread so onChange can fire while this thread waits.
     */
    private fun awaitResponse(promise: Promise): Unit {
        val tag = "GraphqlQueryExecutor-" + Instant.now().toEpochMilli()
        val thread = HandlerThread(tag)
        thread.start()

        val latch = CountDownLatch(1)
        val handler = Handler(thread.looper)
        // Releases the wait once the promise's notify uri reports a change
        val observer = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                latch.countDown()
            }
        }
        val uri = Uri.parse(promise.notifyUri)
        sender.registerContentObserver(uri, observer)

        runCatching {
            log(Log.DEBUG, "awaitResponse, await")
            // The boolean result is not read, so after a timeout the code goes on to fetch exactly
            // as it does after a signal.
            latch.await(1, TimeUnit.MINUTES)
        }.onFailure {
            log(Log.ERROR, "awaitResponse, onFailure", it)
        }
        // Unregistering the observer and quitting the thread happen after a signal, a timeout or
        // an interruption alike.
        sender.unregisterContentObserver(observer)
        thread.quitSafely()
    }

    private fun commandSearch(requestData: RequestData): ResponseData {
        val input = sender.newBundle()
        input.putAll(requestData.bundle)
        val output = sender.sendCommand("command_search", input)
        return ResponseData.from(output ?: Bundle())
    }

    private fun fetchResponse(promise: Promise): ResponseData {
        log(Log.DEBUG, "fetchResponse, promiseId " + promise.id)
        // This second command carries only the raw promise, not the query or the variables.
        val requestData = RequestData.Builder()
            .setPromise(promise.raw)
            .build()
        return responseSearch(requestData)
            .apply { log(Log.DEBUG, "fetchResponse, response: $response") }
    }

    private fun log(level: Int, message: String) {
        log(level, message, null)
    }

    private fun log(level: Int, message: String, throwable: Throwable?) {
        val l = logger
        l.log(level, message, throwable)
    }

    private fun requestSearch(requestData: RequestData): ResponseData {
        val input = sender.newBundle()
        input.putAll(requestData.bundle)
        val output = sender.sendCommand("request_search", input)
        // A null reply becomes an empty Bundle, so ResponseData.from always receives a bundle.
        return ResponseData.from(output ?: Bundle())
    }

    private fun resolve(requestData: RequestData): CompletableFuture<String> {
        return CompletableFuture.supplyAsync { requestSearch(requestData) }.thenApply { responseData ->
            if (responseData.hasError) {
                log(Log.ERROR, "resolve, hasError: " + responseData.response)
                responseData.response
            } else {
                // A reply with neither an error nor a promise throws here, and the future
                // completes exceptionally.
                val promise = responseData.promise ?: throw IllegalArgumentException("promise is null")
                awaitResponse(promise)
                val responseData = fetchResponse(promise)
                // An error in the fetched reply is only logged; its response string is still
                // returned, and execute or future parse it into errors.
                if (responseData.hasError) {
                    log(Log.ERROR, "resolve, hasError: " + responseData.response)
                    log(Log.ERROR, "resolve, query: " + requestData.query)
                }
                responseData.response
            }
        }
    }

    private fun responseSearch(requestData: RequestData): ResponseData {
        val input = sender.newBundle()
        input.putAll(requestData.bundle)
        val output = sender.sendCommand("response_search", input)
        return ResponseData.from(output ?: Bundle())
    }

    override fun cancel() {
        log(Log.DEBUG, "cancel")
        canceled.set(true)
    }

    override fun dispatcher(dispatcher: Executor): GraphqlQueryExecutor {
        this.dispatcher = dispatcher
        return this
    }

    override fun execute(callback: GraphqlQueryExecutor.Callback): Cancelable {
        log(Log.DEBUG, "execute")

        val reqData = RequestData.Builder()
            .setQuery(this.query)
            .setVariable(this.variable)
            .build()

        resolve(reqData).thenAccept { response ->
            log(Log.DEBUG, "execute, thenAccept: $response")
            // Cancel is checked once, after the search has finished; the commands already sent are
            // not stopped.
            if (isCanceled()) {
                log(Log.DEBUG, "execute, isCanceled: " + isCanceled())
                return@thenAccept // canceled
            }
            dispatcher.execute {
                val errorList: List<Error>? = ResponseData.convertErrorList(response)
                // If the response lists at least one error, onFailure receives only the first one,
                // and onResponse is skipped.
                errorList?.firstOrNull()?.run {
                    callback.onFailure(this)
                    return@execute
                }
                callback.onResponse(Response(data = response, errors = errorList))
            }
        }.exceptionally { failure ->
            // A failed search (the command threw, or the reply held neither error nor promise)
            // reaches the callback's onFailure, unless the caller cancelled.
            if (!isCanceled()) dispatcher.execute { callback.onFailure(failure.cause ?: failure) }
            // exceptionally must return a Void value; returning null completes the chain normally.
            null
        }
        return this
    }

    /**
     * Runs the same chain as execute but ignores cancel and the dispatcher. Errors listed in the
     * response go into Response.errors, and only thrown failures surface from Future.get.
     */
    override fun future(): Future<Response> {
        val reqData = RequestData.Builder()
            .setQuery(this.query)
            .setVariable(this.variable)
            .build()

        return resolve(reqData).thenApply { response ->
            val errorList: List<Error>? = ResponseData.convertErrorList(response)
            return@thenApply Response(data = response, errors = errorList)
        }

    }

    override fun isCanceled(): Boolean {
        return canceled.get()
    }

    fun logger(logger: Logger): GraphqlQueryExecutor {
        this.logger = logger
        return this
    }

    override fun variable(variable: String): GraphqlQueryExecutor {
        // An argument that is not a JSON object is logged and ignored, and the previous variable
        // stays in place.
        runCatching { JSONObject(variable) }
            .onFailure { log(Log.ERROR, "invalid variable", it) }
            .onSuccess { this.variable = variable }
        return this
    }
}
