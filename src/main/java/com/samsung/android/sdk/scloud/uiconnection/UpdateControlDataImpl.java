// Stand-in for the Samsung Cloud SDK's UPDATE command: hands the settings UI's control data to the app.
package com.samsung.android.sdk.scloud.uiconnection;

import com.samsung.android.sdk.scloud.uiconnection.exception.UIConnectionException;
import com.samsung.android.sdk.scloud.uiconnection.protocol.Protocol;

class UpdateControlDataImpl implements CommandExecutor {
    @Override
    public void execute(SamsungCloudUIConnectionService service, Protocol protocol) throws UIConnectionException {
        if (protocol.getControlData() == null) {
            throw new UIConnectionException(101, "ControlData is null");
        }
        service.onUpdated(protocol.getControlData());
    }
}
