package com.samsung.android.app.reminder.base.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.text.W0_2
import components.ComponentDependency
import components.ConstantFactory
import components.RegisteredComponent
import localbroadcast.LocalBroadcaster
import log.AppLogger
import app.util.logging.LogUtil
import platforminfo.LibraryVersionInfo
import platforminfo.VersionComponentFactory
import platforminfo.VersionReader
import app.keyguard.PageViewBuilder
import app.keyguard.PairEventSender
import app.keyguard.ParamsEventSender
import java.lang.invoke.MethodHandles
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Optional

// Name of the class holding these functions, used to skip its own frames in the stack trace
private val callerClassName: String = MethodHandles.lookup().lookupClass().name

fun createAnalyticsComponent(name: String, version: String): RegisteredComponent {
    val libraryVersion = LibraryVersionInfo(name, version)
    val extraInterfaces = arrayOf<Class<*>>()
    val providedInterfaces = HashSet<Class<*>>()
    val dependencies = HashSet<ComponentDependency>()
    val publishedEvents = HashSet<Class<*>>()
    providedInterfaces.add(LibraryVersionInfo::class.java)
    Collections.addAll(providedInterfaces, *extraInterfaces)
    val factory = ConstantFactory(libraryVersion)
    // The sets are copied into new HashSets, so later changes to the local sets do not reach the
    // component.
    return RegisteredComponent(HashSet(providedInterfaces), HashSet(dependencies), 0, 1, factory, publishedEvents)
}

fun createContextComponent(category: String, config: VersionReader): RegisteredComponent {
    val extraInterfaces = arrayOf<Class<*>>()
    val providedInterfaces = HashSet<Class<*>>()
    val dependencies = HashSet<ComponentDependency>()
    val publishedEvents = HashSet<Class<*>>()
    providedInterfaces.add(LibraryVersionInfo::class.java)
    for (extra in extraInterfaces) {
        androidx.work.impl.utils.futures.a_2.d(extra, "Null interface")
    }
    Collections.addAll(providedInterfaces, *extraInterfaces)
    val contextDependency = ComponentDependency(1, 0, Context::class.java)
    // A component may not depend on an interface it provides itself. The Context dependency is
    // checked against the provided set before it is added.
    if (providedInterfaces.contains(contextDependency.anInterface)) {
        throw IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.")
    }
    dependencies.add(contextDependency)
    val factory = VersionComponentFactory(category, config)
    return RegisteredComponent(HashSet(providedInterfaces), HashSet(dependencies), 0, 1, factory, publishedEvents)
}

fun setSaLog(screenID: String, eventLog: String) {
    LogUtil.logInfo("SACalendar", "set SALog screenID = $screenID EventLog = $eventLog")
    Optional.empty<Any>().ifPresent(PairEventSender(screenID, eventLog))
}

fun setSaLogWithDetail(screenID: String, eventLog: String, details: String) {
    LogUtil.logInfo("SACalendar", androidx.appcompat.util.d_2.b("set SALog screenID = ", screenID, " EventLog = ", eventLog, " Detail = ").append(details).toString())
    val params = HashMap<String, String>()
    params["det"] = details
    Optional.empty<Any>().ifPresent(ParamsEventSender(screenID, eventLog, params))
}

fun setScreenFlow(screenID: String) {
    LogUtil.logInfo("SACalendar", "set ScreenFlow  screenID = $screenID")
    Optional.empty<Any>().ifPresent(PageViewBuilder(screenID))
}

/**
 * Logs only when ApplicationInfo.FLAG_DEBUGGABLE (2) is set.
 */
fun logCaller(context: Context) {
    if ((context.applicationInfo.flags and 2) != 0) {
        val stack = Thread.currentThread().stackTrace
        var index = 2
        // Skips frames that belong to this file's class, so the logged frame is the first caller
        // outside it.
        while (callerClassName == stack[index].className) index++
        val line = stack[index].lineNumber
        AppLogger.logDebug(
            "LocalBroadcast",
            androidx.appcompat.util.d_2.b(" - caller : ", stack[index].className, ", ", stack[index].methodName, ", line ")
                .append(line).toString()
        )
    }
}

fun registerLocalReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
    AppLogger.logDebug("LocalBroadcast", "register() : $receiver,$filter")
    logCaller(context)
    LocalBroadcaster.getInstance(context).registerReceiver(receiver, filter)
}

fun sendLocalBroadcastAction(context: Context?, action: String) {
    AppLogger.logDebug("LocalBroadcast", "send() : $action")
    // A null context is logged and the broadcast is dropped.
    if (context == null) {
        AppLogger.logError("LocalBroadcast", "send() : context is null!!")
        return
    }
    logCaller(context)
    LocalBroadcaster.getInstance(context).sendBroadcast(Intent().setAction(action))
}

/**
 * Returns false for a null context. Otherwise it returns the LocalBroadcaster result.
 */
fun sendLocalBroadcast(context: Context?, intent: Intent): Boolean {
    AppLogger.logDebug("LocalBroadcast", "send() : $intent")
    if (context != null) {
        logCaller(context)
        return LocalBroadcaster.getInstance(context).sendBroadcast(intent)
    }
    AppLogger.logError("LocalBroadcast", "send() : context is null!!")
    return false
}

fun unregisterLocalReceiver(context: Context, receiver: BroadcastReceiver) {
    AppLogger.logDebug("LocalBroadcast", "unregister() : $receiver")
    logCaller(context)
    LocalBroadcaster.getInstance(context).unregisterReceiver(receiver)
}

fun updateEditorInfo(
    info: EditorInfo,
    value: CharSequence,
    selection: Long,
    imeOptions: androidx.compose.ui.text.input.n_2
) {
    val imeAction = imeOptions.e
    val keyboardType = imeOptions.d
    val singleLine = imeOptions.a

    // Results are EditorInfo IME_ACTION constants. A value of 1 becomes IME_ACTION_DONE (6) for
    // single-line fields and IME_ACTION_UNSPECIFIED (0) otherwise. Values outside 0 to 7 throw.
    info.imeOptions = when (imeAction) {
        1 -> if (!singleLine) 0 else 6
        0 -> 1
        2 -> 2
        6 -> 5
        5 -> 7
        3 -> 3
        4 -> 4
        7 -> 6
        else -> throw IllegalStateException("invalid ImeAction")
    }

    androidx.compose.foundation.text.input.internal.S_2.a.a(info, imeOptions.f)

    // Results are InputType values. For example, 33 is TYPE_CLASS_TEXT plus
    // TYPE_TEXT_VARIATION_EMAIL_ADDRESS (0x20), and 8194 is TYPE_CLASS_NUMBER plus
    // TYPE_NUMBER_FLAG_DECIMAL (0x2000). Unknown types throw.
    info.inputType = when{
        keyboardType == 1 -> 1
        keyboardType == 2 -> {
            // Integer.MIN_VALUE is IME_FLAG_FORCE_ASCII (0x80000000).
            info.imeOptions = info.imeOptions or Integer.MIN_VALUE
            1
        }
        keyboardType == 3 -> 2
        keyboardType == 4 -> 3
        keyboardType == 5 -> 17
        keyboardType == 6 -> 33
        keyboardType == 7 -> 129
        keyboardType == 8 -> 18
        keyboardType == 9 -> 8194
        else -> throw IllegalStateException("Invalid Keyboard Type")
    }

    // Applies when the low bit of inputType is set, as with TYPE_CLASS_TEXT. It adds
    // TYPE_TEXT_FLAG_MULTI_LINE, and for action 1 it adds IME_FLAG_NO_ENTER_ACTION.
    if (!singleLine && (info.inputType and 1) == 1) {
        info.inputType = info.inputType or 131072
        if (imeOptions.e == 1) {
            info.imeOptions = info.imeOptions or 1073741824
        }
    }

    if ((info.inputType and 1) == 1) {
        // 4096, 8192 and 16384 are the CAP_CHARACTERS, CAP_WORDS and CAP_SENTENCES flags. 32768 is
        // TYPE_TEXT_FLAG_AUTO_CORRECT.
        when (imeOptions.b) {
            1 -> info.inputType = info.inputType or 4096
            2 -> info.inputType = info.inputType or 8192
            3 -> info.inputType = info.inputType or 16384
        }

        if (imeOptions.c) {
            info.inputType = info.inputType or 32768
        }
    }

    val long = W0_2.c
    // Selection is packed as start in the high 32 bits and end in the low 32 bits
    info.initialSelStart = (selection shr 32).toInt()
    // For example, 0x0000000300000007 gives start 3 and end 7.
    info.initialSelEnd = (selection and 0xFFFFFFFF).toInt()
    info.setInitialSurroundingSubText(value, 0)
    // 33554432 is IME_FLAG_NO_FULLSCREEN, which is added in every case.
    info.imeOptions = info.imeOptions or 33554432

    // Types 7 and 8 map to password input types, so stylus handwriting is turned off for them. The
    // flag is written through both the setter and the compat extras key.
    if (keyboardType == 7 || keyboardType == 8) {
        info.setStylusHandwritingEnabled(false)
        if (info.extras == null) {
            info.extras = Bundle()
        }
        info.extras.putBoolean("androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED", false)
    } else {
        info.setStylusHandwritingEnabled(true)
        if (info.extras == null) {
            info.extras = Bundle()
        }
        info.extras.putBoolean("androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED", true)

        androidx.compose.foundation.text.input.internal.C_2.a.a(info)
    }
}
