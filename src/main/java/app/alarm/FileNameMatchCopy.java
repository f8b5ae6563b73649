/*
 * Tests whether an AttachedFile's file name equals the held file's name regardless of case, so
 * "Doc.TXT" matches "doc.txt".
 */
package app.alarm;

import com.samsung.android.app.reminder.model.type.AttachedFile;

import java.util.function.Predicate;

public final class FileNameMatchCopy implements Predicate {
    public final AttachedFile attachedFile;

    public FileNameMatchCopy(AttachedFile attachedFile) {
        this.attachedFile = attachedFile;
    }

    @Override
    public final boolean test(Object obj) {
        AttachedFile attachedFile = (AttachedFile) obj;
        String fileName = this.attachedFile.getFileName();
        String fileName2 = attachedFile.getFileName();
        // A null tested name yields false; a null held name throws NullPointerException.
        return fileName.equalsIgnoreCase(fileName2);
    }
}
