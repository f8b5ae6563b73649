package futures

import androidx.compose.animation.core.p_2
import androidx.concurrent.futures.a_2
import androidx.concurrent.futures.j_2
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Completes the continuation from the finished future; awaitFuture hands it over together with
 * d0_2.a().
 */
internal class FutureCompletionRunnable<V>(
  val future: j_2<V>,
  val continuation: CancellableContinuation<V>,
) : Runnable {

  override fun run() {
    // When future.a is an a_2, the continuation is cancelled and never resumed.
    if (future.a is a_2) {
      continuation.cancel(null)
      return
    }

    try {
      continuation.resume(p_2.c(future))
    } catch (e: ExecutionException) {
      // Unwrapped so the awaiting coroutine receives the original cause.
      continuation.resumeWithException(e.cause!!)
    }
  }
}
