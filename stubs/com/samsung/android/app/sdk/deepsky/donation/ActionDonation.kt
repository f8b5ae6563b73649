// Stand-in for the maker's DeepSky SDK class com.samsung.android.app.sdk.deepsky.donation.ActionDonation: one user
// action an app donates to the on-device suggestion service (an action name and its extras).
package com.samsung.android.app.sdk.deepsky.donation

import android.os.Bundle

class ActionDonation(val action: String, val extras: Bundle = Bundle())
