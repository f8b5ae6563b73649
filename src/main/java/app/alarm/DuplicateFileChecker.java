/*
 * Sets matched for each AttachedFile received: true when no file in files shares its name,
 * ignoring case (checked with FileNameMatchCopy), and false otherwise.
 */
package app.alarm;

import com.samsung.android.app.reminder.model.type.AttachedFile;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class DuplicateFileChecker implements Consumer {
    public final AtomicBoolean matched;
    public final List files;

    public DuplicateFileChecker(AtomicBoolean atomicBoolean, List list) {
        this.matched = atomicBoolean;
        this.files = list;
    }

    @Override
    public final void accept(Object obj) {
        AttachedFile attachedFile = (AttachedFile) obj;
        boolean noneMatch = this.files.stream().noneMatch(new FileNameMatchCopy(attachedFile));
        // Each call overwrites the flag, so after several files it reflects only the last one
        // checked.
        this.matched.set(noneMatch);
    }
}
