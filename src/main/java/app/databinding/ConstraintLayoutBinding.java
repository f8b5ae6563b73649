/*
 * Holds the root ConstraintLayout of a layout whose only typed view is that root, exactly as a
 * subclass passes it in.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public ConstraintLayoutBinding(final View view, final ConstraintLayout constraintLayout) {
        super((Object) null, view, 0);
        rootLayout = constraintLayout;
    }
}
