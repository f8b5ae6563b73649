/*
 * Consumer holding two captured objects, with mode picking the action. Mode 0 forwards a remove
 * request, an ExecutorService and the received AppSearchResult to
 * AppSearchImpl.onRemoveSessionCreated. Any other mode applies inset-based margins to the received
 * LinearLayout.
 */
package app.search;

import android.app.appsearch.AppSearchResult;
import android.app.appsearch.RemoveByDocumentIdRequest;
import android.graphics.Insets;
import android.widget.LinearLayout;

import com.samsung.android.app.reminder.ui.common.utils.LayoutUtils;
import com.samsung.android.app.reminder.ui.detail.add.DetailAddController;
import com.samsung.android.app.reminder.ui.detail.add.InsetsMarginParams;
import com.samsung.android.app.sdk.deepsky.common.AppSearchImpl;

import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

public final class ModeConsumer implements Consumer {
    public final int mode;
    public final Object first;
    public final Object second;

    public ModeConsumer(Object obj, Object obj1, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj1;
    }

    @Override  // java.util.function.Consumer
    public final void accept(Object obj) {
        switch(this.mode) {
            case 0: {
                // The captured objects must be a RemoveByDocumentIdRequest and an ExecutorService,
                // and the argument an AppSearchResult, or a cast throws.
                AppSearchImpl.onRemoveSessionCreated(((RemoveByDocumentIdRequest)this.first), ((ExecutorService)this.second), ((AppSearchResult)obj));
                return;
            }
            default: {
                // In this mode, first must be a DetailAddController and second an Insets.
                LayoutUtils.applyMarginParams(((LinearLayout)obj), new InsetsMarginParams(((DetailAddController)this.first), ((Insets)this.second)));
                return;
            }
        }
    }
}
