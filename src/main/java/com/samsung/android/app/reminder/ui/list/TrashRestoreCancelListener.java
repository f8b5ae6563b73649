package com.samsung.android.app.reminder.ui.list;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Dialog button listener that reports a cancel by posting a result bundle with result_action
 * "cancel" to the parent fragment manager under the restore dialog's request key.
 */
public final class TrashRestoreCancelListener implements DialogInterface.OnClickListener {
    public final TrashRestoreProgressDialogFragment fragment;

    public TrashRestoreCancelListener(TrashRestoreProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Bundle bundle = new Bundle();
        bundle.putString("result_action", "cancel");
        // TrashRestoreResultListener checks the same "result_action" key; the request key must
        // match the one it was registered with. The which argument is ignored.
        fragment.getParentFragmentManager().setFragmentResult("TrashRestoreProgressDialogFragment.REQUEST_KEY", bundle);
    }
}
