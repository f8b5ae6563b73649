/*
 * When the dialog appears, recolors the holder's message view with a color resource resolved
 * through the stored context. If that view is absent, nothing changes.
 */
package app.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import dialog.MessageDialog;

public final class TextColorOnShowListener implements DialogInterface.OnShowListener {
    public final MessageDialog dialogHolder;
    public final Context context;

    public TextColorOnShowListener(MessageDialog dialogHolder, Context context) {
        this.dialogHolder = dialogHolder;
        this.context = context;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        TextView textView = dialogHolder.controller.messageView;
        if (textView != null) {
            // Context.getColor resolves the color for the context's current theme and throws if
            // the resource id does not exist.
            textView.setTextColor(context.getColor(2131101360));
        }
    }
}
