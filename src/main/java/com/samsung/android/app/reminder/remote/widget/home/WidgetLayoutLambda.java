/*
 * Chooses between two layouts for the widget body and fills the chosen one with a remembered
 * content lambda built from the captured owner, params and context. Mode 2 gets
 * EmptyStateRowContent; every other mode gets ToggleColumnContent, with padding that depends on
 * the selected flag.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.Composer;
import android.content.Context;


import com.samsung.glance.appwidget.support.utils.SizeClassKey;

public final class WidgetLayoutLambda implements re.p_2 {
    public final int $mode;
    public final boolean $selected;
    public final Context $this_renderLayout;
    public final ReminderWidgetParams $this_renderLayout$inlined;
    public final ReminderWidget this$0;

    public WidgetLayoutLambda(int mode, ReminderWidgetParams params, boolean selected, ReminderWidget owner, Context context) {
        this.$mode = mode;
        this.$this_renderLayout$inlined = params;
        this.$selected = selected;
        this.this$0 = owner;
        this.$this_renderLayout = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        // Skipping follows the same rule as the other lambdas: with the low two flag bits equal to
        // 2 and a skipping composer, the whole body is left untouched.
        if ((((Number) obj2).intValue() & 3) != 2 || !(composerImpl = (Composer) composer).getSkipping()) {
            int sizeClass = SizeClassKey.value;
            androidx.glance.GlanceModifier baseModifier = androidx.glance.GlanceModifier.Companion;
            if (this.$mode == 2) {
                Composer composerImpl2 = (Composer) composer;
                // The two branches open replace groups with different keys, so a change of mode
                // swaps the subtree rather than reusing its slots.
                composerImpl2.startReplaceGroup(-1652181743);
                androidx.glance.layout.r_2.a(androidx.glance.layout.p_2.c(androidx.glance.layout.SizeModifiersKt.fillMaxSize(baseModifier), this.$this_renderLayout$inlined.paddingStandard3, 0.0f, 2), 0, 1, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-209656799, true, new EmptyStateRowContent(this.this$0, this.$this_renderLayout$inlined, this.$this_renderLayout), composerImpl2, 54), composerImpl2, 3072, 0);
                composerImpl2.endReplaceGroup();
            } else {
                Composer composerImpl3 = (Composer) composer;
                composerImpl3.startReplaceGroup(-1651313371);
                // Padding switches only when selected and mode 8 hold together: selected with mode
                // 8 uses paddingStandard2, while selected with mode 4, or any unselected case,
                // uses paddingStandard1.
                boolean selectedPadding = this.$selected && this.$mode == 8;
                androidx.glance.GlanceModifier modifier = androidx.glance.layout.SizeModifiersKt.fillMaxSize(baseModifier);
                androidx.glance.layout.n_2 padding = androidx.glance.layout.p_2.f(selectedPadding ? this.$this_renderLayout$inlined.paddingStandard2 : this.$this_renderLayout$inlined.paddingStandard1);
                // The same padding value is given for all four sides, and the content lambda is
                // told whether the selected padding applied.
                androidx.glance.layout.e_2.a(modifier.d(new androidx.glance.layout.q_2(padding, padding, padding, padding, 9)), 1, 1, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1487733146, true, new ToggleColumnContent(this.this$0, this.$this_renderLayout$inlined, selectedPadding, this.$this_renderLayout), composerImpl3, 54), composerImpl3, 3072, 0);
                composerImpl3.endReplaceGroup();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
