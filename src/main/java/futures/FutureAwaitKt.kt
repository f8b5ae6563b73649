package futures

import androidx.compose.animation.core.p_2
import androidx.concurrent.futures.j_2
import com.google.common.util.concurrent.d0_2
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <V> j_2<V>.awaitFuture(): V {
  try {
    // An already finished future is read without suspending.
    if (isDone) {
      return p_2.c(this)
    }
  } catch (e: ExecutionException) {
    // Rethrows the underlying cause, not the ExecutionException wrapper.
    throw e.cause!!
  }

  return suspendCancellableCoroutine { continuation ->
    j(
      d0_2.a(),
      FutureCompletionRunnable(
        future = this,
        continuation = continuation,
      ),
    )
    // FutureCanceller runs when the coroutine is cancelled.
    continuation.invokeOnCancellation(FutureCanceller(future = this))
  }
}
