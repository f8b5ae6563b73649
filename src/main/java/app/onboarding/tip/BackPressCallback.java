/*
 * Handles the system back action for the onboarding activity. It logs the action, sets result code
 * 0 (Activity.RESULT_CANCELED) and finishes this activity together with those below it sharing its
 * affinity.
 */
package app.onboarding.tip;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import app.log2.Logger2;

import com.samsung.android.app.reminder.ui.onboarding.OnBoardingActivity;

public final class BackPressCallback extends OnBackPressedCallback
{
    public final OnBoardingActivity activity;

    public BackPressCallback( OnBoardingActivity activity )
    {
        // Passing true makes the callback enabled from registration.
        super( true );
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed()
    {
        Logger2.logInfo( "OnBoardingActivity", "handleOnBackPressed" );
        Activity activity = this.activity;
        activity.setResult( 0 );
        activity.finishAffinity();
    }

}
