/*
 * Keeps two LinearLayouts in final fields: the root and an inner content layout. getRoot returns
 * the root so the caller can attach or display it.
 */
package app.calendar.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class PairLayoutBinding implements ViewBinding {
    public final LinearLayout content;
    public final LinearLayout rootView;

    public PairLayoutBinding(LinearLayout rootView, LinearLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
