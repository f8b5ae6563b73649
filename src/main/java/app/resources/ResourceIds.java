/*
 * Holds a one-element array with the fontProviderRequests attribute's resource id.
 */
package app.resources;

import com.samsung.android.app.reminder.R;

public abstract class ResourceIds {


    public static final int[] resourceIds = {
            R.attr.fontProviderRequests
    };
}
