package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.samsung.android.app.reminder.ui.detail.add.AddDelegate;
import com.samsung.android.app.reminder.ui.detail.add.AddFragment;

import app.log2.Logger2;

/**
 * End of FinishListener's slide-down: the full add screen that quick add expanded into is closed
 * as QuickAddButtonDelegate3.onFinishExpand closes it (container hidden, delegate detached and
 * dropped, AddFragment removed), and the slid view is put back in place for the next time.
 */
public final class SlideDownEndAction implements Runnable {
    public final QuickAddButtonDelegate delegate;
    public final View content;

    public SlideDownEndAction(QuickAddButtonDelegate delegate, View content) {
        this.delegate = delegate;
        this.content = content;
    }

    @Override
    public final void run() {
        QuickAddButtonDelegate delegate = this.delegate;
        Logger2.logInfo("QuickAddButtonDelegate", "handleFinish end");
        delegate.addViewContainer.setVisibility(View.GONE);
        AddDelegate addDelegate = delegate.addController;
        if (addDelegate != null) {
            addDelegate.detach(true);
        }
        delegate.addController = null;
        FragmentManager manager = delegate.activity.getSupportFragmentManager();
        AddFragment addFragment = delegate.getTemplateFragment();
        if (addFragment != null && !manager.isStateSaved()) {
            manager.beginTransaction().remove(addFragment).commitAllowingStateLoss();
        }
        this.content.setTranslationY(0.0f);
        delegate.hideFullAddIfNeeded();
        delegate.activity.setContentAccessibility(true);
    }
}
