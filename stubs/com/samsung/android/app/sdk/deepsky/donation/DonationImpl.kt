// Stand-in for the maker's DeepSky SDK class com.samsung.android.app.sdk.deepsky.donation.DonationImpl: hands donated
// actions to the DeepSky service. That service is not on this device, so a donation is only logged and dropped.
package com.samsung.android.app.sdk.deepsky.donation

import android.util.Log

class DonationImpl {
    fun donate(donation: ActionDonation) {
        Log.i("DeepSky-Donation", "no DeepSky service; dropped donation ${donation.action}")
    }
}
