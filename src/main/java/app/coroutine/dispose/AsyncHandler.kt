/*
 * Builds a Handler for the main looper once, on first use, by calling Handler.createAsync
 * reflectively, and wraps it in HandlerHolder as dispatchTask; any Throwable leaves dispatchTask
 * null.
 */
package app.coroutine.dispose

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object AsyncHandler {

  @Volatile
  private var choreographer: Choreographer? = null

  val dispatchTask: CoroutineDispatchTask?

  init {
    dispatchTask = try {
      HandlerHolder(createAsyncHandler(Looper.getMainLooper()))
    } catch (t: Throwable) {
      null
    }
    // Try to use the main thread dispatcher for Android.
  }

  fun createAsyncHandler(mainLooper: Looper?): Handler {
    return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
      .invoke(null, mainLooper) as Handler
  }
}
