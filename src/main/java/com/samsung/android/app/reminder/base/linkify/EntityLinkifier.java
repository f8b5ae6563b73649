package com.samsung.android.app.reminder.base.linkify;

import android.widget.TextView;

import java.util.List;

/**
 * Finds entities in text and turns them into links on a TextView.
 */
public interface EntityLinkifier {

    List extractEntities(String text);

    void linkify(TextView textView, LinkifyCallback callback);
}
