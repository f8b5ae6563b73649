/*
 * Runs one of two deferred actions chosen by type. Type 0 refreshes the onboarding activity's
 * scroll state. Any other type treats the target as an O_2 and works on its helper's ValueAnimator
 * and SpringMotion: it cancels whatever motion is running, then calls the helper's b with the
 * view's current alpha and 0.0f.
 */
package app.onboarding.tip;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.widget.F_2;
import androidx.core.widget.O_2;

import animation.SpringMotion;

import com.samsung.android.app.reminder.ui.onboarding.OnBoardingActivity;

public final class AnimatorRunnable implements Runnable
{
    public final int type;
    public final Object target;

    public AnimatorRunnable( Object target, int type )
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run()
    {
        final int type = this.type;
        final Object target = this.target;
        switch ( type )
        {
            case 0:
                OnBoardingActivity onBoardingActivity = (OnBoardingActivity) target;
                int i = OnBoardingActivity.DEFAULT_STATE;
                onBoardingActivity.updateScrollState();
                break;
            default:
                final O_2 widget = (O_2) target;
                final F_2 helper = widget.o;
                final View view = widget.k;
                final ValueAnimator animator = helper.b;
                // Goes ahead only when both the animator and the spring exist and the animator is
                // idle or d is non-zero. For example, a running animator with d at 0.0f leaves
                // everything untouched.
                if ( animator != null && helper.c != null && ( !animator.isRunning() || helper.d != 0.0f ) )
                {
                    if ( helper.b.isRunning() )
                    {
                        final float progress = helper.d;
                        // Only a d of exactly 1.0f or 0.9f cancels a running animator. At d = 0.5f
                        // the animator keeps running, while the spring is still reset below.
                        if ( progress == 1.0f || progress == 0.9f )
                        {
                            helper.b.cancel();
                        }
                    }
                    final SpringMotion spring = helper.c;
                    if ( spring.running )
                    {
                        spring.cancel();
                    }
                    // The velocity is set after any cancel, so the next spring run starts from
                    // 9400.0f.
                    helper.c.setStartVelocity( 9400.0f );
                    helper.b( view.getAlpha(), 0.0f );
                    break;
                }
                break;
        }
    }
}
