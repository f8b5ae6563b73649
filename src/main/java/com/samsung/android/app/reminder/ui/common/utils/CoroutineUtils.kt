package com.samsung.android.app.reminder.ui.common.utils

import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.log2.Logger2
import app.util4.ExceptionLog
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.function.Consumer
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Every launch in this file runs on mainScope, which is never cancelled, so queued work still runs
 * after the caller is gone unless it checks its own state.
 */
object CoroutineUtils {
    // Scope for work that is not bound to a lifecycle owner
    private val mainScope = MainScope()

    fun runAfterUiReady(
        activity: ComponentActivity,
        transitionTimeOut: Long,
        debounceDelay: Long,
        action: Runnable,
    ) {
        activity.lifecycleScope.launch {
            try {
                activity.awaitAfterEnterTransitions(transitionTimeOut)
                // The debounce delay only starts after the transition wait ends, so the total wait
                // can be up to transitionTimeOut plus debounceDelay before the resume check.
                delay(debounceDelay)
                activity.awaitResumed()
            } catch (e: Exception) {
                ExceptionLog.logException(e, "awaitUiReady ", "CoroutineUtils")
            }
            // The UI-ready checks run even when a wait threw, so a timeout or failure still lets
            // the action fire if the activity is resumed and alive.
            if (!activity.isFinishing &&
                !activity.isDestroyed &&
                (activity.lifecycle as LifecycleRegistry).currentState.isAtLeast(Lifecycle.State.RESUMED)
            )
                action.run()
        }
    }

    private suspend fun ComponentActivity.awaitAfterEnterTransitions(timeout: Long) {
        // A timeout returns null instead of throwing, so a decor view that never draws only holds
        // things up for timeout ms; for example, 500 gives up after half a second.
        withTimeoutOrNull(timeout) {
            withContext(Dispatchers.Main) {
                val decorView: View = window?.decorView ?: return@withContext
                if (!decorView.viewTreeObserver.isAlive) return@withContext
                // A zero-sized decor view has not been laid out yet, so being shown is not enough
                // on its own to skip the wait.
                if (decorView.isShown && decorView.height > 0 && decorView.width > 0)
                    return@withContext // 已经可见且高度大于0，无需等待
                suspendCancellableCoroutine<Unit> { cont ->
                    // 预绘制监听器，当视图树准备好绘制时触发
                    val listener =
                        PreDrawResumeListener(decorView, cont)
                    try {
                        decorView.viewTreeObserver.addOnPreDrawListener(listener)
                    } catch (e: Exception) {
                        // If the listener cannot be registered, resuming right away keeps the
                        // coroutine from hanging until the timeout.
                        if (cont.isActive) cont.resume(Unit)
                    }
                    // 协程取消时自动移除监听器
                    cont.invokeOnCancellation { PreDrawListenerRemover(decorView, listener).invoke(it) }
                }
            }
        }
    }

    // Suspends until the activity reaches the RESUMED state
    private suspend fun ComponentActivity.awaitResumed() {
        val activityLifecycle = lifecycle
        // Returning early matters because an observer added while already resumed gets ON_RESUME
        // replayed, and this path skips the observer completely.
        if (activityLifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        suspendCancellableCoroutine<Unit> { cont ->
            val observer = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        // The observer removes itself on the first resume so later resumes do not
                        // call into a finished continuation.
                        activityLifecycle.removeObserver(this)
                        if (cont.isActive) cont.resume(Unit)
                    }
                }
            }
            activityLifecycle.addObserver(observer)
            cont.invokeOnCancellation { activityLifecycle.removeObserver(observer) }
        }
    }


    /**
     * Executes the given action when the LifecycleOwner is at least at the given state.
     */
    @Suppress("unused")
    fun executeWhenLifecycleAtLeast(
        lifecycleOwner: LifecycleOwner,
        minState: Lifecycle.State,
        action: suspend CoroutineScope.() -> Unit,
    ) {
        lifecycleOwner.lifecycleScope.launch {
            // The action is cancelled whenever the owner drops below minState and started again
            // each time it climbs back, so it can run many times.
            lifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
                action()
            }
        }
    }

    fun executeInBackground(
        mainAction: (() -> Unit)?,
        errorHandler: ((Exception) -> Unit)?,
        delayMillis: Long?,
        backgroundAction: suspend () -> Unit,
    ) {
        // Launching on the main scope makes mainAction and errorHandler run on the main thread,
        // while the delay and backgroundAction run on IO.
        mainScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    if (delayMillis != null)
                        delay(delayMillis)
                    backgroundAction()
                }
                // mainAction runs only if backgroundAction did not throw; a failure goes to
                // errorHandler, and if that is null the exception is dropped.
                mainAction?.let { it() }
            } catch (e: Exception) {
                errorHandler?.let { it(e) }
            }
        }
    }

    // Java/Kotlin interoperability
    @JvmStatic
    fun executeWithDelayInBackgroundRunnable(delayMillis: Long, backgroundAction: Runnable) {
        executeInBackground(null, { Logger2.logErrorWithThrowable("CoroutineUtils", "Error in background execution", it) }, delayMillis) { backgroundAction.run() }
    }

    @JvmStatic
    fun executeInBackgroundRunnable(backgroundAction: Runnable) {
        executeInBackground(null, { Logger2.logErrorWithThrowable("CoroutineUtils", "Error in background execution", it) }, null) { backgroundAction.run() }
    }

    private fun executeAndReturn(
        onResult: Consumer<Any?>,
        onError: Consumer<Throwable>?,
        backgroundTask: suspend () -> Any?,
    ) {
        mainScope.launch {
            try {
                // 在 IO 线程执行后台任务
                val result = withContext(Dispatchers.IO) {
                    backgroundTask()
                }
                onResult.accept(result)
            } catch (e: Exception) {
                // Only Exception is caught, so an Error thrown by the task is not passed to
                // onError even though the parameter type is Throwable.
                onError?.accept(e)
            }
        }
    }


    @JvmStatic
    fun executeAndReturnCallable(
        backgroundTask: Callable<Any?>,
        onResult: Consumer<Any?>,
        onError: Consumer<Throwable>?,
    ) {
        executeAndReturn(onResult, onError) { backgroundTask.call() }
    }

    /**
     * Executes a non-suspending action on the main thread after a delay.
     */
    @JvmStatic
    fun executeWithDelayRunnable(delayMillis: Long, action: Runnable) {
        executeWithDelay(delayMillis) {
            action.run()
        }
    }

    /**
     * Runs the action on the main thread in the activity's lifecycle scope, so it is dropped if the
     * activity is destroyed first.
     */
    @JvmStatic
    fun runOnActivity(activity: ComponentActivity, action: Runnable) {
        activity.lifecycleScope.launch { action.run() }
    }

    /** Like runOnActivity, after delayMillis (0 runs it on the next main-thread turn). */
    @JvmStatic
    fun runDelayed(activity: ComponentActivity, delayMillis: Long, action: Runnable) {
        activity.lifecycleScope.launch {
            delay(delayMillis)
            action.run()
        }
    }

    /**
     * Executes a suspending action on the main thread after a delay.
     */
    fun executeWithDelay(
        delayMillis: Long,
        action: suspend () -> Unit,
    ) {
        mainScope.launch {
            try {
                delay(delayMillis)
                action()
            } catch (e: Exception) {
                Logger2.logErrorWithThrowable(
                    "CoroutineUtils", "Error in delayed execution", e
                )
            }
        }
    }

    /**
     * Executes a background task on specified dispatcher with Context reference. For use when
     * context is required but should be properly managed.
     *
     * @param dispatcher The coroutine dispatcher for background work
     * @param contextRef Weak reference to context if needed
     * @param backgroundTask Task to execute in background
     * @param onResult Callback with result and optional context
     */
    @JvmStatic
    fun executeWithWeakContext(
        dispatcher: CoroutineDispatcher,
        contextRef: WeakReference<Any>,
        backgroundTask: suspend () -> Any?,
        onResult: (Any, Any?) -> Unit,
    ) {
        mainScope.launch {
            try {
                val result = withContext(dispatcher) {
                    backgroundTask()
                }

                // Only proceed if context is still valid
                val context = contextRef.get() ?: return@launch

                // This switch is needed because the dispatcher given by the caller may not be
                // Main.
                withContext(Dispatchers.Main) {
                    onResult(context, result)
                }
            } catch (e: Exception) {
                Logger2.logErrorWithThrowable("CoroutineUtils", "Error in weak context execution", e)
            }
        }
    }



    /**
     * Emits a value to a callback after a delay.
     * 
     * @param delayMillis The delay duration in milliseconds
     * @param onResult Callback to consume the result
     * @param value The value to emit after the delay
     */
    fun emitWithDelay(
        delayMillis: Long,
        onResult: Consumer<Any?>,
        value: Any?,
    ) {
        mainScope.launch {
            try {
                delay(delayMillis)
                onResult.accept(value)
            } catch (e: Exception) {
                Logger2.logErrorWithThrowable(
                    "CoroutineUtils", "Error in delayed emission", e
                )
            }
        }
    }

}
