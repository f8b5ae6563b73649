/*
 * Consumer whose mode is set at construction and decides both the target's type and what happens
 * to each item. In mode 0 the target is a Coordinates and each item is a WebView; both go to
 * WebViewFragment.postCamera with Boolean.FALSE. In any other mode the target is a Map, and each
 * item is a String key to remove from it.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.webkit.WebView;

import com.samsung.android.libcalendar.common.location.Coordinates;

import java.util.Map;
import java.util.function.Consumer;

public final class MapActionConsumer implements Consumer {
    public final int mode;
    public final Object target;

    public MapActionConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                Coordinates coordinates = (Coordinates) target;
                WebViewFragment.postCamera(coordinates, Boolean.FALSE, (WebView) obj);
                return;
            default:
                ((Map) target).remove((String) obj);
                return;
        }
    }
}
