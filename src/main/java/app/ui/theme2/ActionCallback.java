package app.ui.theme2;

import java.util.List;

/**
 * Callback with a no-argument action hook and a hook that receives a raw List of loaded action
 * items.
 */
public interface ActionCallback {
    void onAction();

    void onItemsLoaded(List actionItems);
}
