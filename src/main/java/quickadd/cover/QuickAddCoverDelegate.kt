/*
 * Drives the quick-add cover screen. When the launch intent asks for the widget quick-add type,
 * the constructor starts voice input through one of three routes: an external speech recognizer
 * activity, the language-pack fallback, or the in-process recognizer, which first needs
 * RECORD_AUDIO. Without that request it builds the editing views directly. initViews creates the
 * view, model and presenter together, and coverView stays null until it runs, so updateVoiceState
 * and setResultText do nothing before then. The companion builds the recognizer intent according
 * to whether the provider queried in isSystemLocaleSupported supports the system locale.
 */
package quickadd.cover

import android.content.Intent
import android.net.Uri
import android.view.View
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.quickadd.QuickAddCoverActivity
import com.samsung.android.app.reminder.ui.quickadd.QuickAddPresenter2 as QuickAddCoverViewImpl
import com.samsung.android.app.reminder.ui.quickadd.QuickAddModelImpl
import com.samsung.android.app.reminder.ui.quickadd.QuickAddPresenter
import app.device.DeviceFeature
import java.util.Locale
import location.CoordinatesConsumer
import app.reminder.calllog.LogUtils
import app.permission.PermissionRequester
import app.speech.SpeechEnvironment
import app.speech.SpeechRecognitionHelper
import app.widget.category.PlaceUtils

/**
 * QuickAddCoverActivity delegate implementation
 */
class QuickAddCoverDelegate {
    // ------------------------------------------------------------------
    // Dependencies
    // ------------------------------------------------------------------
    @JvmField val activity: QuickAddCoverActivity

    var isActive: Boolean

    /**
     * Set false at construction; VoiceFallbackAction sets it true before building views without
     * recording.
     */
    var speechPending: Boolean

    @JvmField var coverView: QuickAddCoverViewImpl? = null

    var presenter: QuickAddPresenter? = null

    var model: QuickAddModelImpl? = null

   // ------------------------------------------------------------------
   // Constructor
   // ------------------------------------------------------------------
    constructor(activity: QuickAddCoverActivity) {
        this.activity = activity
        speechPending = false
        isActive = true

        // Without this extra the voice path is skipped and the views are built with recording off.
        if (activity.intent.getBooleanExtra("WidgetCoverQuickAddType", false)) {
            val onCreateAfterBootAction = LaunchQuickAddCoverAction(this)
            val voiceFallbackAction = VoiceFallbackAction(this)
            val launchAction = RecordingViewsAction(this)

            if (DeviceFeature.isEnabled() || SpeechEnvironment.isNativeAiDisabled()) {
                val intent = createSpeechIntent(isSystemLocaleSupported())
                // Request code 60001 lets the activity match the recognizer's result; views are
                // not built on this route.
                PlaceUtils.startActivityForResultSafely(activity, intent, 60001)
                return
            }

            val statusCode = SpeechEnvironment.checkLanguagePack(activity)
            // Status 2 goes to the language-pack fallback and status 3 to the external recognizer;
            // any other status uses the in-process recognizer.
            if (statusCode == 2) {
                voiceFallbackAction.invoke()
                return
            }
            if (statusCode == 3) {
                val intent = createSpeechIntent(
                    isSystemLocaleSupported()
                )
                PlaceUtils.startActivityForResultSafely(activity, intent, 60001)
                return
            }

            // The listener is registered before the permission check, so it is already in place
            // whichever way the permission step goes.
            SpeechRecognitionHelper.getInstance().init(
                activity,
                VoiceRecognitionListener(
                    voiceFallbackAction,
                    onCreateAfterBootAction,
                    this
                )
            )

            // A value other than 0 (PackageManager.PERMISSION_GRANTED) means audio access is
            // missing, so recognition is left to the permission callbacks.
            if (activity.checkSelfPermission("android.permission.RECORD_AUDIO") != 0) {
                val requester = PermissionRequester.create(activity)
                requester.addPendingPermission("android.permission.RECORD_AUDIO")

                val onPermissionDenied = ItemsLoadedCallback(this, launchAction)
                (requester.target as PermissionRequester).resultCallback = onPermissionDenied
                (requester.target as PermissionRequester).requestListener = ActivityFinishCallback((this))
                (requester.target as PermissionRequester).resultHandler = CoordinatesConsumer((this))
                requester.requestPermissions()
                return
            }

            // With permission held, the recognizer is prepared before it starts, and
            // RecordingViewsAction runs after recognition has begun.
            SpeechRecognitionHelper.getInstance().prepare()
            SpeechRecognitionHelper.getInstance().startRecognize(activity)
            launchAction.invoke()
            return
        }
        initViews(false)
    }

        fun initViews(startRecording: Boolean) {
            // requireViewById throws if the layout has no quick_add_view_id view.
            val rootView: View = activity.requireViewById(R.id.quick_add_view_id)

            val coverView = QuickAddCoverViewImpl(activity, rootView, startRecording)
            this.coverView = coverView
            val model = QuickAddModelImpl(activity)
            this.model = model

            val intent: Intent = activity.getIntent()

            // The presenter receives the view and model just created, together with the activity's
            // launch intent.
            presenter = QuickAddPresenter(coverView, activity, model, intent)
        }


        /**
         * Turns the cover's voice input on (the recognizer is set up and started, and the voice
         * bars show) or off (back to editing). Does nothing before initViews has created the view.
         */
        fun updateVoiceState(enabled: Boolean) {
            val view = coverView ?: return
            if (enabled) {
                SpeechRecognitionHelper.getInstance().init(
                    activity,
                    VoiceRecognitionListener(VoiceFallbackAction(this), LaunchQuickAddCoverAction(this), this)
                )
                SpeechRecognitionHelper.getInstance().prepare()
                SpeechRecognitionHelper.getInstance().startRecognize(activity)
                // When enabling, the listener is re-created and recognition is started before the
                // view switches to mode 2.
                view.setMode(2)
            } else {
                view.setMode(3)
            }
        }

        fun setResultText(text: String?, inCallBook: Boolean) {
            val addPresenter = coverView
                ?: return
            // text must be non-null once a view exists, or this throws NullPointerException.
            val result = text!!
            // inCallBook picks mode 2, otherwise mode 4. The caret then goes after the last
            // character, e.g. index 8 for "buy milk".
            addPresenter.setMode(if (inCallBook) 2 else 4)
            addPresenter.editText.setText(result)
            addPresenter.editText.setSelection(result.length)
        }

        fun isSystemLocaleSupported(): Boolean {
            var isSupported = 0
            val uri = Uri.parse(
                "content://com.samsung.android.honeyboard.provider.VoiceLanguageListProvider/is_honeyvoice_locale_supported"
            )

            try {
                val cursor = activity.contentResolver.query(
                    uri, null as Array<String?>?, null,
                    null as Array<String?>?, null
                )
                if (cursor != null) {
                    cursor.use {
                        // Every row overwrites isSupported, so only the last row's value counts;
                        // with no rows it stays 0.
                        while (cursor.moveToNext()) {
                            isSupported = cursor.getInt(cursor.getColumnIndex("is_honeyvoice_locale_supported"))
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.logMessage(
                    "isSystemLocaleSupported exception: ",
                    e.message,
                    "QuickAddCoverDelegate"
                )
            }

            return if (isSupported == 1) true else false
        }

    companion object {

        @JvmStatic
        fun createSpeechIntent(supported: Boolean): Intent {
            // A supported locale gets the honeyvoice action with no extras. Otherwise the standard
            // recognizer intent gets a free-form model and the default locale tag, e.g. "en-US".
            if (supported) {
                return Intent("samsung.honeyboard.honeyvoice.action.RECOGNIZE_SPEECH")
            }

            val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
            intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag())
            return intent
        }
    }
}
