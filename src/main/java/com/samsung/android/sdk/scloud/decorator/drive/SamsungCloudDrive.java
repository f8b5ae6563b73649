/*
 * Sets up the drive service. The AbstractDecorator base is initialised with the caller's context,
 * ids and ApiClient, and a ServiceContext is registered on scontext under the name "drive". A
 * DriveApiControlImpl tagged with that same name becomes apiControl. Files, Changes, Trash, Batch
 * and Eof are then built on that one scontext and apiControl, so all five share a single service
 * context and control.
 */
package com.samsung.android.sdk.scloud.decorator.drive;

import android.content.Context;

import com.samsung.android.sdk.scloud.api.drive.DriveApiControlImpl;
import com.samsung.android.sdk.scloud.client.ApiClient;
import com.samsung.android.sdk.scloud.context.ServiceContext;
import com.samsung.android.sdk.scloud.decorator.AbstractDecorator;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.service.LOG;

public final class SamsungCloudDrive extends AbstractDecorator {
    private static final String TAG = SamsungCloudDrive.class.getSimpleName();
    private static final String SERVICE_NAME = "drive";
    public final Files files;
    public final Changes changes;
    public final Trash trash;
    public final Batch batch;
    public final Eof eof;

    public SamsungCloudDrive(Context context, String clientId, String callbackUrl, String userfId, ApiClient apiClient) throws SamsungCloudException {
        super(context, clientId, callbackUrl, userfId, apiClient);
        LOG.i(TAG, "version : 1.2.06");
        scontext.addServiceContext(SERVICE_NAME, new ServiceContext(60000));
        apiControl = new DriveApiControlImpl();
        apiControl.setServiceName(SERVICE_NAME);
        // apiControl must be assigned and named before this point, because each facade keeps the
        // reference it is given here.
        files = new Files(scontext, apiControl);
        changes = new Changes(scontext, apiControl);
        trash = new Trash(scontext, apiControl);
        batch = new Batch(scontext, apiControl);
        eof = new Eof(scontext, apiControl);
    }
}
