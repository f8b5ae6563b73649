/*
 * A click handler with two unrelated targets, chosen by kind. Kind 0 marks the time condition
 * state as having a value and applies preset changes with the first three flags set to true. Any
 * other kind closes a key prompt activity with result code 0.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;

import com.yubico.yubikit.android.ui.YubiKeyPromptActivity;

public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SwitchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                TimeConditionViewHolder timeConditionViewHolder = (TimeConditionViewHolder) obj;
                // The flag is set before the presets are applied, so that call sees the row as
                // having a value.
                timeConditionViewHolder.state.hasValue = true;
                timeConditionViewHolder.applyPresetChanges(true, true, true, false);
                break;
            default:
                // Cancels the key prompt
                YubiKeyPromptActivity yubiKeyPromptActivity = (YubiKeyPromptActivity) obj;
                synchronized (yubiKeyPromptActivity) {
                }
                // Result code 0 is Activity.RESULT_CANCELED. It is set before finish so the caller
                // receives it.
                yubiKeyPromptActivity.setResult(0);
                yubiKeyPromptActivity.finish();
                return;
        }
    }
}
