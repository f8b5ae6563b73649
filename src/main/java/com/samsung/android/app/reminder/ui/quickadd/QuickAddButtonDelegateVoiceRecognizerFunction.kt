/*
 * Wraps a bound QuickAddButtonDelegate as both a one-argument function reference and a Callable,
 * so the same check can run as a function or through an executor. Both paths end in call(), which
 * returns true when the delegate reports support. Otherwise it returns true only when the device
 * is not a tablet, isChina is false and the language pack check does not return 3.
 */
package com.samsung.android.app.reminder.ui.quickadd

import com.samsung.android.app.reminder.ui.list.main.MainListActivity
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import app.speech.SpeechEnvironment

internal class QuickAddButtonDelegateVoiceRecognizerFunction(boundReceiver: Any?) :
    FunctionReferenceImpl(
        1, boundReceiver, QuickAddButtonDelegate::class.java, "shouldUseSviVoiceRecordingIcon",
        "shouldUseSviVoiceRecordingIcon(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
    ), (Continuation<*>) -> Any?, Callable<Any?> {

    /**
     * The continuation is ignored: the answer is computed synchronously and returned as a Boolean,
     * never as a suspension marker.
     */
    override fun invoke(continuation: Continuation<*>): Any? = call()

    /** The same answer for CoroutineUtils.executeAndReturnCallable, which runs it off the main thread. */
    override fun call(): Any {
        val receiver = this.receiver as QuickAddButtonDelegate
        val useSviIcon: Boolean
        if (!receiver.isSviVoiceRecordingSupported()) {
            val activity: MainListActivity = receiver.activity
            // Any one of the three conditions is enough to make the result false.
            useSviIcon = !(FeatureUtils2.isTablet() || FeatureUtils2.isChina() || SpeechEnvironment.checkLanguagePack(activity) == 3)
        } else {
            useSviIcon = true
        }
        return useSviIcon
    }
}
