/*
 * Relays changes seen by a content observer on RunestoneContract.ICS_STATE_URI to a pool of
 * StateListener objects. Adding the first listener registers the observer, and removing the last
 * one unregisters it; both happen under the pool's lock. Both public calls launch that work on the
 * default dispatcher and return SUCCESS before the pool changes.
 */
package com.samsung.android.rubin.sdk.module.state.observer

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import com.samsung.android.rubin.sdk.common.RequireVelmelin
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.d
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver
import com.samsung.android.rubin.sdk.common.servicelocator.getMainLooper
import contract.RunestoneContract
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Implementation of StateObserver in V1.5.
 * For more information, refer to [StateObserver].
 */
@RequireVelmelin(version = "1.5")
class V15StateObserver : StateObserver, CoroutineScope {

    // Providers that look the module up in the service locator on every call
    private val ctx: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            // Each call of the lambda reads the module map again. A failed lookup or cast is
            // rethrown as NotRegisteredException, with an empty message if the cause had none.
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    private val logger: () -> VelmelinLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[VelmelinLogger::class.java] as VelmelinLogger
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    /**
     * A supervisor job, so one failed register or unregister coroutine does not cancel the others
     * or the scope.
     */
    private val pendingJobs = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = pendingJobs + Dispatchers.Default

    internal val velmelinICSObserver = object : ContentObserver(Handler(ctx.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            logger.d("ICS Called")
            uri?.let {
                // Only the exact text "true" counts as enabled, so "false", "TRUE" or any other
                // value notifies false. A null URI or a missing parameter notifies nobody.
                it.getQueryParameter("enabled")?.let { value ->
                    val isEnabled = value == "true"
                    // Copying the pool under the lock lets listeners run outside it, so a
                    // concurrent add or remove cannot disturb the loop.
                    val listeners = synchronized(listenerPool) { listenerPool.toList() }
                    logger.d("ICS Observer : $isEnabled, Pool count: ${listeners.size}")
                    listeners.forEach { listener -> listener.onChange(isEnabled) }
                }
            }
        }
    }

    private val listenerPool = arrayListOf<StateListener>()

    private fun register() {
        logger.d("Registering velmelin ics observer")
        ctx.getContentResolver()
            .registerContentObserver(
                RunestoneContract.ICS_STATE_URI,
                false,
                velmelinICSObserver
            )
    }

    private fun unregister() {
        logger.d("Unregistering velmelin ics observer")
        ctx.getContentResolver()
            .unregisterContentObserver(velmelinICSObserver)
    }

    override fun registerListener(listener: StateListener): ApiResult<Unit, CommonCode> =
        ApiResult.SUCCESS(
            launch {
                synchronized(listenerPool) {
                    // Registering only when the pool is empty keeps a single observer registration
                    // however many listeners join. The same listener added twice gets two entries
                    // and is notified twice.
                    if (listenerPool.isEmpty()) register()
                    listenerPool.add(listener)
                }
                return@launch
            }.let { },
            CommonCode
        )

    override fun unregisterListener(listener: StateListener): ApiResult<Unit, CommonCode> =
        ApiResult.SUCCESS(
            launch {
                synchronized(listenerPool) {
                    // This removes one entry, so a listener added twice needs two removals. The
                    // unregister below also runs when the pool was already empty.
                    listenerPool -= listener
                    if (listenerPool.isEmpty()) unregister()
                }
            }.let {},
            CommonCode
        )
}
