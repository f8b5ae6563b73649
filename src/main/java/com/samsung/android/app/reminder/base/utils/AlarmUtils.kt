/*
 * Collects unrelated helpers: Firebase library-version component factories, screen and event
 * logging calls, LocalBroadcastManager wrappers, and a translator from Compose ImeOptions to a
 * platform EditorInfo. Each broadcast wrapper logs the operation under the LocalBroadcast tag and
 * then calls logCaller. In debuggable apps, logCaller walks the current stack to report who called
 * the wrapper. updateEditorInfo builds imeOptions and inputType in stages, and later steps OR
 * extra bits onto values chosen earlier, so the order of its blocks matters.
 */
package com.samsung.android.app.reminder.base.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.os.Build
import android.view.inputmethod.DeleteGesture
import android.view.inputmethod.DeleteRangeGesture
import android.view.inputmethod.InsertGesture
import android.view.inputmethod.JoinOrSplitGesture
import android.view.inputmethod.RemoveSpaceGesture
import android.view.inputmethod.SelectGesture
import android.view.inputmethod.SelectRangeGesture
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.intl.LocaleList
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.components.Component
import app.log2.AppLogger
import app.util.logging.LogUtil
import com.google.firebase.platforminfo.LibraryVersionComponent
import app.keyguard.PageViewBuilder
import app.keyguard.PairEventSender
import app.keyguard.ParamsEventSender
import java.lang.invoke.MethodHandles
import java.util.HashMap
import java.util.Optional

object AlarmUtils {

// Name of the class holding these functions, used to skip its own frames in the stack trace
private val callerClassName: String = MethodHandles.lookup().lookupClass().name

/**
 * The library-version component that Firebase registers for a name and version.
 */
@JvmStatic
fun createAnalyticsComponent(name: String, version: String): Component<*> {
    return LibraryVersionComponent.create(name, version)
}

/**
 * The library-version component whose version is read from the Context when the component is
 * built.
 */
@JvmStatic
fun createContextComponent(category: String, config: LibraryVersionComponent.VersionExtractor<Context>): Component<*> {
    return LibraryVersionComponent.fromContext(category, config)
}

/**
 * Logs the screen ID and event under the SACalendar tag; setSaLogWithDetail also logs the detail
 * and stores it under the det key.
 */
@JvmStatic
fun setSaLog(screenID: String, eventLog: String) {
    LogUtil.logInfo("SACalendar", "set SALog screenID = $screenID EventLog = $eventLog")
    Optional.empty<Any>().ifPresent(PairEventSender(screenID, eventLog))
}

@JvmStatic
fun setSaLogWithDetail(screenID: String, eventLog: String, details: String) {
    LogUtil.logInfo("SACalendar", StringBuilder("set SALog screenID = ").append(screenID).append(" EventLog = ").append(eventLog).append(" Detail = ").append(details).toString())
    val params = HashMap<String, String>()
    params["det"] = details
    Optional.empty<Any>().ifPresent(ParamsEventSender(screenID, eventLog, params))
}

@JvmStatic
fun setScreenFlow(screenID: String) {
    LogUtil.logInfo("SACalendar", "set ScreenFlow  screenID = $screenID")
    Optional.empty<Any>().ifPresent(PageViewBuilder(screenID))
}

@JvmStatic
fun logCaller(context: Context) {
    // Bit 2 of applicationInfo.flags is the platform's debuggable flag, so the stack walk and its
    // cost happen only in debuggable builds.
    if ((context.applicationInfo.flags and 2) != 0) {
        val stack = Thread.currentThread().stackTrace
        // The walk starts at index 2 and then skips every frame whose class equals
        // callerClassName, so it passes over logCaller and the wrapper that called it; the frame
        // it logs is the first one outside this object.
        var index = 2
        while (callerClassName == stack[index].className) index++
        val line = stack[index].lineNumber
        AppLogger.logDebug(
            "LocalBroadcast",
            StringBuilder(" - caller : ").append(stack[index].className).append(", ").append(stack[index].methodName).append(", line ")
                .append(line).toString()
        )
    }
}

@JvmStatic
fun registerLocalReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
    AppLogger.logDebug("LocalBroadcast", "register() : $receiver,$filter")
    logCaller(context)
    LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
}

@JvmStatic
fun sendLocalBroadcastAction(context: Context?, action: String) {
    AppLogger.logDebug("LocalBroadcast", "send() : $action")
    if (context == null) {
        AppLogger.logError("LocalBroadcast", "send() : context is null!!")
        return
    }
    logCaller(context)
    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent().setAction(action))
}

/**
 * Returns false for a null context without sending; otherwise it returns LocalBroadcastManager's
 * result, which is true only when at least one registered receiver matched the intent.
 */
@JvmStatic
fun sendLocalBroadcast(context: Context?, intent: Intent): Boolean {
    AppLogger.logDebug("LocalBroadcast", "send() : $intent")
    if (context != null) {
        logCaller(context)
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
    AppLogger.logError("LocalBroadcast", "send() : context is null!!")
    return false
}

@JvmStatic
fun unregisterLocalReceiver(context: Context, receiver: BroadcastReceiver) {
    AppLogger.logDebug("LocalBroadcast", "unregister() : $receiver")
    logCaller(context)
    LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
}

/**
 * Fills info from the Compose field options, the current text and a packed selection, in a fixed
 * order: action, hint locales, input type, multi-line and capitalization flags, selection and
 * surrounding text, then stylus handwriting.
 */
@JvmStatic
fun updateEditorInfo(
    info: EditorInfo,
    value: CharSequence,
    selection: Long,
    imeOptions: ImeOptions
) {
    val imeAction = imeOptions.imeAction
    val keyboardType = imeOptions.keyboardType
    val singleLine = imeOptions.singleLine

    // Default depends on singleLine: a single-line field gets 6, the same value as Done, and a
    // multi-line field gets 0.
    info.imeOptions = when (imeAction) {
        ImeAction.Default -> if (!singleLine) 0 else 6
        ImeAction.None -> 1
        ImeAction.Go -> 2
        ImeAction.Next -> 5
        ImeAction.Previous -> 7
        ImeAction.Search -> 3
        ImeAction.Send -> 4
        ImeAction.Done -> 6
        else -> throw IllegalStateException("invalid ImeAction")
    }

    // The hint locales go to the platform EditorInfo as a platform LocaleList.
    val hintLocales = imeOptions.hintLocales
    if (hintLocales != null && hintLocales != LocaleList.Empty) {
        info.hintLocales = android.os.LocaleList(*hintLocales.map { it.platformLocale }.toTypedArray())
    }

    info.inputType = when{
        keyboardType == KeyboardType.Text -> 1
        keyboardType == KeyboardType.Ascii -> {
            // Ascii keeps the plain text input type 1 but sets the top bit of imeOptions, which is
            // why it needs its own branch here.
            info.imeOptions = info.imeOptions or Integer.MIN_VALUE
            1
        }
        keyboardType == KeyboardType.Number -> 2
        keyboardType == KeyboardType.Phone -> 3
        keyboardType == KeyboardType.Uri -> 17
        keyboardType == KeyboardType.Email -> 33
        keyboardType == KeyboardType.Password -> 129
        keyboardType == KeyboardType.NumberPassword -> 18
        keyboardType == KeyboardType.Decimal -> 8194
        else -> throw IllegalStateException("Invalid Keyboard Type")
    }

    // The test looks only at bit 1, so Text, Ascii, Phone, Uri, Email and Password (1, 3, 17, 33,
    // 129) pass, while Number, NumberPassword and Decimal (2, 18, 8194) do not; for example a
    // multi-line Email field becomes 33 or 131072 = 131105.
    if (!singleLine && (info.inputType and 1) == 1) {
        info.inputType = info.inputType or 131072
        if (imeOptions.imeAction == ImeAction.Default) {
            // Only multi-line fields that keep the Default action get 0x40000000 added to
            // imeOptions.
            info.imeOptions = info.imeOptions or 1073741824
        }
    }

    if ((info.inputType and 1) == 1) {
        when (imeOptions.capitalization) {
            KeyboardCapitalization.Characters -> info.inputType = info.inputType or 4096
            KeyboardCapitalization.Words -> info.inputType = info.inputType or 8192
            KeyboardCapitalization.Sentences -> info.inputType = info.inputType or 16384
        }

        if (imeOptions.autoCorrect) {
            info.inputType = info.inputType or 32768
        }
    }

    val long = TextRange.Zero
    // Selection is packed as start in the high 32 bits and end in the low 32 bits
    info.initialSelStart = (selection shr 32).toInt()
    info.initialSelEnd = (selection and 0xFFFFFFFF).toInt()
    // The whole value is passed as surrounding text starting at offset 0, so the selection offsets
    // index directly into it.
    info.setInitialSurroundingSubText(value, 0)
    // Added after every branch that sets imeOptions, so no case can drop this bit.
    info.imeOptions = info.imeOptions or 33554432

    // Password and NumberPassword fields turn stylus handwriting off, and every other type turns
    // it on. The choice is written both through the EditorInfo setter and as a boolean in extras,
    // and extras is created first when it is null.
    if (keyboardType == KeyboardType.Password || keyboardType == KeyboardType.NumberPassword) {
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

        // Stylus handwriting gestures the text field handles (Android 14 and later).
        if (Build.VERSION.SDK_INT >= 34) {
            // Previews are offered only for the four select and delete gestures, a subset of the
            // seven supported ones.
            info.supportedHandwritingGestures = listOf(
                SelectGesture::class.java, DeleteGesture::class.java, SelectRangeGesture::class.java,
                DeleteRangeGesture::class.java, JoinOrSplitGesture::class.java, InsertGesture::class.java,
                RemoveSpaceGesture::class.java
            )
            info.supportedHandwritingGesturePreviews = setOf(
                SelectGesture::class.java, DeleteGesture::class.java, SelectRangeGesture::class.java,
                DeleteRangeGesture::class.java
            )
        }
    }
}
}
