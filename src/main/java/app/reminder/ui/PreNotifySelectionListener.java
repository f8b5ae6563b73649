package app.reminder.ui;

/**
 * What each row of the pre-notify list gets from its adapter (PreNotifyAdapter.onCreateViewHolder
 * hands one to every holder): the adapter, whose selectedPosition a click moves and whose
 * preNotifies the custom row's pickers write.
 */
public final class PreNotifySelectionListener {
    public final PreNotifyAdapter adapter;

    public PreNotifySelectionListener(PreNotifyAdapter adapter) {
        this.adapter = adapter;
    }
}
