/*
 * Binds to a suggestion view service in another package over Messenger IPC, asks it for a
 * SurfaceControlViewHost surface package for the configured item, and routes the service's replies
 * to callbacks the caller registers. A request made before the connection exists is queued as a
 * closure and runs once onServiceConnected supplies the server Messenger. Every outgoing message
 * names clientMessenger in replyTo, so replies come back through a main-looper handler that
 * dispatches on the message code. The public calls, the reply handler and the connection callbacks
 * all share the binding state in isBound and serverMessenger. Expiry, dismissal, an invalid
 * surface response and service disconnection each unbind.
 */
package com.samsung.android.app.sdk.deepsky.suggestion.view

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.SurfaceControlViewHost

import com.samsung.android.app.sdk.deepsky.contract.suggestion.SuggestionData
import com.samsung.android.app.sdk.deepsky.contract.suggestion.view.SuggestionViewContracts
import com.samsung.android.app.sdk.deepsky.contract.suggestion.view.SuggestionViewRequest
import com.samsung.android.app.sdk.deepsky.contract.suggestion.view.SurfaceViewInfo

import java.util.concurrent.ArrayBlockingQueue

/**
 * SurfacePackageUpdaterRemoteImpl is a class responsible for updating the surface package in a remote-enabled context.
 * This class implements the SurfacePackageUpdater interface and provides the necessary functionality to interact with the Suggestion view service,
 * including binding and unbinding services, sending messages, and handling responses.
 *
 * @param context The context used to access resources and services.
 * @param viewConfig The configuration for the suggestion view, including the items to be displayed and any filtering options.
 */
class SurfacePackageUpdaterRemoteImpl(
    private val context: Context,
    private val viewConfig: SuggestionViewConfig
): SurfacePackageUpdater {

    /**
     * These values are read from viewConfig once, at construction, and createRequest puts them
     * into every request.
     */
    private val item = viewConfig.item
    private val viewSpec = viewConfig.viewSpec
    private val maxSuggestionCount = viewConfig.maxSuggestionCount
    private val includedIdList = viewConfig.includedDataId
    private val excludedIdList = viewConfig.excludedDataId

    companion object {
        private const val TAG = "SSS:SurfacePackageUpdaterRemoteImpl"

        private const val SERVICE_PKG = "com.samsung.android.smartsuggestions"
        private const val SERVICE_NAME = "com.samsung.android.app.deepsky.service.suggestion.view.SuggestionViewService"
    }

    /**
     * Holds sends waiting for a connection, with a capacity of 5. offer returns false when the
     * queue is full, so a sixth request made before connecting is dropped with no error.
     */
    private val requestQueue =
        ArrayBlockingQueue<(Messenger) -> Unit>(5)
    /**
     * Non-null only between onServiceConnected and an unbind or disconnect. requestToServer uses
     * it to choose between sending now and queuing.
     */
    private var serverMessenger: Messenger? = null

    /**
     * Set by the listener setters, or by getSurfacePackage for surfacePackageConsumer. A reply
     * whose consumer is null is only logged.
     */
    private var clickedConsumer: ((SuggestionData, Int) -> Unit)? = null
    private var dismissedConsumer: (() -> Unit)? = null
    private var surfacePackageConsumer: ((SurfaceControlViewHost.SurfacePackage, Int, Int) -> Unit)? = null
    private var layoutChangedConsumer: ((Int, Int) -> Unit)? = null
    private var motionEventConsumer: ((Int) -> Unit)? = null
    private var disconnectedConsumer: ((String) -> Unit)? = null

    /**
     * Bound to the main looper, so every reply and every consumer call runs on the main thread,
     * whichever binder thread delivered the message.
     */
    class ClientIncomingHandler(private val consumer: (Message) -> Unit) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            consumer.invoke(msg)
        }
    }

    /**
     * Dispatches on Message.what. A code that matches no branch is only logged.
     */
    private val clientMessenger = Messenger(ClientIncomingHandler {
        Log.d(TAG, "received from service, $it")
        when(it.what) {
            // surface package response
            11 -> {
                // If getResponseFromMsg returns null, this branch does nothing.
                val response = SuggestionViewContracts.getResponseFromMsg(it)
                response?.let {
                    // A valid response must carry a package, a width and a height. If one is
                    // missing, error() throws, the catch logs it, and the consumer is not called.
                    if (it.isValid) {
                        try {
                            val surfacePackage = it.surfacePackage ?: error("surfacePackage is null")
                            val width = it.width ?: error("width is null")
                            val height = it.height ?: error("height is null")
                            surfacePackageConsumer?.invoke(surfacePackage, width, height)
                        } catch (e: Throwable) {
                            Log.e(TAG, "update surface package: ", e)
                        }
                    } else {
                        // For an invalid response, it unbinds before reporting. A null
                        // errorMessage reaches the listener as the text "null".
                        Log.e(TAG, "error message: ${it.errorMessage}")
                        doUnbindService(context)
                        disconnectedConsumer?.invoke("${it.errorMessage}")
                    }
                }
            }
            // item clicked
            15 -> {
                // Code 15 requires viewId and dataId, and checkNotNull throws if either is
                // missing. The clicked entry is found by id in item.items.
                val response = SuggestionViewContracts.getResponseFromMsg(it)
                response?.let {
                    try {
                        val viewId = checkNotNull(it.viewId)
                        val clickedItemId = checkNotNull(it.dataId)
                        val actionUrl = it.actionUrl

                        // If no entry has the id, no callback fires. Otherwise the listener gets a
                        // copy whose actionUrl is the one sent by the service.
                        item.items.firstOrNull { it.id == clickedItemId }?.apply {
                            clickedConsumer?.invoke(copy(actionUrl = actionUrl), viewId)
                        }
                    } catch (e: Throwable) {
                        Log.e(TAG, "clicked", e)
                    }
                }
            }
            // motion event
            18 -> {
                // Code 18 passes the service's actionId to the motion listener.
                val response = SuggestionViewContracts.getResponseFromMsg(it)
                response?.let {
                    try {
                        val actionId = checkNotNull(it.actionId)
                        motionEventConsumer?.invoke(actionId)
                    } catch (e: Throwable) {
                        Log.e(TAG, "motionEvent", e)
                    }
                }
            }
            // layout changed
            16 -> {
                // Code 16 reports a new size. Both width and height must be present, or the change
                // is only logged.
                val response = SuggestionViewContracts.getResponseFromMsg(it)
                response?.let {
                    try {
                        val width = it.width ?: error("width is null")
                        val height = it.height ?: error("height is null")
                        layoutChangedConsumer?.invoke(width, height)
                    } catch (e: Throwable) {
                        Log.e(TAG, "layout changed: ", e)
                    }
                }
            }
            // request error
            20 -> {
                // Code 20 is only logged, with no callback and no unbind.
                val response = SuggestionViewContracts.getResponseFromMsg(it)
                response?.let {
                    Log.e(TAG, "error, message: ${it.errorMessage}")
                }
            }
            // expired
            14 -> {
                // Code 14 unbinds, then reports "expired" as the disconnect reason.
                doUnbindService(context)
                disconnectedConsumer?.invoke("expired")
            }
            // dismissed
            17 -> {
                // Code 17 unbinds, then notifies the dismissed listener.
                doUnbindService(context)
                dismissedConsumer?.invoke()
            }
        }
    })

    private val connection = object : ServiceConnection {

        // Drains the queue in the order requests were offered and hands each one the new server
        // Messenger.
        private fun executePendingRequest(messenger: Messenger) {
            Log.d(TAG, "executePendingRequest, size: ${requestQueue.size}")
            while(requestQueue.isNotEmpty()) {
                requestQueue.poll()?.invoke(messenger)
            }
        }

        override fun onServiceConnected(name: ComponentName?, serviceIn: IBinder) {
            Log.d(TAG, "onServiceConnected")
            // The Messenger is set before the queue is drained, so a request made while draining
            // is sent at once instead of being queued.
            serverMessenger = Messenger(serviceIn)
            serverMessenger?.let {
                executePendingRequest(it)
            }
        }

        // Clears pending requests and reports the disconnect. Unbinding last resets isBound, so
        // the next getSurfacePackage binds again.
        override fun onServiceDisconnected(name: ComponentName?) {
            Log.i(TAG, "onServiceDisconnected")
            serverMessenger = null
            requestQueue.clear()
            disconnectedConsumer?.invoke("onServiceDisconnected")
            doUnbindService(context)
        }

    }

    /**
     * Built when the public method is called, so a queued request carries the SurfaceViewInfo as
     * it was at that moment. surfaceHash becomes the request hash.
     */
    private fun createRequest(info: SurfaceViewInfo) = SuggestionViewRequest(
        hash = info.surfaceHash,
        itemId = item.id,
        surfaceViewInfo = info,
        viewSpec = viewSpec,
        maxCount = maxSuggestionCount,
        includedFilterList = includedIdList,
        excludeFilterList = excludedIdList
    )

    private var isBound = false
    /**
     * isBound becomes true right after the bindService call, so further calls return early until
     * doUnbindService resets it.
     */
    private fun doBindService(context: Context) {
        Log.d(TAG, "doBindService, isBound: $isBound")
        if (isBound) return
        Intent().also { intent ->
            intent.component = ComponentName(
                SERVICE_PKG,
                SERVICE_NAME
            )
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
        isBound = true
    }

    /**
     * An exception from unbindService is logged and not rethrown. Clearing serverMessenger makes
     * later requests queue until a new connection exists. The queue itself is left as is.
     */
    private fun doUnbindService(context: Context) {
        Log.d(TAG, "doUnbindService, isBound: $isBound")
        if (!isBound) return
        runCatching {
            context.unbindService(connection)
        }.exceptionOrNull()?.let {
            Log.e(TAG, "doUnbindService", it)
        }
        serverMessenger = null
        isBound = false
    }

    /**
     * Runs the closure now when connected, otherwise queues it.
     */
    private fun requestToServer(consumer: (Messenger) -> Unit) {
        serverMessenger?.let {
            consumer.invoke(it)
        } ?: run {
            requestQueue.offer(consumer)
        }
    }

    /**
     * Throws IllegalStateException for an invalid item before binding. The consumer is stored only
     * when the send actually runs, and it is reset to null if the send fails. A later call
     * replaces the stored consumer.
     */
    override fun getSurfacePackage(info: SurfaceViewInfo, consumer: (SurfaceControlViewHost.SurfacePackage, Int, Int) -> Unit) {
        Log.d(TAG, "getSurfacePackage, info: $info")
        if (!item.valid) {
            throw IllegalStateException("getSurfacePackage, item is not valid")
        }
        this@SurfacePackageUpdaterRemoteImpl.doBindService(context)
        val request = createRequest(info)
        requestToServer {
            runCatching {
                surfacePackageConsumer = consumer
                // request surface package
                val msg = SuggestionViewContracts.createMessage(10, request).apply {
                    replyTo = clientMessenger
                }
                it.send(msg)
            }.onFailure {
                if (it is RemoteException) {
                    Log.e(TAG, "getSurfacePackage, RemoteException")
                }
                surfacePackageConsumer = null
            }
        }
    }

    /**
     * Uses ==, so the equals of SuggestionViewConfig decides the result.
     */
    override fun isAlreadyConnected(config: SuggestionViewConfig): Boolean {
        return viewConfig == config
    }

    /**
     * Sends code 13 and unbinds only after the send succeeds. This method does not bind, so when
     * not connected the release waits in the queue until some later bind connects.
     */
    override fun onSurfacePackageReleased(info: SurfaceViewInfo) {
        Log.d(TAG, "onSurfacePackageReleased, info: $info")
        val request = createRequest(info)
        requestToServer {
            runCatching {
                // release surface package
                val msg = SuggestionViewContracts.createMessage(13, request).apply {
                    replyTo = clientMessenger
                }
                it.send(msg)
                doUnbindService(context)
            }.onFailure {
                if (it is RemoteException) {
                    Log.e(TAG, "onSurfacePackageReleased, RemoteException")
                }
            }
        }
    }

    /**
     * Sends code 12 for the given surface. Like release, it does not bind, so it is queued while
     * no service is connected.
     */
    override fun relayout(info: SurfaceViewInfo) {
        Log.d(TAG, "relayout, info: $info")
        val request = createRequest(info)
        requestToServer {
            runCatching {
                // relayout request
                val msg = SuggestionViewContracts.createMessage(12, request).apply {
                    replyTo = clientMessenger
                }
                it.send(msg)
            }.onFailure {
                if (it is RemoteException) {
                    Log.e(TAG, "relayout, RemoteException")
                }
            }
        }
    }


    /**
     * Each setter replaces the previous listener, and passing null removes it. Listeners read at
     * reply time, so setting one before getSurfacePackage makes sure early replies reach it.
     */
    override fun setOnClickListener(consumer: ((SuggestionData, Int) -> Unit)?) {
        clickedConsumer = consumer
    }

    override fun setOnDismissedListener(consumer: (() -> Unit)?) {
        dismissedConsumer = consumer
    }

    override fun setOnMotionEventListener(consumer: ((Int) -> Unit)?) {
        motionEventConsumer = consumer
    }

    override fun setOnDisconnectedListener(consumer: ((String) -> Unit)?) {
        disconnectedConsumer = consumer
    }

    override fun setOnLayoutChangedListener(consumer: ((Int, Int) -> Unit)?) {
        layoutChangedConsumer = consumer
    }
}
