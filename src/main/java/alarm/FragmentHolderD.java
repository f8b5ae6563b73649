/*
 * Holds a FocusTargets reference as a KeyEventListener and declares no methods of its own.
 */
package alarm;

import app.ui.animation.KeyEventListener;

public final class FragmentHolderD implements KeyEventListener {
    public final FocusTargets fragment;

    public FragmentHolderD(FocusTargets fragment) {
        this.fragment = fragment;
    }
}
