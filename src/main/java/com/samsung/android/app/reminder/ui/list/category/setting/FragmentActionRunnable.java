/*
 * Runnable that chooses its work by an action code. Code 0 dismisses the category fragment's
 * progress dialog, and any other code refreshes an image viewer's navigation for its current page.
 */
package com.samsung.android.app.reminder.ui.list.category.setting;

import imageviewer.ImageViewerFragment;

public final class FragmentActionRunnable implements Runnable {
    public final int action;
    public final androidx.fragment.app.Fragment target;

    public FragmentActionRunnable(androidx.fragment.app.Fragment fragment, int action) {
        this.action = action;
        this.target = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ((CategoryFragment) this.target).dismissProgressDialog();
                return;
            default:
                // Any non-zero code casts the target to ImageViewerFragment, so a CategoryFragment
                // passed with such a code throws ClassCastException.
                ImageViewerFragment imageViewerFragment2 = (ImageViewerFragment) this.target;
                // A fragment that is no longer added is skipped without touching its pager.
                if (imageViewerFragment2.isAdded()) {
                    imageViewerFragment2.updateNavigation(imageViewerFragment2.imagePager.getCurrentItem());
                    return;
                }
                return;
        }
    }
}
