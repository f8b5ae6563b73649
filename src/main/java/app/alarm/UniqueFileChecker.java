/*
 * Sets matched to whether none of files shares the received AttachedFile's name, ignoring case,
 * using FileNameMatch for the comparison.
 */
package app.alarm;

import com.samsung.android.app.reminder.model.type.AttachedFile;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class UniqueFileChecker implements Consumer {
    public final AtomicBoolean matched;
    public final List files;

    public UniqueFileChecker(AtomicBoolean atomicBoolean, List list) {
        this.matched = atomicBoolean;
        this.files = list;
    }

    @Override
    public final void accept(Object obj) {
        AttachedFile attachedFile = (AttachedFile) obj;
        boolean noneMatch = this.files.stream().noneMatch(new FileNameMatch(attachedFile));
        // Each call replaces the flag, so only the last file checked is reflected.
        this.matched.set(noneMatch);
    }
}
