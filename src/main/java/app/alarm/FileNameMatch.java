/*
 * Tests whether an AttachedFile has the same file name as the held one, using equalsIgnoreCase, so
 * "A.PNG" matches "a.png".
 */
package app.alarm;

import com.samsung.android.app.reminder.model.type.AttachedFile;

import java.util.function.Predicate;

public final class FileNameMatch implements Predicate {
    public final AttachedFile attachedFile;

    public FileNameMatch(AttachedFile attachedFile) {
        this.attachedFile = attachedFile;
    }

    @Override
    public final boolean test(Object obj) {
        AttachedFile attachedFile = (AttachedFile) obj;
        String fileName = this.attachedFile.getFileName();
        String fileName2 = attachedFile.getFileName();
        // A null name on the tested file gives false, while a null name on the held file throws
        // NullPointerException.
        return fileName.equalsIgnoreCase(fileName2);
    }
}
