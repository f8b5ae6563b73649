/*
 * Common contract for the cloud sync setting helpers that CloudRPCSettingHelperFactory builds.
 * Each helper reports its type and version, can be connected and disconnected, takes a result-code
 * listener, and starts syncs whose outcome arrives on a SyncResultCallback.
 */
package app.cloudsync;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.app.reminder.base.sync.SamsungCloudRPCSettingHelper;

public interface CloudRPCSettingHelper {

    SamsungCloudRPCSettingHelper.HelperType getHelperType();

    void setEnabled(boolean isEnabled);

    void connect();

    void disconnect();

    void setListener(ResultCodeCallback resultCodeCallback);

    void requestSync(boolean forceRemoteAlarmSync, boolean setSurveyAnswerSync, boolean forceGroupSync, SyncResultCallback callback);

    void setStatus(int statusId, String phoneNumber);

    int getVersion();

    void bindFragment(FragmentActivity fragmentActivity);
}
