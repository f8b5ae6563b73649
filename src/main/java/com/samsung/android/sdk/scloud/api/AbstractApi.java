/*
 * Routes API calls by operation and name. Each of the four operations keeps its own map from job
 * name to Job, filled through the add methods. upload, download, update and delete look up
 * context.name in the matching map and hand the job to execute. The same name may be registered
 * under several operations because the maps are separate.
 */
package com.samsung.android.sdk.scloud.api;

import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractApi implements Api {

    private final Map<String, Job> UPLOAD_JOBS;

    private final Map<String, Job> DOWNLOAD_JOBS;

    private final Map<String, Job> UPDATE_JOBS;

    private final Map<String, Job> DELETE_JOBS;

    {
        UPLOAD_JOBS = new HashMap<>();
        DOWNLOAD_JOBS = new HashMap<>();
        UPDATE_JOBS = new HashMap<>();
        DELETE_JOBS = new HashMap<>();
    }

    /**
     * The checks run in this order, so a missing base URL is reported before an unknown name. A
     * null job means context.name was never added for this operation.
     */
    private void execute(Job job, ApiContext context, Listeners listeners)
            throws SamsungCloudException {

        if (context.scontext.getBaseUrl() == null) {
            throw new SamsungCloudException("There is NO Base URL. Please check your policy configuration.", 999000002L);
        }
        if (null == job) {
            throw new SamsungCloudException("This API is not supported : " + context.name, 999000005L);
        }

        job.execute(context, listeners);
    }

    public void addDelete(AbstractJob job) {
        // Jobs are keyed by their own name, and adding a second job with the same name replaces
        // the first one in that map.
        DELETE_JOBS.put(job.name, job);
    }

    public void addDownload(AbstractJob job) {
        DOWNLOAD_JOBS.put(job.name, job);
    }

    public void addUpdate(AbstractJob job) {
        UPDATE_JOBS.put(job.name, job);
    }

    public void addUpload(AbstractJob job) {
        UPLOAD_JOBS.put(job.name, job);
    }

    @Override
    public final void delete(ApiContext context, Listeners listeners)
            throws SamsungCloudException {
        execute(DELETE_JOBS.get(context.name), context, listeners);
    }

    @Override
    public final void download(ApiContext context, Listeners listeners)
            throws SamsungCloudException {
        execute(DOWNLOAD_JOBS.get(context.name), context, listeners);

    }

    @Override
    public final void stop()
            throws SamsungCloudException {

    }

    @Override
    public final void update(ApiContext context, Listeners listeners)
            throws SamsungCloudException {
        execute(UPDATE_JOBS.get(context.name), context, listeners);

    }

    @Override
    public final void upload(ApiContext context, Listeners listeners)
            throws SamsungCloudException {
        execute(UPLOAD_JOBS.get(context.name), context, listeners);

    }

}
