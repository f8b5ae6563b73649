package app.list.category;

/**
 * Implemented by holders that react to the start and the end of a drag (reorder).
 */
public interface ElevatedHolder {
    void onDragStart();

    void onDragEnd();
}
