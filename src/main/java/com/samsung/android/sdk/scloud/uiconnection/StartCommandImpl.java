// Stand-in for the Samsung Cloud SDK's START command: tells the app's service to start.
package com.samsung.android.sdk.scloud.uiconnection;

import com.samsung.android.sdk.scloud.uiconnection.protocol.Protocol;

class StartCommandImpl implements CommandExecutor {
    @Override
    public void execute(SamsungCloudUIConnectionService service, Protocol protocol) {
        service.onStarted();
    }
}
