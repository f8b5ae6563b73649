/*
 * Logs an analytics event whenever the checked button in a radio group changes. Each of the two
 * known button ids sends its own event value, and any other id logs nothing.
 */
package app.share;

import android.content.Context;
import android.widget.RadioGroup;

import app.analytics.SamsungAnalyticsHelper;

public final class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final Context context;

    public RadioChangeListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        Context context = this.context;
        if (checkedId == 2131363790) {
            SamsungAnalyticsHelper.logEvent(context, 2131953215, 2131952373);
        } else if (checkedId == 2131363789) {
            SamsungAnalyticsHelper.logEvent(context, 2131953215, 2131952374);
        }
    }
}
