/*
 * Static fields shared by the import classes: the progress dialog and its views, a weak activity
 * reference, the repository, the cancel flag and the running save task. Callers read activityRef
 * without a null check, so it must be set before any runnable that uses it is posted.
 */
package app.calendar.importer;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.android.app.reminder.model.repository.ListenerMarker;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;

/**
 * Import 다이얼로그의 상태를 관리하는 Object입니다.
 */
public abstract class ImportDialogState {

    public static AlertDialog progressDialog;

    public static ProgressBar progressBar;

    public static TextView progressText;

    /**
     * Weak, so the activity can still be garbage collected after it is destroyed.
     */
    public static WeakReference activityRef;

    public static ListenerMarker repository;

    public static boolean cancelled;

    public static SaveCalendarTask importTask;

    /**
     * Progress 다이얼로그를 안전하게 닫습니다.<br>
     * 이후 다이얼로그 관련 필드 값들을 null로 채웁니다.
     */
    public static void dismissProgressDialog() {
        // Dismisses only while the activity is alive, which avoids dismissing on a finishing or
        // destroyed window. The three fields below are cleared in every case.
        if (progressDialog != null && progressDialog.isShowing()) {
            Activity activity = (Activity) activityRef.get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                progressDialog.dismiss();
            }
        }
        progressDialog = null;
        progressBar = null;
        progressText = null;
    }
}
