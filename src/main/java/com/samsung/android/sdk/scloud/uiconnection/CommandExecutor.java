// Stand-in for the Samsung Cloud SDK's CommandExecutor: runs one UI-connection command against the app's service.
package com.samsung.android.sdk.scloud.uiconnection;

import com.samsung.android.sdk.scloud.uiconnection.exception.UIConnectionException;
import com.samsung.android.sdk.scloud.uiconnection.protocol.Protocol;

interface CommandExecutor {
    void execute(SamsungCloudUIConnectionService service, Protocol protocol) throws UIConnectionException;
}
