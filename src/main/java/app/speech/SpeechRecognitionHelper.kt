/*
 * Streams microphone audio into a RecognizerClient through a pair of piped streams. Call init
 * first to create the client and pick the locale, and prepare before recognizing. startRecognize
 * then opens the pipe, starts recording, begins recognition and schedules a 10-second timeout to
 * the RecognitionHandler. That handler, or any other caller, ends the session through
 * stopRecognize, which closes the pipe, frees the recorder, notifies the listener and can call
 * release. All recognizer and stream changes happen under the companion LOCK, which every instance
 * shares, as it does the isRecognizing flag.
 */
package app.speech

import android.content.Context
import android.media.AudioManager
import android.media.AudioRecord
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.ArraySet
import android.util.Log
import android.view.View
import com.samsung.android.sdk.scs.ai.asr.ConnectionType
import com.samsung.android.sdk.scs.ai.asr.DictationType
import com.samsung.android.sdk.scs.ai.asr.SDRecordingType
import com.samsung.android.sivs.ai.sdkcommon.asr.ServerInfo
import feature.FeatureChecker
import androidx.core.content.PermissionChecker
import speechkit.GroupShareCallback
import speechkit.RecognizerClient
import speechkit.ServerInfoSupplier
import java.io.IOException
import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.util.Locale
import java.util.Optional
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicReference

class SpeechRecognitionHelper {
  /**
   * Set in init from the default locale, keeping only language and country. startRecognize reads
   * it only once a recognizer exists.
   */
  lateinit var selectedLocale: Locale
  @JvmField var recognitionState: Int = 0
  @JvmField var recognizer: RecognizerClient? = null
  @JvmField var resultRef: AtomicReference<*>? = null
  @JvmField var audioRecord: AudioRecord? = null
  /**
   * Posts the staggered bar animations on the main thread.
   */
  @JvmField val uiHandler: Handler = Handler(Looper.getMainLooper())
  /**
   * Bound to the main looper. It receives timeout message 1 and result message 2.
   */
  @JvmField val recognitionHandler: RecognitionHandler
  /**
   * Connected to pipedOutput in startRecognize and handed to the recognizer as its audio source.
   * Both streams are closed and nulled when recognition stops.
   */
  @JvmField var pipedInput: PipedInputStream? = null
  @JvmField var listener: SpeechCallback? = null
  @JvmField var audioManager: AudioManager? = null
  @JvmField var pipedOutput: PipedOutputStream? = null

  init {
    recognitionHandler = RecognitionHandler(this, Looper.getMainLooper())
  }

  /**
   * The context must not be null, because the !! after the client is created throws. The feature
   * check result is only logged.
   */
  fun init(context: Context?, speechCallback: SpeechCallback?) {
    listener = speechCallback
    val obj = LOCK
    synchronized(obj) {
      val speechListener = SpeechListener(this)
      recognizer = RecognizerClient(context, speechListener)
    }
    audioManager = context!!.getSystemService("audio") as AudioManager?
    val locale = Locale.getDefault()
    selectedLocale =
        if (locale.country.isNotEmpty()) {
          Locale(locale.language, locale.country)
        } else {
          locale
        }
    val checkFeature = FeatureChecker.checkAvailability(context, "FEATURE_SPEECH_RECOGNITION")
    Log.i(
        "Reminder\$SpeechRecognitionHelper",
        "init FEATURE_SPEECH_RECOGNITION : $checkFeature"
    )
  }

  /**
   * Does nothing but log when init has not run or release has cleared the recognizer.
   */
  fun prepare() {
    val obj: Any = LOCK
    synchronized(obj) {
      val client = recognizer
      if (client != null) {
        val ready = client.prepare()
        Log.i("Reminder\$SpeechRecognitionHelper", "init $ready")
      }
      val boolean = recognizer != null
      Log.i(
          "Reminder\$SpeechRecognitionHelper",
          "prepared :: $selectedLocale " + boolean
      )
    }
  }

  /**
   * Cancels before releasing, then clears the recognizer so a later startRecognize takes its
   * teardown path. The listener is also cleared, so later stops notify no one. stopRecognize calls
   * this while already holding LOCK, which works because JVM monitors are reentrant.
   */
  fun release() {
    val obj: Any = LOCK
    synchronized(obj) {
      if (recognizer != null) {
        Log.i("Reminder\$SpeechRecognitionHelper", "releaseRecognizer")
        val client = recognizer
        if (client != null) {
          client.cancel()
        }
        val releasingClient = recognizer
        if (releasingClient != null) {
          releasingClient.release()
        }
        recognizer = null
      }
      listener = null
    }
  }

  /**
   * Schedules one LevelAnimator per view, delayed by numArr2 at the same index. For example, the
   * third view starts after 81 ms and also gets 70 from numArr1. More than five views run past the
   * arrays and throw.
   */
  fun animateBars(list: List<View>, minLevel: Int, maxLevel: Int) {
    val arr = numArr1
    val arr2 = numArr2
    for ((intValue, v) in list.withIndex()) {
      val levelAnimator = LevelAnimator(minLevel, this, arr2.get(intValue), arr.get(intValue), maxLevel, v)
      val uiHandler = uiHandler
      val rRunnable = arr2.get(intValue)
      uiHandler.postDelayed(levelAnimator, rRunnable.toLong())
    }
  }

  fun startAudioRecord(context: Context?) {
    // 0 is PERMISSION_GRANTED. The recorder arguments are source 1, 16000 Hz, channel config 16,
    // format 2 and a 320-byte buffer.
    if (PermissionChecker.checkSelfPermission(context!!, "android.permission.RECORD_AUDIO") == 0) {
      audioRecord = AudioRecord(1, 16000, 16, 2, 320)
      resultRef = AtomicReference<Int>(0)
      // The return skips the denial log. Without the permission, audioRecord keeps its old value
      // and no audio task starts.
      run {
        CompletableFuture.runAsync(SpeechTask(this, 0))
        return
      }
    }
    Log.i("Reminder\$SpeechRecognitionHelper", "RECORD_AUDIO is not PERMISSION_GRANTED")
  }

  /**
   * Works as a toggle. With no recognizer, or while already recognizing with a recorder, it tears
   * down the pipe and recorder and returns without notifying the listener.
   */
  fun startRecognize(context: Context?) {
    Log.i("Reminder\$SpeechRecognitionHelper", "startRecognize")
    val obj: Any = LOCK
    synchronized(obj) {
      if (recognizer == null || isRecognizing && audioRecord != null) {
        recognitionHandler.removeMessages(1)
        try {
          pipedOutput?.close()
          pipedInput?.close()
        } catch (e: IOException) {
          Log.e(
              "Reminder\$SpeechRecognitionHelper",
              ("startRecognize IOException " + e.message) as String
          )
        }
        pipedInput = null
        pipedOutput = null
        isRecognizing = false
        audioRecord?.stop()
        audioRecord?.release()
        audioRecord = null
        return
      }
      val connectionType = ConnectionType.LOCAL
      // The dictation set ends up holding only TYPING.
      val hashSet = ArraySet<Any?>()
      val sDRecordingType = SDRecordingType.TYPE_NORMAL
      val locale = selectedLocale
      hashSet.addAll(
          Optional.ofNullable(arrayOf(DictationType.TYPING))
              .map { it.toList() }
              .map { HashSet<Any?>(it) }
              .orElseGet { HashSet<Any?>() } as Collection<*>
      )
      // Sets up local, untimed recognition with partial results and punctuation, using the
      // selected locale for both input and output.
      val recognitionSetupConfig = GroupShareCallback()
      recognitionSetupConfig.let {
        it.timeoutMs = -1L
        it.locale = locale
        it.connectionType = connectionType
        it.partialResultsEnabled = true
        it.punctuationEnabled = true
        it.dictationTypes = hashSet
        // The Optional is always empty, so the server info always comes from ServerInfoSupplier.
        it.serverInfo =
            Optional.ofNullable<Any>(null).orElseGet(ServerInfoSupplier())
                    as ServerInfo?
        it.outputLocale = locale
        it.recordingType = sDRecordingType
        it.timeoutMs = -1L
      }
      try {
        pipedOutput = PipedOutputStream()
        // The input is connected to the output when it is built, so the recognizer can read
        // whatever is written to the output.
        pipedInput = PipedInputStream(pipedOutput)
        // Recording starts before the recognizer is given the stream.
        startAudioRecord(context)
        val pipedInput = pipedInput
        if (pipedInput != null) {
          val client = recognizer
          client?.startRecognition(recognitionSetupConfig, pipedInput)
        }
        val recognitionMessage = Message()
        recognitionMessage.what = 1
        // After 10 seconds, RecognitionHandler stops and releases unless stopRecognize first
        // removes this message.
        recognitionHandler.sendMessageDelayed(recognitionMessage, 10000L)
        Log.i(
            "Reminder\$SpeechRecognitionHelper",
            "startRecognize start"
        )
      } catch (e: IOException) {
        Log.e(
            "Reminder\$SpeechRecognitionHelper",
            ("startRecognize IOException " + e.message) as String
        )
      }
    }
  }

  /**
   * Acts only while isRecognizing is set and a recorder exists, and it removes both pending
   * messages first. Output is flushed before it is closed. If a close throws, the later steps in
   * the try are skipped, but the listener is still told shouldRelease.
   */
  fun stopRecognize(shouldRelease: Boolean) {
    val obj: Any = LOCK
    synchronized(obj) {
      Log.i("Reminder\$SpeechRecognitionHelper", "stopRecognize")
      if (isRecognizing) {
        val audioRecord = audioRecord
        if (audioRecord != null) {
          recognitionHandler.removeMessages(1)
          recognitionHandler.removeMessages(2)
          try {
            val pipedInput = pipedInput
            pipedInput?.close()
            this.pipedInput = null
            val pipedOutputStream = pipedOutput
            pipedOutputStream?.flush()
            val pipedOutput = pipedOutput
            pipedOutput?.close()
            this.pipedOutput = null
            isRecognizing = false
            val audioRecord2 = this.audioRecord
            audioRecord2?.stop()
            audioRecord2?.release()
            this.audioRecord = null
          } catch (e: IOException) {
            Log.e(
                "Reminder\$SpeechRecognitionHelper",
                ("stopRecognize IOException " + e.message) as String
            )
          }
          listener?.onListeningChanged(shouldRelease)
          if (shouldRelease) {
            release()
          }
        }
      }
    }
  }

  companion object {
    /**
     * Backs getInstance.
     */
    @JvmField val sharedState: SpeechHelperProvider = SpeechHelperProvider()

    val numArr1 = intArrayOf(100, 260, 70, 290, 130)

    val numArr2 = intArrayOf(101, 139, 81, 161, 119)

    /**
     * Shared by every instance, so one helper's state affects the checks in all the others.
     */
    @JvmField var isRecognizing: Boolean = false

    /**
     * One lock for all instances guards the recognizer, the streams and the recorder.
     */
    @JvmField val LOCK = Any()

    @Volatile @JvmField var instance: SpeechRecognitionHelper? = null

    /** The one helper of the process, made on first use. */
    @JvmStatic fun getInstance(): SpeechRecognitionHelper = sharedState.getInstance()
  }
}
