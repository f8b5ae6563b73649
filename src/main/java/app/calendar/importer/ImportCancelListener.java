/*
 * Click handler for the cancel button of the import progress dialog. It sets the shared cancelled
 * flag and cancels the running save task, then asks the repository to update the selected tasks
 * locally.
 */
package app.calendar.importer;

import android.content.DialogInterface;

import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType;
import com.samsung.android.app.reminder.model.repository.ListenerMarker;

import repository.ReminderRepository;
import logging.Logger;

import java.util.Set;

public final class ImportCancelListener implements DialogInterface.OnClickListener {
    public final Set tasks;

    public ImportCancelListener(Set tasks) {
        this.tasks = tasks;
    }

    /**
     * 가져오기 작업을 취소하고, 선택된 작업들에 대해 저장소 갱신을 요청합니다.
     */
    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        Logger.logWarn("ImportTaskUtils", "Import Dialog Cancel Clicked");
        ImportDialogState.cancelled = true;
        ImportDialogState.importTask.cancel(true);
        ListenerMarker marker = ImportDialogState.repository;
        // Passes the set captured when the dialog was built, with LOCAL as the request type and
        // null for the two middle arguments.
        RequestType requestType = RequestType.LOCAL;
        ((ReminderRepository) marker).updateRemindersOfType(tasks, requestType, null, null, true);
    }
}
