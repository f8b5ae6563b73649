/*
 * Handles quick-add clicks: either the add-reminder button, which chooses a voice-input path, or a
 * plain callback that receives the clicked view id. The button path first logs the tap and filters
 * repeat taps, then closes any open quick-add sheet and resets the delegate. From there it either
 * launches a system recognizer activity for a result, runs the retry action directly, or starts
 * the in-app speech helper. The in-app path asks for the microphone permission first if needed,
 * and QuickAddPermissionListener then finishes the same start sequence.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import app.analytics.SamsungAnalyticsHelper
import app.ui.click.ClickGuard
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.list.main.BaseMainListFragment
import app.device.DeviceFeature
import app.permission.PermissionRequester
import app.widget.category.PlaceUtils
import app.speech.SpeechEnvironment
import app.speech.SpeechRecognitionHelper

/** [kind] 0 handles the add reminder button; any other kind forwards the clicked view id. */
internal class QuickAddClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val delegate = target as QuickAddButtonDelegate
                val buttonView = delegate.quickAddLayout
                // Logging comes before the guard, so ignored repeat taps are logged too.
                SamsungAnalyticsHelper.logEventInternal(buttonView.context, R.string.screen_main, R.string.event_main_add_reminder, null, null)
                if (ClickGuard.isDoubleClick(400L) || delegate.sheetShowing) {
                    return
                }
                if (delegate.isQuickAddVisible) {
                    val quickAddFragment = delegate.quickAddFragment
                    quickAddFragment?.dismiss(true)
                }
                val listHolder = delegate.activity
                val fragment = listHolder.listFragment
                (fragment as BaseMainListFragment).registerAddReminderReceiver()
                delegate.reset()
                val context = buttonView.context
                val clearTitle = ClearTitleLambda(delegate)
                val enterAction = RetryAction(delegate)
                val deferredAction = DeferredAction(delegate, 0)
                // Any one of these three conditions sends input to an external recognizer activity
                // instead of the in-app helper.
                if (DeviceFeature.isEnabled() || SpeechEnvironment.isNativeAiDisabled() ||
                    SpeechEnvironment.checkLanguagePack(context) == 3
                ) {
                    val activity = delegate.activity
                    // The result returns through the activity's result callback under request code
                    // 60001, so nothing more runs here.
                    PlaceUtils.startActivityForResultSafely(delegate.activity, QuickAddButtonDelegate.createRecognizeIntent(delegate.isVoiceLocaleSupported()), 60001)
                    return
                }
                // For language pack state 2, the retry action runs and the speech helper is not
                // initialised.
                if (SpeechEnvironment.checkLanguagePack(context) == 2) {
                    enterAction.invoke()
                } else {
                    // The helper is initialised before the permission check, so both the granted
                    // and the requested branches start the same configured helper.
                    SpeechRecognitionHelper.getInstance().init(context, VoiceRecognitionListener(enterAction, deferredAction, delegate))
                    val hasRecordAudioPermission =
                        buttonView.context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                    if (!hasRecordAudioPermission) {
                        val permissionListener = QuickAddPermissionListener(delegate, clearTitle)
                        val request = PermissionRequester.create(buttonView.context)
                        request.addPendingPermission(Manifest.permission.RECORD_AUDIO)
                        (request.target as PermissionRequester).resultCallback = permissionListener
                        // Recognition starts later, in QuickAddPermissionListener.onResult, not in
                        // this call.
                        request.requestPermissions()
                    } else {
                        // prepare must come before startRecognize, and clearTitle runs after them,
                        // matching the order in the permission listener.
                        SpeechRecognitionHelper.getInstance().prepare()
                        SpeechRecognitionHelper.getInstance().startRecognize(context)
                        clearTitle.invoke()
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val clickHandler = target as (Int) -> Unit
                // Throws if the view is null.
                clickHandler(view!!.id)
            }
        }
    }
}
