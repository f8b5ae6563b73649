// Stand-in for the Samsung Cloud SDK's CANCEL command: tells the app's service to cancel.
package com.samsung.android.sdk.scloud.uiconnection;

import com.samsung.android.sdk.scloud.uiconnection.protocol.Protocol;

class CancelCommandImpl implements CommandExecutor {
    @Override
    public void execute(SamsungCloudUIConnectionService service, Protocol protocol) {
        service.onCanceled();
    }
}
