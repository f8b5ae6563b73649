package app.coroutine.dispose;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.Delay;

/**
 * Abstract base with no members of its own; all behavior comes from MainCoroutineDispatcher and Delay.
 */
public abstract class CoroutineDispatchTask extends MainCoroutineDispatcher implements Delay {
}
