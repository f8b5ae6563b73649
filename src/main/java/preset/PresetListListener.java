package preset;

/**
 * What a list's drag (long-press) multi-selection, run by DragSelectHelper, reports to its screen:
 * each item the drag selects or deselects, and the last selected position when the drag ends
 * (-1 when nothing was selected).
 */
public interface PresetListListener {
    void setItemSelected(int position, boolean selected);

    void onDragSelectionEnded(int lastPosition);
}
