/*
 * Consumer with two roles chosen by kind. Kind 0 lays out the add fragment for window insets: it
 * pads the root view sideways by the left and right insets, passes the insets to helpers for the
 * list and the app bar, then pads the base view group from the top inset and the computed side
 * margin. Any other kind forwards the value to a wrapped Kotlin Function1.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.graphics.Insets;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.alarm.DispatchConsumer;
import app.search.ModeConsumer;
import app.util4.ExceptionLog;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils;
import kotlin.jvm.functions.Function1;
import java.util.Optional;
import java.util.function.Consumer;

public final class InsetsConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public InsetsConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                AddFragment addFragment = (AddFragment) this.target;
                Insets insets = (Insets) obj;
                try {
                    addFragment.rootView.setPadding(insets.left, 0, insets.right, 0);
                    // Optional.ofNullable skips a view that this layout lacks instead of failing.
                    Optional.ofNullable((LinearLayout) addFragment.rootView.findViewById(R.id.addReminderList)).ifPresent(new ModeConsumer(addFragment, insets, 1));
                    Optional.ofNullable((AppBarLayout) addFragment.rootView.findViewById(R.id.collapsingToolbarLayout)).ifPresent(new DispatchConsumer(insets, 1));
                    FragmentActivity activity = addFragment.getActivity();
                    // With no attached activity, the side margin falls back to 0.
                    int sideMargin = activity != null ? LayoutParamsUtils.getSideMargin(activity, addFragment.getMarginValue(), true) : 0;
                    Optional.ofNullable(addFragment.rootView.findViewById(R.id.paseBaseViewGroup)).ifPresent(new PaddingConsumer(insets, sideMargin));
                    return;
                } catch (Exception e) {
                    ExceptionLog.logException(e, "exception : ", "AddFragment");
                    return;
                }
            default:
                ((Function1) this.target).invoke(obj);
                return;
        }
    }
}
