/*
 * Logs under the ImportTaskUtils tag whenever the import progress dialog is dismissed, whatever
 * closed it; no state is changed.
 */
package app.calendar.importer;

import android.content.DialogInterface;

import logging.Logger;

/**
 * Import 다이얼로그가 닫힐 때 호출되는 리스너입니다.
 */
public final class ImportDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        Logger.logDebug("ImportTaskUtils", "Import Dialog Dismissed");
    }
}
