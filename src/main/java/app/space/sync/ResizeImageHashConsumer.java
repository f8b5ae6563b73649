/*
 * Stamps each AttachedFile it receives with the hash of one shared content item, so every file
 * passed through ends up with the same resize image hash.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.type.AttachedFile;
import com.samsung.android.sdk.mobileservice.social.share.SharedItemWithUriList;

import java.util.function.Consumer;

public final class ResizeImageHashConsumer implements Consumer {
    public final SharedItemWithUriList.Content content;

    public ResizeImageHashConsumer(SharedItemWithUriList.Content content) {
        this.content = content;
    }

    @Override
    public final void accept(Object obj) {
        ((AttachedFile) obj).setResizeImageHash(this.content.getHash());
    }
}
