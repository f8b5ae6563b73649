/*
 * Runs when a reminder becomes available to the image-loading service. It stores the reminder on
 * the service and then saves the shared attachments, title and detail into it through the image
 * helper. The four values are captured at construction and used unchanged.
 */
package app.share;

import com.samsung.android.app.reminder.model.repository.ReminderCallback;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.components.ShareLoadingImageHelper;
import com.samsung.android.app.reminder.ui.share.LoadImageService;

import java.util.ArrayList;

public final class ReminderAddHandler implements ReminderCallback {
    public final LoadImageService service;
    public final ArrayList attachments;
    public final String title;
    public final String detail;

    public ReminderAddHandler(LoadImageService loadImageService, ArrayList arrayList, String str, String str2) {
        this.service = loadImageService;
        this.attachments = arrayList;
        this.title = str;
        this.detail = str2;
    }

    @Override
    public final void onReminder(Reminder reminder) {
        LoadImageService loadImageService = this.service;
        // The reminder must be stored first because the save call below reads it back from the
        // service field.
        loadImageService.reminder = reminder;
        ShareLoadingImageHelper.saveImageReminder(loadImageService.getApplicationContext(), loadImageService.reminder, loadImageService.repository, this.attachments, this.title, this.detail);
    }
}
