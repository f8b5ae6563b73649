/*
 * Activity with no members of its own; all behavior comes from ComponentBaseActivity.
 */
package com.samsung.android.app.reminder.ui.legalagreement;

import network.ComponentBaseActivity;

public class ThirdPartyAccessNoticeActivity extends ComponentBaseActivity {
}
