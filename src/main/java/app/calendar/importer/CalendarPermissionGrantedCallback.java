/*
 * After calendar permission is granted, this gets the operation factory of the local data source
 * from the shared repository. It then runs a LocalDataCleanupTask on that factory's disk IO
 * executor and gives it both the import success listener and the empty callback. The second lambda
 * given to SafeRoomRunnable also ends in the empty callback.
 */
package app.calendar.importer;

import app.alarm.SafeRoomRunnable;
import app.space.sync.LocalDataCleanupTask;
import app.space.sync.ReminderLocalDataSource;
import repository.ReminderRepository;
import app.permission.ReminderListCallback;
import logging.Logger;

import java.util.ArrayList;

/**
 * 캘린더 권한이 승인되었을 때 가져오기를 진행하는 콜백입니다.
 */
public final class CalendarPermissionGrantedCallback implements ReminderListCallback
{
    public final CalendarImportSuccessListener importListener;
    public final ImportEmptyCallback emptyCallback;

    public CalendarPermissionGrantedCallback(
        PermissionResultListener permissionListener,
        CalendarImportSuccessListener importListener,
        ImportEmptyCallback emptyCallback
    )
    {
        this.importListener = importListener;
        this.emptyCallback = emptyCallback;
    }

    @Override
    public final void onResult(ArrayList items)
    {
        Logger.logDebug("ImportTaskUtils", "Calendar Permission Granted");
        ReminderRepository repository = (ReminderRepository) ImportDialogState.repository;
        // Both casts assume ImportDialogState.repository holds a ReminderRepository backed by a
        // ReminderLocalDataSource; any other type throws ClassCastException here.
        app.space.sync.ReminderRepository reminderOperationFactory = ((ReminderLocalDataSource) repository.dataSource).operationFactory;
        LocalDataCleanupTask deleteRunnable = new LocalDataCleanupTask(reminderOperationFactory, importListener, emptyCallback);
        SafeRoomRunnable safeRoomRunnable = new SafeRoomRunnable(deleteRunnable, () -> emptyCallback.onComplete());
        // The wrapped work is handed to the disk IO executor, so it runs off the thread that
        // delivered the permission result.
        reminderOperationFactory.executor.diskIO.execute(safeRoomRunnable);
    }
}
