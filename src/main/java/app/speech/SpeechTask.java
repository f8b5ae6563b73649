/*
 * Runnable that does one of two jobs, chosen by mode. Mode 0 runs the recording loop for a
 * SpeechRecognitionHelper: it starts the AudioRecord and reads 320-sample chunks while
 * isRecognizing stays true. Each chunk updates a smoothed loudness level through resultRef and
 * recognitionState, and its raw audio is written as bytes into pipedOutput. When isRecognizing
 * turns false, the task closes both pipes and stops and releases the recorder. Any other mode
 * treats target as an AddCategoryFragment and reapplies its window padding.
 */
package app.speech;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.AudioPlaybackConfiguration;
import android.media.AudioRecord;
import android.os.Message;
import android.util.Log;

import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryFragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class SpeechTask implements Runnable {
    /**
     * 0 selects the recording loop; every other value selects the fragment padding job.
     */
    public final int mode;
    /**
     * Cast according to mode, to SpeechRecognitionHelper for mode 0 and to AddCategoryFragment
     * otherwise; a mismatch throws ClassCastException.
     */
    public final Object target;


    public SpeechTask(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                AudioRecord audioRecord = ((SpeechRecognitionHelper) obj).audioRecord;
                if (audioRecord != null) {
                    audioRecord.startRecording();
                }
                // The flag is set here, so the loop below and LevelAnimator see recognition as
                // active once recording starts; the loop ends only when the flag is cleared
                // elsewhere.
                SpeechRecognitionHelper.isRecognizing = true;
                // One buffer is reused for every read, and each read fills at most 320 samples.
                short[] samples = new short[320];
                while (SpeechRecognitionHelper.isRecognizing) {
                    AudioManager audioManager = ((SpeechRecognitionHelper) obj).audioManager;
                    List<AudioPlaybackConfiguration> activePlaybackConfigurations = audioManager != null ? audioManager.getActivePlaybackConfigurations() : null;
                    // Recording is held back while audio with usage 11 is playing
                    int otherAudioActive = 0;
                    if (activePlaybackConfigurations != null) {
                        ArrayList arrayList = new ArrayList();
                        for (AudioPlaybackConfiguration audioPlaybackConfiguration : activePlaybackConfigurations) {
                            AudioAttributes audioAttributes2 = audioPlaybackConfiguration != null ? audioPlaybackConfiguration.getAudioAttributes() : null;
                            if (audioAttributes2 != null && audioAttributes2.getUsage() == 11) {
                                arrayList.add(audioPlaybackConfiguration);
                            }
                        }
                        // 1 when at least one matching playback is active; 0 otherwise, or when no
                        // AudioManager is set.
                        otherAudioActive = arrayList.isEmpty() ^ true ? 1 : 0;
                    }
                    // While such audio plays, nothing is read and the level drops to 0. A pending
                    // what-1 message is pushed out to 10 s; otherwise a what-2 message is rearmed
                    // for 2 s. This repeats on every pass, so the delay restarts until the
                    // playback stops.
                    if (otherAudioActive != 0) {
                        AtomicReference atomicReference = ((SpeechRecognitionHelper) obj).resultRef;
                        if (atomicReference != null) {
                            atomicReference.set(0);
                        }
                        if (((SpeechRecognitionHelper) obj).recognitionHandler.hasMessages(1)) {
                            ((SpeechRecognitionHelper) obj).recognitionHandler.removeMessages(1);
                            Message message = new Message();
                            message.what = 1;
                            ((SpeechRecognitionHelper) obj).recognitionHandler.sendMessageDelayed(message, 10000L);
                        } else {
                            if (((SpeechRecognitionHelper) obj).recognitionHandler.hasMessages(2)) {
                                ((SpeechRecognitionHelper) obj).recognitionHandler.removeMessages(2);
                            }
                            Message message2 = new Message();
                            message2.what = 2;
                            ((SpeechRecognitionHelper) obj).recognitionHandler.sendMessageDelayed(message2, 2000L);
                        }
                    } else {
                        AudioRecord audioRecord2 = ((SpeechRecognitionHelper) obj).audioRecord;
                        // read returns the number of shorts read, which can be below 320, 0 or a
                        // negative error code; the value is null only when no recorder is set.
                        Integer readCount = audioRecord2 != null ? Integer.valueOf(audioRecord2.read(samples, 0, 320)) : null;
                        if (readCount != null) {
                            try {
                                if (readCount.intValue() > 0) {
                                    // Root-mean-square amplitude of the chunk, smoothed into the level
                                    int intValue = readCount.intValue();
                                    long sumOfSquares = 0;
                                    for (int index = 0; index < intValue; index++) {
                                        // Each square is at most 32768 squared, which fits in an
                                        // int; the sum is kept in a long.
                                        sumOfSquares += samples[index] * samples[index];
                                    }
                                    // Example: a root mean square of 1000 gives 100 here.
                                    int sqrt = (int) (Math.sqrt((double) sumOfSquares / intValue) / 10);
                                    AtomicReference atomicReference2 = ((SpeechRecognitionHelper) obj).resultRef;
                                    if (atomicReference2 != null) {
                                        int previousLevel = ((SpeechRecognitionHelper) obj).recognitionState;
                                        // Smoothing takes 30% of the new value and 70% of the
                                        // previous one: new 100 and previous 50 give 30 + 35 = 65,
                                        // truncated to an int.
                                        int smoothedLevel = (int) (((sqrt * 0.30000000000000004d) + (previousLevel * 0.7d)));
                                        ((SpeechRecognitionHelper) obj).recognitionState = smoothedLevel;
                                        atomicReference2.set(smoothedLevel);
                                    }
                                }
                                PipedOutputStream pipedOutputStream = ((SpeechRecognitionHelper) obj).pipedOutput;
                                if (pipedOutputStream != null) {
                                    // 16-bit samples as little-endian bytes
                                    byte[] bytes = new byte[640];
                                    // All 320 samples are converted, but only readCount * 2 bytes
                                    // are written, so samples past the read count never reach the
                                    // pipe.
                                    for (int index = 0; index < 320; index++) {
                                        int offset = index * 2;
                                        bytes[offset] = (byte) (samples[index] & 255);
                                        bytes[offset + 1] = (byte) ((samples[index] >> 8) & 255);
                                    }
                                    pipedOutputStream.write(bytes, 0, readCount.intValue() * 2);
                                }
                            } catch (IOException e) {
                                ((SpeechRecognitionHelper) obj).stopRecognize(true);
                                ((SpeechRecognitionHelper) obj).release();
                                // A write failure stops recognition and releases the helper, and
                                // the failure is then logged.
                                Log.e("Reminder$SpeechRecognitionHelper", "startAudioRecorder while recording IOException " + e.getMessage());
                            }
                        }
                    }
                }
                try {
                    // Teardown runs under SpeechRecognitionHelper.LOCK, so it cannot interleave
                    // with other blocks synchronized on that lock. The writer pipe is closed
                    // before the reader pipe, and the recorder is stopped before it is released.
                    synchronized (SpeechRecognitionHelper.LOCK) {
                        PipedOutputStream pipedOutputStream2 = ((SpeechRecognitionHelper) obj).pipedOutput;
                        if (pipedOutputStream2 != null) {
                            pipedOutputStream2.close();
                        }
                        InputStream pipedInputStream = ((SpeechRecognitionHelper) obj).pipedInput;
                        if (pipedInputStream != null) {
                            pipedInputStream.close();
                        }
                        AudioRecord audioRecord3 = ((SpeechRecognitionHelper) obj).audioRecord;
                        if (audioRecord3 != null) {
                            audioRecord3.stop();
                        }
                        AudioRecord audioRecord4 = ((SpeechRecognitionHelper) obj).audioRecord;
                        if (audioRecord4 != null) {
                            audioRecord4.release();
                        }
                        Log.i("Reminder$SpeechRecognitionHelper", "recording stop");
                    }
                    return;
                } catch (IOException e) {
                    // A close failure is logged and ends the task, and the steps after the failing
                    // close are not reached.
                    Log.e("Reminder$SpeechRecognitionHelper", "startAudioRecorder IOException " + e.getMessage());
                    return;
                }
            default:
                AddCategoryFragment addCategoryFragment = (AddCategoryFragment) obj;
                // Padding is applied only while the fragment is attached; a detached fragment is
                // left alone.
                if (addCategoryFragment.isAdded()) {
                    addCategoryFragment.applyWindowPadding();
                }
                return;
        }
    }
}
