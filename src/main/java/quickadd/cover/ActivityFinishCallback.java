/*
 * Permission-reject listener that closes the quick-add cover activity when a permission is
 * refused.
 */
package quickadd.cover;

import app.permission.PermissionRejectListener;

import java.util.Collection;

public final class ActivityFinishCallback implements PermissionRejectListener {
    public final QuickAddCoverDelegate owner;

    public ActivityFinishCallback(QuickAddCoverDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void onRejected(Collection collection) {
        // The rejected collection is ignored, so any rejection finishes the activity.
        this.owner.activity.finish();
    }
}
