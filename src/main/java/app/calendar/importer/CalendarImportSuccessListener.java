/*
 * Receives the loaded calendar task list and posts a progress dialog for it through the handler.
 * It then starts a SaveCalendarTask on the same list and keeps that task in
 * ImportDialogState.importTask, where the dialog's cancel button can reach it.
 */
package app.calendar.importer;

import android.os.Handler;

import com.samsung.android.app.reminder.model.repository.ReminderListCallback;
import com.samsung.android.app.reminder.remote.widget.ReminderUuidMapper;

import logging.Logger;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * 캘린더 작업 목록 불러오기 성공 시 저장 작업을 시작하는 callback listener입니다.
 */
public final class CalendarImportSuccessListener implements ReminderListCallback
{
    public final Handler handler;

    public CalendarImportSuccessListener(Handler handler)
    {
        this.handler = handler;
    }

    @Override
    public final void onSuccess(List calendar)
    {
        Logger.logDebug("ImportTaskUtils", "ImportCalendarTasks onSuccess");
        int taskCount = calendar.size();
        // Maps each task with ReminderUuidMapper into a set, so equal mapped values collapse.
        // taskCount still counts every list entry, so the two numbers can differ.
        Set<String> selectedTasks = (Set) calendar.stream().map(new ReminderUuidMapper()).collect(Collectors.toSet());
        Runnable progressRunnable = new ImportProgressRunnable(taskCount, selectedTasks);
        handler.post(progressRunnable);
        // Assigned before execute, so the shared field already holds the running task when the
        // cancel button calls cancel on it.
        ImportDialogState.importTask = new SaveCalendarTask(calendar);
        ImportDialogState.importTask.execute(new String[0]);
    }
}
