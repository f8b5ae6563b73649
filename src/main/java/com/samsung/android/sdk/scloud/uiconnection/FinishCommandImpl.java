// Stand-in for the Samsung Cloud SDK's FINISH command: tells the app's service to finish.
package com.samsung.android.sdk.scloud.uiconnection;

import com.samsung.android.sdk.scloud.uiconnection.protocol.Protocol;

class FinishCommandImpl implements CommandExecutor {
    @Override
    public void execute(SamsungCloudUIConnectionService service, Protocol protocol) {
        service.onFinished();
    }
}
