// Stand-in for the Samsung mobile-service SDK's datasync IData: one kind of data synced within a group, kept as a Bundle.
package com.samsung.android.sdk.mobileservice.social.datasync;

import android.os.Bundle;

public interface IData {
    Bundle toBundle();
}
