/*
 * Hosts the cover quick-add screen and ties its lifetime to a QuickAddCoverDelegate. onCreate
 * builds the delegate and subscribes to QuickAddSubjects.repeatSubject on the main thread so
 * events finish the screen. It also applies cutout insets and sets QuickAddFlags.enabled to false.
 * onDestroy undoes this: it stops active speech recognition, disposes the model's subscriptions,
 * cancels the prediction scope, clears this screen's subscriptions and sets the flag back to true.
 * The fold-state listener is registered only between onStart and onStop. Voice recognizer results
 * return through onActivityResult into the delegate.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import android.view.WindowInsets
import android.widget.ImageView
import network.ComponentBaseActivity
import kotlinx.coroutines.cancel
import com.samsung.android.view.SemWindowManager
import quickadd.cover.QuickAddCoverDelegate
import app.insets.CommonInsetsUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import app.speech.SpeechEnvironment
import app.speech.SpeechRecognitionHelper
import app.ui.actions.TaskRunnable as QuickAddViewTask
import app.util.logging.LogUtil

class QuickAddCoverActivity : ComponentBaseActivity() {

    /**
     * Created once per activity, so the same instance can be registered in onStart and
     * unregistered in onStop.
     */
    val foldStateListener: FoldStateListener = FoldStateListener(this)

    /**
     * Holds the repeatSubject subscription. clear() in onDestroy disposes it but keeps the
     * container usable.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Assigned in onCreate. onActivityResult, onResume and onDestroy read it, so reaching them
     * first would throw UninitializedPropertyAccessException.
     */
    lateinit var viewDelegate: QuickAddCoverDelegate

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val viewDelegate2 = viewDelegate
        var str: String? = null
        // Voice state is turned off for any result of the recognizer request, even a cancelled
        // one.
        if (requestCode == 60001) {
            viewDelegate2.updateVoiceState(false)
            // -1 is Activity.RESULT_OK, so only a completed recognition feeds text into the field.
            if (resultCode == -1) {
                // A result flagged isSamsungVoice carries one string in its own extra. Otherwise
                // the first candidate of EXTRA_RESULTS wins, so ["buy milk", "by milk"] gives "buy
                // milk".
                if (data?.getBooleanExtra("isSamsungVoice", false) == true) {
                    str = data.getStringExtra("samsung.honeyboard.extra.RESULTS")
                } else {
                    val results = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                    // Null data or an empty candidate list is logged and leaves the field
                    // untouched.
                    if (results.isNullOrEmpty()) {
                        LogUtil.logInfo("QuickAddCoverDelegate", "REQUEST_CODE_VOICE_RECOGNIZER: cannot find EXTRA_RESULTS")
                        return
                    }
                    str = results[0]
                }
                // The single-string extra may be absent, leaving str null, and then nothing is
                // set.
                if (str != null) {
                    viewDelegate2.setResultText(str, false)
                }
            }
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // Insets are recomputed after rotation or resizing so the cutout padding matches the new
        // window.
        CommonInsetsUtils.setStatusBarWindowInsetsWithIme(this, consumer = InsetsPaddingConsumer(this), systemBarsType = WindowInsets.Type.displayCutout(), imeType = 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558417)
        viewDelegate = QuickAddCoverDelegate(this)
        (findViewById<View>(2131362096) as ImageView).setOnClickListener(BackClickListener(this))
        val events = QuickAddSubjects.repeatSubject.observeOn(AndroidSchedulers.mainThread())
        val finishAction = FinishActivityAction(this)
        val observer: io.reactivex.disposables.Disposable = events.subscribe(
            ResultConsumer(finishAction),
            Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
        )
        this.disposables.add(observer)
        CommonInsetsUtils.setStatusBarWindowInsetsWithIme(this, consumer = InsetsPaddingConsumer(this), systemBarsType = WindowInsets.Type.displayCutout(), imeType = 0)
        // Stays false for as long as this screen exists and is restored in onDestroy.
        QuickAddFlags.enabled = false
    }

    override fun onDestroy() {
        super.onDestroy()
        val viewDelegate2 = viewDelegate
        val speechHelperProvider = SpeechRecognitionHelper.sharedState
        // Recognition is stopped only when a recognizer exists and is still running.
        if (SpeechRecognitionHelper.instance?.recognizer != null && SpeechRecognitionHelper.isRecognizing) {
            speechHelperProvider.getInstance().stopRecognize(true)
        }
        val quickAddPresenter = viewDelegate2.presenter
        if (quickAddPresenter != null) {
            (quickAddPresenter.model as QuickAddModelImpl).disposables.dispose()
            val deferredSuggestionEventHelper = quickAddPresenter.view.suggestionHelper
            if (deferredSuggestionEventHelper != null) {
                deferredSuggestionEventHelper.autoPrediction.scope.cancel(null)
            }
        }
        this.disposables.clear()
        QuickAddFlags.enabled = true
    }

    override fun onResume() {
        super.onResume()
        val viewDelegate2 = viewDelegate
        // Speech deferred by the delegate starts on return only if nothing is active and the
        // language pack check returns 1. The pending flag is then cleared so it starts once.
        if (!viewDelegate2.isActive && viewDelegate2.speechPending && SpeechEnvironment.checkLanguagePack(
                viewDelegate2.activity
            ) == 1
        ) {
            viewDelegate2.updateVoiceState(true)
            viewDelegate2.speechPending = false
        }
        // Reset so the pending-speech check can pass on the next resume.
        if (viewDelegate2.isActive) {
            viewDelegate2.isActive = false
        }
        val quickAddPresenter = viewDelegate2.presenter
        if (quickAddPresenter != null) {
            val presenterView = quickAddPresenter.view
            // The task runs on the root view 200 ms after resume, giving the layout time to
            // settle.
            presenterView.rootView.postDelayed(
                QuickAddViewTask(presenterView, 1),
                200L
            )
        }
    }

    override fun onStart() {
        super.onStart()
        SemWindowManager.getInstance().registerFoldStateListener(this.foldStateListener, null)
    }

    override fun onStop() {
        super.onStop()
        SemWindowManager.getInstance().unregisterFoldStateListener(this.foldStateListener)
    }

    companion object {
        /** Request code of the voice recognizer this screen starts (and reads back in onActivityResult). */
        const val DEFAULT_REQUEST = 60001
    }
}
