/*
 * Supplies a value chosen by the kind given to the constructor, so one class serves two callers.
 * Kind 0 reads the source as an Activity and yields a pixel offset. Any other kind reads the
 * source as a JsonObject and returns what UpdateApiImpl.a gives for it.
 */
package com.samsung.android.app.reminder.base.utils;

import android.app.Activity;
import android.content.res.Resources;

import com.google.gson.JsonObject;
import com.samsung.scsp.framework.core.identity.api.UpdateApiImpl;

import java.util.function.Supplier;

import display.DisplayUtils;

public final class ActivityDimensionSupplier implements Supplier {
    public final int kind;
    public final Object source;

    public ActivityDimensionSupplier(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object source = this.source;
        // Kind 0 can return null when the activity or its resources are missing, so callers must
        // accept a null Integer.
        switch (kind) {
            case 0: {
                Activity activity = (Activity) source;
                Integer offset;
                // When DisplayUtils asks for a zero offset, 0 is returned without reading
                // resources.
                if (DisplayUtils.shouldUseZeroOffset(activity)) {
                    offset = 0;
                } else {
                    if (activity != null) {
                        Resources resources = activity.getResources();
                        if (resources != null) {
                            // getDimensionPixelOffset truncates the dimension to whole pixels, and
                            // the result is boxed to an Integer.
                            return resources.getDimensionPixelOffset(2131165226);
                        }
                    }
                    offset = null;
                }
                return offset;
            }
            default:
                return UpdateApiImpl.a((JsonObject) source);
        }
    }
}
