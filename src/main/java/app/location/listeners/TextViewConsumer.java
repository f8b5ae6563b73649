/*
 * Casts each accepted object to TextView and passes it to LocationUtils.limitPrivacyTextLines; any
 * other type throws ClassCastException.
 */
package app.location.listeners;

import android.widget.TextView;

import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationUtils;

import java.util.function.Consumer;

public final class TextViewConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        LocationUtils.limitPrivacyTextLines((TextView) obj);
    }
}
