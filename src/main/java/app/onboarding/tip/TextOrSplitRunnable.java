/*
 * Runs one of two deferred actions by type. Type 0 sets the tip activity's done button text to the
 * payload string. Any other type hands the payload list to the callback of a window embedding
 * split listener wrapper.
 */
package app.onboarding.tip;

import androidx.window.embedding.ExtensionEmbeddingBackend;

import com.samsung.android.app.reminder.ui.onboarding.OnBoardingTipActivity;

import java.io.Serializable;
import java.util.ArrayList;

public final class TextOrSplitRunnable implements Runnable
{
    public final int type;
    public final Object target;
    public final Serializable payload;

    /**
     * Unlike the other runnables here, this constructor takes the type first and the target last.
     */
    public TextOrSplitRunnable( int type, Serializable payload, Object target )
    {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run()
    {
        switch ( this.type )
        {
            case 0:
                OnBoardingTipActivity activity = (OnBoardingTipActivity) this.target;
                String str = (String) this.payload;
                activity.done.setText( str );
                break;
            default:
                ( (ExtensionEmbeddingBackend.SplitListenerWrapper) this.target ).getCallback().accept( (ArrayList) this.payload );
                break;
        }
    }
}
