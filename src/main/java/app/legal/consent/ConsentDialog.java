/*
 * Shows a consent dialog for a ConsentPolicy, or skips it when the policy says it need not be
 * shown. The message carries a clickable link span, and the two buttons record the answer through
 * the policy. Dismissal passes on the dismiss action and clears the showing flag that show2 sets.
 * The listeners read acceptAction and dismissAction when they fire, not when show2 runs.
 */
package app.legal.consent;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.location.listeners.RunnableConsumer;

import app.reminder.settings.LocationLegalCheckTask;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.ActivityLauncher;

import androidx.appcompat.app.AlertDialog;

import java.util.Optional;

public final class ConsentDialog {
    /**
     * Optional. It is handed to RunnableConsumer on agreement, or at once when the dialog is
     * skipped.
     */
    public Runnable acceptAction;
    public LocationLegalCheckTask dismissAction;
    public final Context context;
    public final ConsentPolicy agreement;

    public ConsentDialog(Context context, ConsentPolicy agreement) {
        this.context = context;
        this.agreement = agreement;
    }

    public final void show2() {
        // With nothing to show, acceptAction is passed on at once, and neither a dialog nor the
        // showing flag is touched.
        if (!this.agreement.shouldShow()) {
            Optional.ofNullable(this.acceptAction).ifPresent(new RunnableConsumer());
            return;
        }
        Context context = this.context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(2131951715);
        View inflate = View.inflate(context, 2131558462, null);
        TextView textView = (TextView) inflate.findViewById(R.id.contents);
        textView.setTextColor(context.getColor(2131101549));
        String string = context.getString(2131954063);
        int indexOf = string.indexOf("%1$s");
        // End of the link text: the second placeholder's position, shifted by the removed first placeholder
        int indexOf2 = string.indexOf("%2$s") - 4;
        // Formatting with two empty strings removes both placeholders. The resource must hold %1$s
        // before %2$s, once each. For example, "Read %1$sthe notice%2$s." gives indexes 5 and
        // 19-4=15, and the text "Read the notice." with the span over 5..15.
        String format = String.format(string, "", "");
        Spannable newSpannable = Spannable.Factory.getInstance().newSpannable(format);
        ThirdPartyLinkSpan thirdPartyLinkSpan = new ThirdPartyLinkSpan(this);
        newSpannable.setSpan(thirdPartyLinkSpan, indexOf, indexOf2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(newSpannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setView(inflate);
        AlertDialog.Builder alertParams = builder;
        alertParams.setCancelable(true);
        builder.setPositiveButton(2131951679, new PositiveClickListener(this));
        builder.setNegativeButton(2131951960, new NegativeClickListener(this));
        alertParams.setOnDismissListener(new DismissListener(this));
        builder.create().show();
        // DismissListener clears this flag when the dialog closes.
        ActivityLauncher.setDialogShowing(context, true);
    }
}
