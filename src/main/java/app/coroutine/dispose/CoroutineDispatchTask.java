package app.coroutine.dispose;

import kotlinx.coroutines.M0_2;
import kotlinx.coroutines.U_2;

/**
 * Abstract base with no members of its own; all behavior comes from M0_2 and U_2.
 */
public abstract class CoroutineDispatchTask extends M0_2 implements U_2 {
}
