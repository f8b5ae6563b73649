package savedstate;

import android.os.Bundle;

import connection.ConnectionState;

/**
 * Listener of the continuity session that ContinuityHelper registers: state restore, connection
 * state changes and the item the session selected.
 */
public interface BaseConditionViewHolder2 {
    void onRestoreState(Bundle savedInstanceState);

    void onStateChanged(ConnectionState state);

    void onSelectionChanged(int position);
}
