/*
 * Handles a rejected calendar permission request by logging it under the ImportTaskUtils tag; the
 * permissions collection passed in is not inspected.
 */
package app.calendar.importer;

import app.permission.PermissionRejectListener;
import logging.Logger;

import java.util.Collection;

/**
 * 캘린더 권한이 거부되었을 때 처리하는 콜백입니다.
 */
public final class CalendarPermissionRejectedCallback implements PermissionRejectListener {
    public final importer.ImportRejectCallback request;

    public CalendarPermissionRejectedCallback(importer.ImportRejectCallback request) {
        this.request = request;
    }

    @Override
    public final void onRejected(Collection permissions) {
        Logger.logDebug("ImportTaskUtils", "Calendar Permission Rejected");
    }
}
