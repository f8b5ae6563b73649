package text.undo;

import androidx.compose.foundation.text.input.internal.undo.TextDeleteType;
import androidx.compose.foundation.text.input.internal.undo.TextEditType;

/**
 * This class holds the model of an Undo/Redo event.
 */
public final class TextChangeEvent {
    /**
     * Cursor position before the change.
     */
    public final int cursor;

    /**
     * Text snapshot before the change.
     */
    public final String preText;

    /**
     * Text snapshot after the change.
     */
    public final String postText;

    /**
     * Selection range before the change.
     */
    public final long preSelection;

    /**
     * Selection range after the change.
     */
    public final long postSelection;

    /**
     * Timestamp when the push is happen.
     */
    public final long timestamp;

    /**
     * Indicate if the stacked event should be merged.
     */
    public final boolean mergeable;

    /**
     * Edit type of the event will be pushed to.
     */
    public final TextEditType editType;

    /**
     * Bit 0x20 of defaultsMask uses the current time as timestamp, bit 0x40 makes the event mergeable.
     */
    public TextChangeEvent(int cursor, String preText, String postText, long preSelection, long postSelection,
                           long timestamp, boolean mergeable, int defaultsMask) {
        // Mask bits override the arguments. 0x20 discards the given timestamp, and 0x40 forces
        // mergeable true even when false is passed. A mask of 0x60 applies both.
        long resolvedTimestamp = (defaultsMask & 0x20) != 0 ? System.currentTimeMillis() : timestamp;
        boolean resolvedMergeable = (defaultsMask & 0x40) != 0 ? true : mergeable;
        this.cursor = cursor;
        this.preText = preText;
        this.postText = postText;
        this.preSelection = preSelection;
        this.postSelection = postSelection;
        this.timestamp = resolvedTimestamp;
        this.mergeable = resolvedMergeable;

        // Fields are set before this check, but throwing still keeps the object from being
        // created. Both texts empty is rejected, and a null text throws from length().
        if (preText.length() == 0 && postText.length() == 0) {
            throw new IllegalArgumentException("Either pre or post text must not be empty");
        }

        // Insert when only postText has characters, Delete when only preText has, Replace when
        // both have.
        this.editType =
                ((preText.length() == 0) && (postText.length() > 0)) ? TextEditType.Insert :
                        ((preText.length() > 0) && (postText.length() == 0)) ? TextEditType.Delete :
                                TextEditType.Replace;
    }

    /**
     * Automatically determine delete type if editType is delete.
     */
    public final TextDeleteType getDeleteType() {
        // Every edit that is not a delete reports NotByUser.
        if (editType != TextEditType.Delete) {
            return TextDeleteType.NotByUser;
        }
        long postSelection = this.postSelection;
        // Only deletes that leave a collapsed selection are classified further.
        if (!isCollapsed(postSelection)) {
            return TextDeleteType.NotByUser;
        }
        long preSelection = this.preSelection;
        if (isCollapsed(preSelection)) {
            // Compares the upper 32 bits of both selections. Example: 5 before and 4 after gives
            // Start, while equal or lower values give End.
            if ((int) (preSelection >> 32) > (int) (postSelection >> 32)) {
                return TextDeleteType.Start;
            }
            return TextDeleteType.End;
        }
        // Inner requires equal upper halves of both selections, and that value must also equal the
        // cursor.
        if ((int) (preSelection >> 32) == (int) (postSelection >> 32) && (int) (preSelection >> 32) == cursor) {
            return TextDeleteType.Inner;
        }
        return TextDeleteType.NotByUser;
    }

    /**
     * A packed TextRange (start in the upper 32 bits, end in the lower 32) is collapsed when start
     * equals end, as Compose's TextRange.collapsed.
     */
    private static boolean isCollapsed(long packedRange) {
        return (int) (packedRange >> 32) == (int) packedRange;
    }
}
