/*
 * Callback interface that receives one untyped kotlin Pair value.
 */
package app.callback;

import kotlin.Pair;

public interface PairCallback {
    void onPairReceived(Pair pair);
}
