package searchcontext

import android.content.Context
import java.util.concurrent.Executor

/** The context and executor an AppSearch session was opened with. */
class SearchSessionExecutorContext(@JvmField val context: Context, @JvmField val executor: Executor)
