/*
 * Suspends until a ListenableFuture finishes, returning its value or rethrowing the cause of an
 * execution failure.
 */
package futures

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.Uninterruptibles
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <V> ListenableFuture<V>.awaitFuture(): V {
  try {
    // An already finished future is read directly without suspending.
    if (isDone) {
      return Uninterruptibles.getUninterruptibly(this)
    }
  } catch (e: ExecutionException) {
    throw e.cause!!
  }

  return suspendCancellableCoroutine { continuation ->
    addListener(
      FutureCompletionRunnable(
        future = this,
        continuation = continuation,
      ),
      MoreExecutors.directExecutor(),
    )
    // Cancelling the coroutine hands the cause to FutureCanceller for this future.
    continuation.invokeOnCancellation { FutureCanceller(this).invoke(it) }
  }
}
