// Stand-in for the Samsung Cloud SDK's GET command: replies with the app's current control data.
package com.samsung.android.sdk.scloud.uiconnection;

import com.samsung.android.sdk.scloud.uiconnection.exception.UIConnectionException;
import com.samsung.android.sdk.scloud.uiconnection.protocol.ControlData;
import com.samsung.android.sdk.scloud.uiconnection.protocol.Protocol;
import com.samsung.android.sdk.scloud.uiconnection.protocol.ProtocolFactory;

class GetControlDataImpl implements CommandExecutor {
    @Override
    public void execute(SamsungCloudUIConnectionService service, Protocol protocol) throws UIConnectionException {
        ControlData data = service.getControlData();
        if (data == null) {
            throw new UIConnectionException(101, "ControlData is null");
        }
        SamsungCloudUIConnectionHandler.send(ProtocolFactory.createProtocol(data, "GET"));
    }
}
