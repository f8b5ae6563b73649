package app.list.category;

/**
 * Implemented by holders that react to a refresh and to a cancel.
 */
public interface ElevatedHolder {
    void onRefresh();

    void onCancel();
}
