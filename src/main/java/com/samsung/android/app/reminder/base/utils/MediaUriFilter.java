/*
 * A Function that ignores its argument, tests only the uri captured at construction, and returns a
 * Boolean.
 */
package com.samsung.android.app.reminder.base.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.function.Function;

public final class MediaUriFilter implements Function {
    public final Uri uri;

    public MediaUriFilter(Uri uri) {
        this.uri = uri;
    }

    // True when the captured uri is a media uri whose user id lies outside 150..160.
    @Override
    public final Object apply(Object obj) {
        Uri uri = this.uri;
        String host = uri.getHost();
        boolean empty = TextUtils.isEmpty(host);
        boolean result = false;
        if (!empty && host.startsWith("media")) {
            String userInfo = uri.getUserInfo();
            int userId;
            if (userInfo != null && !TextUtils.isEmpty(userInfo)) {
                userId = Integer.parseInt(uri.getUserInfo());
            } else {
                userId = 0;
            }
            if (userId < 150 || userId > 160) {
                result = true;
            }
        }
        return result;
    }
}
