package futures

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.Uninterruptibles
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Completes the continuation from the finished future; awaitFuture hands it over together with
 * MoreExecutors.directExecutor().
 */
internal class FutureCompletionRunnable<V>(
  val future: ListenableFuture<V>,
  val continuation: CancellableContinuation<V>,
) : Runnable {

  override fun run() {
    // When the future was cancelled, the continuation is cancelled and never resumed.
    if (future.isCancelled) {
      continuation.cancel(null)
      return
    }

    try {
      continuation.resume(Uninterruptibles.getUninterruptibly(future))
    } catch (e: ExecutionException) {
      // Unwrapped so the awaiting coroutine receives the original cause.
      continuation.resumeWithException(e.cause!!)
    }
  }
}
