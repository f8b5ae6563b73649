/*
 * Records a selected position in the time preset adapter, then redraws the adapter's first two
 * rows. Being a Runnable, it can be posted to run later.
 */
package app.reminder.preset;

import com.samsung.android.app.reminder.ui.detail.preset.add.CreateTimePresetActivity;

public final class NotifyItemChangedTask implements Runnable {
    public final TimePresetAdapter adapter;
    public final int position;

    public NotifyItemChangedTask(TimePresetAdapter timePresetAdapter, int i) {
        this.adapter = timePresetAdapter;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = CreateTimePresetActivity.sClassInit;
        TimePresetAdapter timePresetAdapter = this.adapter;
        timePresetAdapter.setSelectedPosition(this.position);
        // A non-null payload asks for a partial rebind. Rows 1 and 0 are refreshed whatever
        // position was stored.
        timePresetAdapter.notifyItemChanged(1, "");
        timePresetAdapter.notifyItemChanged(0, "");
    }
}
