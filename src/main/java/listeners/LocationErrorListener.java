package listeners;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * A failed location lookup. Handed to Task.addOnFailureListener, so a task failure reaches
 * onLocationError.
 */
public interface LocationErrorListener extends OnFailureListener {
    void onLocationError(Exception e);

    @Override
    default void onFailure(Exception e) {
        onLocationError(e);
    }
}
