package app.velmelin

import com.samsung.android.rubin.sdk.common.VelmelinBroadcastReceiver
import kotlin.jvm.internal.Intrinsics

/**
 * Builds a receiver around listener; action is only checked for presence and is not passed to the
 * receiver.
 */
fun createReceiver(
        action: (() -> Unit)?,
        type: String,
        listener: () -> Unit
): VelmelinBroadcastReceiver {
    // Fails with a null-parameter error named by type when action is missing
    Intrinsics.checkNotNullParameter(action, type)
    // The listener is the only argument the receiver gets.
    return VelmelinBroadcastReceiver(listener)
}
