/*
 * Consumer that binds a ConditionContainer to a time alarm. It hands container.bind the stored
 * position, mode and AlarmTime, a new AlarmSetCallback for the holder and the holder's
 * presetStore, with false as the last argument.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import com.samsung.android.app.reminder.model.type.AlarmTime;

import java.util.function.Consumer;

public final class ShowAlarmConsumer implements Consumer {
    public final TimeConditionViewHolder holder;
    public final int position;
    public final int mode;
    public final AlarmTime alarmTime;

    public ShowAlarmConsumer(TimeConditionViewHolder timeConditionViewHolder, int position, int mode, AlarmTime alarmTime) {
        this.holder = timeConditionViewHolder;
        this.position = position;
        this.mode = mode;
        this.alarmTime = alarmTime;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a ConditionContainer; anything else fails the cast. A null argument
        // fails at the bind call.
        ConditionContainer container = (ConditionContainer) obj;
        TimeConditionViewHolder owner = this.holder;
        // A new callback is made on each accept, so each bind gets its own callback tied to the
        // same holder.
        AlarmSetCallback callback = new AlarmSetCallback(owner);
        KeyValueStore options = owner.presetStore;
        container.bind(position, this.mode, callback, options, alarmTime, false);
    }
}
