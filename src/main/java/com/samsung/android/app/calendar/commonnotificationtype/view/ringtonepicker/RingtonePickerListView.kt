/*
 * Shows the alarm ringtones as a list with the saved one checked, and previews and saves whichever
 * row is clicked. initView builds the audio manager, a transient-gain focus request on the alarm
 * stream, an alarm-type RingtoneManager, the adapter and the click observer. A click flips the
 * check marks at once, then setSelectedItem updates the adapter, stops or resets the earlier
 * preview, calls playRingtone and stores the URI. playRingtone takes audio focus and posts this
 * view's run() on a shared handler; run() fetches the ringtone, raises the alarm volume to
 * mRingtoneVolume and plays it. Stopping writes back the alarm volume captured when focus was
 * granted.
 */
package com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker

import app.util6.SystemUtils
import app.keyguard.CallStateUtils
import app.keyguard.ReminderPackageChecker
import app.log2.Logger2
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.widget.CheckedTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.calendar.commonnotificationtype.R
import com.samsung.android.app.calendar.commonnotificationtype.utils.NotificationTypeUtils
import app.prefs2.DebugLog
import reactive.core.Observer
import app.ui.corner.RoundedRecyclerView as BaseRecyclerView
import semcompat.semRequestAccessibilityFocus

class RingtonePickerListView : BaseRecyclerView, Runnable {

    companion object {
        private const val TAG = "RingtonePickerListView"

        /**
         * Gap between playRingtone and run(); because each playRingtone drops the pending post
         * first, calls within 300 ms restart the wait and only the last one plays.
         */
        private const val DELAY_MS_SELECTION_PLAYED = 300
        /**
         * Sentinel for mPlayedRingtone; run() plays nothing while it is set.
         */
        private const val POS_UNKNOWN = -1
        /**
         * Created once for the class and shared by all instances; removeCallbacks(this) removes
         * only this view's posts.
         */
        private val mHandler = Handler()

        /** Java-side bridge for the delayed stop after a fade-out (RingtoneDispatchRunnable kind 0). */
        @JvmStatic
        fun stopRingtoneOf(view: RingtonePickerListView) = view.stopRingtone()
    }

    private lateinit var mAdapter: RingtonePickerListAdapter
    /**
     * Alarm stream volume applied just before each preview; 0 until setRingtoneVolume is called.
     */
    private var mRingtoneVolume: Int = 0
    private var mAudioManager: AudioManager? = null
    /**
     * Alarm volume read when focus was last granted, written back by resetStreamVolume.
     */
    private var mPrevStreamVolume: Int = 0
    private var mRingtone: Ringtone? = null
    private var mPlayedRingtone: Int = 0
    private lateinit var mRingtoneManager: RingtoneManager
    private lateinit var mAudioFocusRequest: AudioFocusRequest

    /**
     * Any loss, transient, duckable or permanent, stops the preview at once without fading; gains
     * do nothing, so a stopped preview is not resumed.
     */
    private val mAudioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        DebugLog.logValue(focusChange, "[onAudioFocusChange] focusChange : ", TAG)

        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
            AudioManager.AUDIOFOCUS_LOSS -> {
                stopAnyPlayingRingtone(false)
            }
            else -> { }
        }
    }

    constructor(context: Context) : super(context, null) {
        initView(context)
        mPlayedRingtone = (POS_UNKNOWN)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
        mPlayedRingtone = (POS_UNKNOWN)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
        mPlayedRingtone = (POS_UNKNOWN)
    }

    /**
     * init Ringtone List View
     */
    private fun initListView(context: Context?) {
        // The adapter is attached and filled before the saved URI is matched against its items.
        mAdapter = RingtonePickerListAdapter()
        super.setAdapter(mAdapter)
        mAdapter.setRingtoneListItems(NotificationTypeUtils.getAvailableRingtoneDataList(context))
        // Reads through mRingtoneManager, so initView must create and type the manager before
        // calling this.
        val ringtoneUri = NotificationTypeUtils.getSavedRingtone(context, mRingtoneManager).uri
        mAdapter.setCheckedPosition(ringtoneUri)
    }

    private fun initRingtonePickerClickObserver() {
        RingtonePickerObservers.getInstance(context)
            .setRingtonePickerClickedObserver(object : Observer {
                fun onComplete() {
                }

                fun onError(e: Throwable) {
                }

                override fun onNext() {
                }

                // The value is used as an adapter position; a value that is not an Int throws
                // ClassCastException here.
                override fun onNext(value: Any?) {
                    val integer = value as Int
                    val isPositionChanged = mAdapter.checkedPosition != integer
                    if (isPositionChanged) {
                        // update the check marks right away; the selection itself is applied after a delay
                        val pastView =
                            findViewHolderForAdapterPosition(mAdapter.checkedPosition)?.itemView
                                ?.findViewById<CheckedTextView>(R.id.ringtone_checked_view)
                        pastView?.isChecked = false
                        val currentView = findViewHolderForAdapterPosition(integer)?.itemView
                            ?.findViewById<CheckedTextView>(R.id.ringtone_checked_view)
                        currentView?.isChecked = true
                    }
                    // A new row waits 200 ms so the check-mark change shows first; clicking the
                    // checked row runs at once and replays its preview.
                    Handler().postDelayed(
                        {
                            setSelectedItem(integer)
                        }, if (isPositionChanged) {
                            200L
                        } else {
                            0L
                        }
                    )
                    // Runs 210 ms later, after the 200 ms selection above has applied.
                    setFocusToSelectedItem(isPositionChanged, integer)
                }

            })
    }

    /**
     * Only AUDIOFOCUS_REQUEST_FAILED counts as failure; on any other result the current alarm
     * volume is snapshotted so stopping can restore it.
     */
    private fun requestAudioFocus(): Boolean {
        Logger2.logInfo(TAG, "requestAudioFocus()")

        if (mAudioManager == null) {
            Logger2.logWarn(TAG, "requestAudioFocus is failed, mAudioManager is null")
            return false
        }

        if (mAudioManager?.requestAudioFocus(mAudioFocusRequest) == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            Logger2.logError(TAG, "requestAudioFocus is failed")
            return false
        }

        mPrevStreamVolume = mAudioManager?.getStreamVolume(AudioManager.STREAM_ALARM) ?: 0
        return true
    }

    /**
     * reset Stream volume
     */
    private fun resetStreamVolume() {
        // Flags 0 set the volume without showing the system volume UI.
        if (mAudioManager == null) {
            Logger2.logError(TAG, "resetStreamVolume | mAudioManager == null")
        } else {
            mAudioManager?.setStreamVolume(AudioManager.STREAM_ALARM, mPrevStreamVolume, 0)
            ConfigLogHelper.appendAndLog(StringBuilder("resetStreamVolume | mPrevStreamVolume = "),
                mPrevStreamVolume, TAG)
        }
    }

    /**
     * Stores the URI of the adapter's current ringtone position, passing along the
     * isNotReminderApp result.
     */
    private fun saveRingtoneUri() {
        val clickedRingtoneUri = getSelectedRingtoneUri()
        NotificationTypeUtils.setPreferenceRingtoneUri(
            context,
            ReminderPackageChecker.isNotReminderApp(context),
            clickedRingtoneUri
        )
    }

    /**
     * Works only when isTalkBackEnabled reports true, and moves focus only if the position
     * changed; a row that is not laid out gives null and nothing happens.
     */
    private fun setFocusToSelectedItem(isPositionChanged: Boolean, pos: Int) {
        if (!SystemUtils.isTalkBackEnabled(context)) {
            return
        }
        Handler().postDelayed({
            if (isPositionChanged) {
                // Looks up the row by adapter position, so the match holds wherever the list is
                // scrolled.
                val child = findViewHolderForAdapterPosition(pos)?.itemView
                child?.semRequestAccessibilityFocus()
            }
        }, 210)
    }

    /**
     * Order matters: the old preview is stopped and the volume restored before playRingtone
     * snapshots it again, or the raised preview volume would be saved as the original. Clicking
     * row 3 while row 1 plays stops row 1, restores the volume, requests focus, schedules row 3
     * after 300 ms and saves row 3's URI.
     */
    private fun setSelectedItem(pos: Int) {
        DebugLog.logValue(pos, "setSelectedItem : ", TAG)
        mAdapter.setCheckedPosition(pos)
        if (isRingtonePlaying()) {
            stopAnyPlayingRingtone(false)
        } else if (mRingtone != null) {
            resetStreamVolume()
        }
        playRingtone()
        saveRingtoneUri()
    }

    /**
     * Callers here reach this only after isRingtonePlaying() was true, so mRingtone has been set.
     */
    private fun stopRingtone() {
        mRingtone!!.stop()
        resetStreamVolume()
    }

    /**
     * return Position of Adapter
     */
    fun getSavedRingtone(): Int {
        return mAdapter.getRingtonePosition()
    }

    /**
     * The adapter position is passed straight to RingtoneManager.getRingtoneUri, which reads it as
     * a row of the manager's alarm cursor.
     */
    fun getSelectedRingtoneUri(): Uri? {
        return mRingtoneManager.getRingtoneUri(getSavedRingtone())
    }

    /**
     * The manager and focus request are built before initListView, which needs the RingtoneManager
     * to find the saved ringtone.
     */
    fun initView(context: Context?) {
        init()
        setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        mAudioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mAudioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setLegacyStreamType(AudioManager.STREAM_ALARM)
                    .build()
            )
            .setOnAudioFocusChangeListener(mAudioFocusListener)
            .build()
        mRingtoneManager = RingtoneManager(context)
        mRingtoneManager.setType(RingtoneManager.TYPE_ALARM)
        initListView(context)
        initRingtonePickerClickObserver()
    }

    /**
     * check whether mRingtone is playing
     */
    fun isRingtonePlaying(): Boolean {
        return mRingtone != null && mRingtone!!.isPlaying
    }

    /**
     * play the selected Ringtone
     */
    fun playRingtone() {
        // No preview starts during a call or while one is already playing; if focus is refused
        // nothing is scheduled.
        if (CallStateUtils.isInCallState(context) || isRingtonePlaying()) {
            return
        }
        if (requestAudioFocus()) {
            mPlayedRingtone = getSavedRingtone()
            mHandler.removeCallbacks(this)
            mHandler.postDelayed(this, DELAY_MS_SELECTION_PLAYED.toLong())
        } else {
            Logger2.logWarn(TAG, "fail to request Audio Focus")
            return
        }
    }

    /**
     * The ringtone is fetched at the adapter position current when this runs, not when it was
     * scheduled, so a later selection wins.
     */
    override fun run() {
        mRingtone = mRingtoneManager.getRingtone(getSavedRingtone())
        mRingtone?.let { ringtone ->
            if (mPlayedRingtone != POS_UNKNOWN) {
                ConfigLogHelper.appendAndLog(
                    StringBuilder("mRingtone Play!!! "),
                    mPlayedRingtone, TAG
                )
                // Rebuilds the ringtone's attributes from its own, forcing the alarm legacy stream
                // and clearing all flags, so the volume set next applies to this playback.
                ringtone.audioAttributes = AudioAttributes.Builder(ringtone.audioAttributes)
                    .setLegacyStreamType(AudioManager.STREAM_ALARM)
                    .setFlags(0)
                    .build()
                setStreamVolume(mRingtoneVolume)
                ringtone.play()
            }
        }
    }

    fun setFooterHeight(height: Int) {
        // Does nothing while the adapter is not yet initialized.
        if (::mAdapter.isInitialized) {
            mAdapter.setFooterHeight(height)
        }
    }

    /**
     * Takes effect on the next run(), not on a preview already playing.
     */
    fun setRingtoneVolume(volume: Int) {
        mRingtoneVolume = volume
    }

    fun releaseAudioFocus() {
        Logger2.logInfo(TAG, "releaseAudioFocus()")

        // Abandons focus and drops the manager, after which requestAudioFocus, setStreamVolume and
        // resetStreamVolume all return early, so no new preview is scheduled.
        mAudioManager?.run {
            abandonAudioFocusRequest(mAudioFocusRequest)
            mAudioManager = null
        }
    }

    fun setStreamVolume(volume: Int) {
        if (mAudioManager == null) {
            Logger2.logWarn(TAG, "setStreamVolume is failed, mAudioManager is null")
            return
        }
        mAudioManager?.setStreamVolume(AudioManager.STREAM_ALARM, volume, 0)
    }

    /**
     * Stop playing ringtone
     *
     * @param fading Disabling Fade out effect if value is false.
     */
    fun stopAnyPlayingRingtone(fading: Boolean) {
        Logger2.logInfo(TAG, "stopAnyPlayingRingtone")
        var delay = 0
        // The pending run() is cancelled first so a scheduled preview cannot start after this
        // stop.
        mHandler.removeCallbacks(this)
        // Stop ringtone
        if (isRingtonePlaying()) {
            // With fading, the ringtone fades out and RingtoneDispatchRunnable stops it 500 ms
            // later; without it, stop and volume reset happen now. If nothing is playing, the
            // volume is left untouched.
            if (fading) {
                NotificationTypeUtils.fadeoutRingtone(mRingtone, 300)
                delay = 500
                Handler().postDelayed(RingtoneDispatchRunnable(
                    this, 0), delay.toLong())
            } else {
                stopRingtone()
            }
        }
    }
}
