/*
 * SttResultListener whose result, partial-result and error callbacks all do nothing, so results
 * and errors passed to it are dropped.
 */
package asr.stt.callbacks;

import android.os.Bundle;

import stt.SttResultListener;

public final class EmptyBundleCallback implements SttResultListener {
    @Override // stt.SttResultListener
    public final void onResult(Bundle bundle, String text) {
    }

    @Override // stt.SttResultListener
    public final void onPartialResult(Bundle bundle, String text) {
    }

    @Override // stt.SttResultListener
    public final void onError(int errorCode, String message, Bundle bundle) {
    }
}
