package com.samsung.android.app.reminder.base.linkify;

import android.widget.TextView;

/**
 * Lets callers style the links after linkify runs.
 */
public interface LinkifyCallback {
    void applyLinkStyle(TextView textView);
}
