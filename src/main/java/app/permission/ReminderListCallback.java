package app.permission;

import java.util.ArrayList;

/**
 * Receives the list that a permission request or a load hands back: the granted permissions once a
 * request needs nothing more from the user (an empty list when nothing had to be asked).
 */
public interface ReminderListCallback<T> {
    void onResult(ArrayList<T> list);
}
