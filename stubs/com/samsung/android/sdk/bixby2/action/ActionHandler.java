// Stand-in for the Bixby 2.0 SDK's com.samsung.android.sdk.bixby2.action.ActionHandler: the base of
// the handlers an app registers with Sbixby, one per assistant action id.
package com.samsung.android.sdk.bixby2.action;

public abstract class ActionHandler {
}
