/*
 * Click listener that hands the click to the activity's onBackPressed, so the clicked view behaves
 * like the back key.
 */
package app.repeat;

import android.view.View;

import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity;

public final class BackClickListener implements View.OnClickListener {

    public final RepeatActivity activity;

    public BackClickListener(RepeatActivity repeatActivity) {
        this.activity = repeatActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
