package com.samsung.android.app.reminder.ui.list.main;

import android.content.Intent;
import android.os.Bundle;

import java.util.function.Consumer;

/**
 * Copies a bundle's extras onto the add intent (MainListActivity.startCreateReminder). The int is
 * the lambda slot of the call site; 0, the only one used, is this copy.
 */
public final class PutExtrasConsumer implements Consumer {
    public final Intent intent;
    public final int kind;

    public PutExtrasConsumer(Intent intent, int kind) {
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        this.intent.putExtras((Bundle) obj);
    }
}
