/*
 * Dispatches one of three deferred actions by type on an untyped payload. Type 0 logs the
 * information-security allow and runs the given callback. Type 1 ends a window area session with
 * an error. Any other type reapplies the quick-add handler view's bottom margin and fades in its
 * template view. Each branch casts the payload, so the payload's class must match the type or a
 * ClassCastException follows.
 */
package app.onboarding.tip;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.PathInterpolator;

import androidx.window.area.WindowAreaControllerImpl;
import androidx.window.area.WindowAreaSessionCallback;

import app.log2.Logger2;

import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils;
import com.samsung.android.app.reminder.ui.quickadd.FixedBottomMarginUpdater;
import com.samsung.android.app.reminder.ui.quickadd.QuickAddHandlerView;

public final class DispatchRunnable implements Runnable
{
    public final int type;
    public final Object payload;

    public DispatchRunnable( Object payload, int type )
    {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run()
    {
        final int type = this.type;
        final Object payload = this.payload;
        switch ( type )
        {
            case 0:
                Runnable onPermissionsAllowed = (Runnable) payload;
                Logger2.logInfo( "OnBoarding", "InformationSecurity onAllow" );
                // A null callback is skipped, so posting type 0 with null only logs the allow.
                if ( onPermissionsAllowed != null )
                {
                    onPermissionsAllowed.run();
                }
                break;
            case 1:
                // Type 1 ends a window area session whose info token is invalid (the window
                // library's WindowAreaControllerImpl step); the payload is its callback.
                ( (WindowAreaSessionCallback) payload ).onSessionEnded( new IllegalArgumentException( "Invalid WindowAreaInfo token" ) );
                break;
            default:
                final QuickAddHandlerView quickAddHandlerView = (QuickAddHandlerView) payload;
                // The stretch view's margins are updated through a FixedBottomMarginUpdater built
                // for this handler view before the template fades in.
                LayoutParamsUtils.applyMarginParams( quickAddHandlerView.stretchView, new FixedBottomMarginUpdater( quickAddHandlerView ) );
                final View view = quickAddHandlerView.templateView;
                // Every step of the animator chain is null-checked. A missing template view or any
                // null result simply stops the fade, without an error.
                if ( view != null )
                {
                    final ViewPropertyAnimator animate = view.animate();
                    if ( animate != null )
                    {
                        final ViewPropertyAnimator alpha = animate.alpha( 1.0f );
                        if ( alpha != null )
                        {
                            final ViewPropertyAnimator duration = alpha.setDuration( 200L );
                            if ( duration != null )
                            {
                                // The fade reaches full opacity over 200 ms. The cubic curve with
                                // control points (0.33, 1.0) and (0.68, 1.0) rises quickly and
                                // eases out toward the end.
                                final ViewPropertyAnimator interpolator = duration.setInterpolator( new PathInterpolator( 0.33f, 1.0f, 0.68f, 1.0f ) );
                                if ( interpolator != null )
                                {
                                    interpolator.start();
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
}
