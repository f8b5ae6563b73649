package app.coroutine.dispose;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.Delay;

/**
 * Abstract base with no members of its own; all behavior comes from M0_2 and U_2.
 */
public abstract class CoroutineDispatchTask extends MainCoroutineDispatcher implements Delay {
}
