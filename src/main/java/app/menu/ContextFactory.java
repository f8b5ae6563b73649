/*
 * Function0 that builds a new SupportMenuInflater for the captured Context each time invoke is
 * called, so callers never share one inflater.
 */
package app.menu;

import android.content.Context;

import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout;

import kotlin.jvm.functions.Function0;

import androidx.appcompat.view.SupportMenuInflater;

public final class ContextFactory implements Function0 {
    public final Context context;

    public ContextFactory(Context context) {
        this.context = context;
    }

    @Override
    public Object invoke() {
        int i = DividerButtonLayout.i;
        return new SupportMenuInflater(this.context);
    }
}
