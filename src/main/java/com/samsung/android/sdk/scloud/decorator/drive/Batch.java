package com.samsung.android.sdk.scloud.decorator.drive;

import android.content.ContentValues;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ApiControl;
import com.samsung.android.sdk.scloud.api.drive.batch.BatchRequest;
import com.samsung.android.sdk.scloud.api.drive.batch.request.CreateFileBatchRequestImpl;
import com.samsung.android.sdk.scloud.api.drive.batch.request.DeleteBatchRequestImpl;
import com.samsung.android.sdk.scloud.api.drive.batch.request.FavoriteBatchRequestImpl;
import com.samsung.android.sdk.scloud.api.drive.batch.request.ListChildrenBatchRequestImpl;
import com.samsung.android.sdk.scloud.api.drive.batch.request.MoveBatchRequestImpl;
import com.samsung.android.sdk.scloud.api.drive.batch.request.RestoreBatchRequestImpl;
import com.samsung.android.sdk.scloud.context.SContext;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.listeners.NetworkStatusListener;
import com.samsung.android.sdk.scloud.listeners.ResponseListener;
import com.samsung.android.sdk.scloud.service.LOG;
import com.samsung.android.sdk.scloud.util.parser.visitor.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * This class provides methods to handle multiple request through one connection..
 *
 */
public final class Batch {
    private static final String TAG = Batch.class.getSimpleName();

    /**
     * A Variable for the deletion to trash.
     */
    public static final String DELETE_TO_TRASH = "DELETE_TO_TRASH";
    /**
     * A Variable for the deletion to trash which is ignore conflict.
     */
    public static final String DELETE_TO_TRASH_IGNORE_CONFLICT = "DELETE_TO_TRASH_IGNORE_CONFLICT";
    /**
     * A Variable for the deletion from the trash.
     */
    public static final String DELETE_FROM_TRASH = "DELETE_FROM_TRASH";
    /**
     * A Variable for the deletion from the trash which is ignore conflict.
     */
    public static final String DELETE_FROM_TRASH_IGNORE_CONFLICT = "DELETE_FROM_TRASH_IGNORE_CONFLICT";
    /**
     * A Variable for the permanent deletion.
     */
    public static final String DELETE_PERMANENTLY = "DELETE_PERMANENTLY";
    /**
     * A Variable for the permanent deletion which is ignore conflict.
     */
    public static final String DELETE_PERMANENTLY_IGNORE_CONFLICT = "DELETE_PERMANENTLY_IGNORE_CONFLICT";
    /**
     * A Variable for the movement a file.
     */
    public static final String MOVE = "MOVE";
    /**
     * A Variable for the movement a file which is ignore conflict.
     */
    public static final String MOVE_IGNORE_CONFLICT = "MOVE_IGNORE_CONFLICT";
    /**
     * A Variable for the generating a file.
     */
    public static final String CREATE_FILE = "CREATE_FILE";
    /**
     * A Variable for the restoration from the trash.
     */
    public static final String RESTORE = "RESTORE";
    /**
     * A Variable for the restoration from the trash which is ignore conflict.
     */
    public static final String RESTORE_IGNORE_CONFLICT = "RESTORE_IGNORE_CONFLICT";
    /**
     * A Variable for the listing children files.
     */
    public static final String LIST_CHILDREN = "LIST_CHILDREN";
    /**
     * A Variable for the reverse a file favorite state.
     */
    public static final String FAVORITE = "FAVORITE";
    /**
     * A Variable for the reverse a file favorite state which is ignore conflict.
     */
    public static final String FAVORITE_IGNORE_CONFLICT = "FAVORITE_IGNORE_CONFLICT";

    /**
     * Maps each public type constant to a factory; create() looks up the type here, so a new type
     * needs both a constant and an entry.
     */
    private static final Map<String, Creator> CREATOR_MAP = new HashMap<>();

    static {
        CREATOR_MAP.put(DELETE_TO_TRASH, new Creator() {
            @Override
            public BatchRequest create(BatchRequest.Executor executor)
                    throws SamsungCloudException {
                return new DeleteBatchRequestImpl(executor, BatchRequest.DeleteType.DELETE_TO_TRASH);
            }
        });

        CREATOR_MAP.put(DELETE_TO_TRASH_IGNORE_CONFLICT, new Creator() {
            @Override
            public BatchRequest create(BatchRequest.Executor executor)
                    throws SamsungCloudException {
                // The extra true argument is what separates the IGNORE_CONFLICT variants from the
                // plain ones.
                return new DeleteBatchRequestImpl(executor, BatchRequest.DeleteType.DELETE_TO_TRASH, true);
            }
        });

        CREATOR_MAP.put(DELETE_FROM_TRASH, new Creator() {
            @Override
            public BatchRequest create(BatchRequest.Executor executor)
                    throws SamsungCloudException {
                return new DeleteBatchRequestImpl(executor, BatchRequest.DeleteType.DELETE_FROM_TRASH);
            }
        });

        CREATOR_MAP.put(DELETE_FROM_TRASH_IGNORE_CONFLICT, new Creator() {
            @Override
            public BatchRequest create(BatchRequest.Executor executor)
                    throws SamsungCloudException {
                return new DeleteBatchRequestImpl(executor, BatchRequest.DeleteType.DELETE_FROM_TRASH, true);
            }
        });

        CREATOR_MAP.put(DELETE_PERMANENTLY, new Creator() {
            @Override
            public BatchRequest create(BatchRequest.Executor executor)
                    throws SamsungCloudException {
                return new DeleteBatchRequestImpl(executor, BatchRequest.DeleteType.DELETE_PERMANENTLY);
            }
        });

        CREATOR_MAP.put(DELETE_PERMANENTLY_IGNORE_CONFLICT, new Creator() {
            @Override
            public BatchRequest create(BatchRequest.Executor executor)
                    throws SamsungCloudException {
                return new DeleteBatchRequestImpl(executor, BatchRequest.DeleteType.DELETE_PERMANENTLY, true);
            }
        });

        CREATOR_MAP.put(MOVE, new Creator() {
            @Override
            public BatchRequest create(BatchRequest.Executor executor)
                    throws SamsungCloudException {
                return new MoveBatchRequestImpl(executor);
            }
        });

        CREATOR_MAP.put(MOVE_IGNORE_CONFLICT, new Creator() {
            @Override
            public BatchRequest create(BatchRequest.Executor executor)
                    throws SamsungCloudException {
                return new MoveBatchRequestImpl(executor, true);
            }
        });

        CREATOR_MAP.put(CREATE_FILE, new Creator() {
            @Override
            public BatchRequest create(BatchRequest.Executor executor) throws SamsungCloudException {
                return new CreateFileBatchRequestImpl(executor);
            }
        });

        CREATOR_MAP.put(RESTORE, new Creator() {
            @Override
            public BatchRequest create(BatchRequest.Executor executor) throws SamsungCloudException {
                return new RestoreBatchRequestImpl(executor);
            }
        });

        CREATOR_MAP.put(RESTORE_IGNORE_CONFLICT, new Creator() {
            @Override
            public BatchRequest create(BatchRequest.Executor executor) throws SamsungCloudException {
                return new RestoreBatchRequestImpl(executor, true);
            }
        });

        CREATOR_MAP.put(LIST_CHILDREN, new Creator() {
            @Override
            public BatchRequest create(BatchRequest.Executor executor) throws SamsungCloudException {
                return new ListChildrenBatchRequestImpl(executor);
            }
        });

        CREATOR_MAP.put(FAVORITE, new Creator() {
            @Override
            public BatchRequest create(BatchRequest.Executor executor) throws SamsungCloudException {
                return new FavoriteBatchRequestImpl(executor);
            }
        });

        CREATOR_MAP.put(FAVORITE_IGNORE_CONFLICT, new Creator() {
            @Override
            public BatchRequest create(BatchRequest.Executor executor) throws SamsungCloudException {
                // This FAVORITE_IGNORE_CONFLICT entry builds a FavoriteBatchRequestImpl.
                return new FavoriteBatchRequestImpl(executor, true);
            }
        });
    }

    private SContext scontext = null;
    private ApiControl apiControl = null;

    /**
     * This interface is for creating the related request class to each API.
     */
    public interface Creator {
        /**
         * A method to create the class for the request.
         * @param executor The Batch executor. See {@link BatchRequest.Executor}
         * @throws SamsungCloudException A custom exception of SDK. See {@link SamsungCloudException}
         */
        BatchRequest create(final BatchRequest.Executor executor)
            throws SamsungCloudException;
    }

    /**
     * Both values are kept and attached to every request this instance runs through its executor.
     */
    public Batch(SContext scontext, ApiControl apiControl) {
        this.scontext = scontext;
        this.apiControl = apiControl;
    }

    /**
     * A method to create a batch request.
     * @param type - The Batch type.
     *             See {@link Batch#DELETE_TO_TRASH}
     *             See {@link Batch#DELETE_TO_TRASH_IGNORE_CONFLICT}
     *             See {@link Batch#DELETE_FROM_TRASH}
     *             See {@link Batch#DELETE_FROM_TRASH_IGNORE_CONFLICT}
     *             See {@link Batch#DELETE_PERMANENTLY}
     *             See {@link Batch#DELETE_PERMANENTLY_IGNORE_CONFLICT}
     *             See {@link Batch#MOVE}
     *             See {@link Batch#MOVE_IGNORE_CONFLICT}
     *             See {@link Batch#CREATE_FILE}
     *             See {@link Batch#RESTORE}
     *             See {@link Batch#RESTORE_IGNORE_CONFLICT}
     *             See {@link Batch#LIST_CHILDREN}
     *             See {@link Batch#FAVORITE}
     *             See {@link Batch#FAVORITE_IGNORE_CONFLICT}
     */
    public BatchRequest create(final String type) throws SamsungCloudException {
        LOG.i(TAG, "create(" + type + ")");

        // Type matching is exact and case-sensitive against the constants above.
        Creator creator = CREATOR_MAP.get(type);
        if (creator == null) {
            // Unknown or null types are rejected with code 999000007 before any request is built.
            throw new SamsungCloudException("This type is not supported : " + type,
                999000007L);
        }

        // Every request receives this instance's executor, so its execution uses this Batch's
        // context and control.
        return creator.create(executor);
    }

    /**
     * This is an instance field, so the executor is bound to this Batch's scontext and apiControl.
     */
    private final BatchRequest.Executor executor = new BatchRequest.Executor() {
        @Override
        public void execute(ApiContext apiContext, final BatchRequest batchRequest,
                            NetworkStatusListener networkStatusListener)
                throws SamsungCloudException {

            apiContext.scontext = Batch.this.scontext;
            // The batch request itself becomes the request content for the api call.
            apiContext.content = batchRequest;

            Listeners listeners = new Listeners();
            listeners.responseListener = new ResponseListener<Response>() {
                @Override
                public void onResponse(Response response) throws SamsungCloudException {
                    // Each response is routed by its content id back to the package it belongs to.
                    // This assumes the id matches a package in the request.
                    BatchRequest.Package pck = batchRequest.getPackage(response.header.contentId);
                    batchRequest.handleResponse(pck.getHttpRequest(), response);
                }

                @Override
                public void onError(long errorCode, ContentValues error) throws SamsungCloudException {

                }
            };
            listeners.networkStatusListener = networkStatusListener;

            // apiControl.create returns nothing, so results arrive only through the response
            // listener.
            apiControl.create(apiContext, listeners);
        }
    };
}
