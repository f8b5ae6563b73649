/*
 * Finishes the onboarding activity with result code -1 (Activity.RESULT_OK) and an intent whose
 * action is information_security_denied. The denial is therefore carried by the intent's action,
 * not by the result code.
 */
package app.onboarding.tip;

import android.app.Activity;
import android.content.Intent;

import com.samsung.android.app.reminder.ui.onboarding.OnBoardingActivity;

public final class  InformationSecurityDeniedRunnable implements Runnable
{
    public final OnBoardingActivity activity;

    public InformationSecurityDeniedRunnable( OnBoardingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        int i = OnBoardingActivity.DEFAULT_STATE;
        Intent intent = new Intent( "information_security_denied" );
        Activity activity = this.activity;
        activity.setResult( -1, intent );
        activity.finish();
    }
}
