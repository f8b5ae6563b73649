/*
 * Callback contract for a version check's outcome: either a received version code or a failure,
 * each reported with a context.
 */
package updatecheck;

import android.content.Context;

public interface UpdateCheckListener {
    void onVersionInfoFailed(Context context);

    void onVersionInfoReceived(int i, Context context);
}
