/*
 * Registers the drive requests by name and gives custom execute logic to those that chain several
 * calls on one DriveApiImpl instance. Upload paths first query with UPLOAD_CHECK or UPLOAD_TOKEN
 * and check free space. They then send the binary to a returned url in a loop that runs while
 * parsed content ranges leave RANGE_START set, and finally issue CREATE_FILE or UPDATE_DATA with
 * the caller's own listeners. Paged listings call download repeatedly while inner listeners move
 * nextOffset in apiParams and collect items, then hand one merged result to the caller. The
 * WITHOUT_PAGING variants forward a single page instead. The steps share one ApiContext, so name,
 * apiParams and contentParam are set in the order shown before each api call.
 */
package com.samsung.android.sdk.scloud.api.drive;

import android.content.ContentValues;

import com.samsung.android.sdk.scloud.api.Api;
import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ApiControl;
import com.samsung.android.sdk.scloud.api.drive.batch.BatchRequest;
import com.samsung.android.sdk.scloud.decorator.ResumableTicket;
import com.samsung.android.sdk.scloud.decorator.drive.DriveFileList;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.DriveListeners;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.listeners.ResponseListener;
import com.samsung.android.sdk.scloud.network.HttpRequest;
import com.samsung.android.sdk.scloud.util.ContentValueUtil;

import java.util.ArrayList;
import java.util.List;

public final class DriveApiControlImpl extends ApiControl.AbstractApiControl {
    /**
     * The single Api instance that every registered request calls and that getApi returns.
     */
    private final Api api = new DriveApiImpl();

    public DriveApiControlImpl() {
        // Creates a file in up to three stages: a query (UPLOAD_CHECK, or UPLOAD_TOKEN when
        // resuming), a chunked binary upload to the returned url, then CREATE_FILE. The caller's
        // listeners see only the final CREATE_FILE call; the earlier stages use wrapper Listeners
        // that copy the network status and progress listeners but replace the response listener.
        add(new CreateRequest("UPLOAD_TOKEN") {

            @Override
            public void execute(final ApiContext apiContext, final Listeners listeners) throws SamsungCloudException {
                apiContext.name = "UPLOAD_CHECK";
                final Listeners listeners2 = new Listeners();
                listeners2.networkStatusListener = listeners.networkStatusListener;
                listeners2.progressListener = listeners.progressListener;
                listeners2.responseListener = new ResponseListener<ContentValues>() {
                    @Override
                    public void onResponse(ContentValues contentValues) throws SamsungCloudException {
                        // The space check runs only when the response carries "free". Example:
                        // free 100 and size 250 in contentParam throws with code 999000051 before
                        // any binary is sent; with no "free" key the upload proceeds unchecked.
                        if(contentValues.containsKey("free")) {
                            Long free = ContentValueUtil.getAsLong("free", contentValues);
                            Long uploadsize = ContentValueUtil.getAsLong("size", apiContext.contentParam);
                            if (free < uploadsize) {
                                throw new SamsungCloudException("There is not enough space in your Samsung cloud storage.", 999000051L);
                            }
                        }
                        // The ticket is reported only when the caller passed a DriveListeners with
                        // a non-null resumableTicketListener and the response has "upload_token".
                        // A caller that later passes upload_token in contentParam takes the
                        // resumable branch below.
                        if (listeners instanceof DriveListeners && contentValues.containsKey("upload_token")) {
                            if (((DriveListeners) listeners).resumableTicketListener != null) {
                                ((DriveListeners) listeners).resumableTicketListener.onResponse(new ResumableTicket(apiContext.contentParam, contentValues.getAsString("upload_token")));
                            }
                        }
                        // The binary transfer runs inside this listener, so every chunk upload has
                        // returned before the progress check below runs.
                        uploadBinaryWithSignedUrl(apiContext, contentValues, listeners);

                        if (listeners.progressListener != null) {
                            // Only when the response's rcode equals 100001 is the size from
                            // contentParam reported as both the progress value and the total.
                            if (contentValues.containsKey("rcode") && contentValues.getAsLong("rcode") == 100001) {
                                long cMaxUploadSize =  apiContext.contentParam.getAsLong("size");
                                listeners.progressListener.onProgress(cMaxUploadSize, cMaxUploadSize);
                            }
                        }
                    }

                    @Override
                    public void onError(long cause, ContentValues contentValues) throws SamsungCloudException {
                        // Throws instead of forwarding to the caller's onError, so a failed query
                        // does not reach the caller's response listener; the exception leaves
                        // through whatever invoked this listener.
                        throw new SamsungCloudException("The request failed.", cause);
                    }
                };
                // A non-null upload_token in contentParam selects the resumable branch. That
                // branch queries with UPLOAD_TOKEN, so the free-space check and the ticket
                // callback run only in the else branch.
                if (apiContext.contentParam.getAsString("upload_token") != null) {
                    // resumable
                    final Listeners listeners1 = new Listeners();
                    apiContext.name = "UPLOAD_TOKEN";
                    listeners1.networkStatusListener = listeners.networkStatusListener;
                    listeners1.progressListener = listeners.progressListener;
                    listeners1.responseListener = new ResponseListener<ContentValues>() {
                        @Override
                        public void onResponse(ContentValues contentValues) throws SamsungCloudException {
                            // The range in the token response is parsed first, so contentParam
                            // holds the RANGE_START and TOTAL_SIZE reported for this token before
                            // the chunk loop starts sending.
                            parseContentRange(apiContext, contentValues);
                            uploadBinaryWithSignedUrl(apiContext, contentValues, listeners);
                        }

                        @Override
                        public void onError(long cause, ContentValues body) throws SamsungCloudException {
                            throw new SamsungCloudException("The request failed.", cause);
                        }
                    };
                    api.download(apiContext, listeners1);
                    // CREATE_FILE is sent with the caller's original listeners only after download
                    // returns, so the caller receives the create response rather than any
                    // intermediate one.
                    apiContext.name = "CREATE_FILE";
                    api.upload(apiContext, listeners);
                } else {
                    api.download(apiContext, listeners2);
                    apiContext.name = "CREATE_FILE";
                    api.upload(apiContext, listeners);
                }
            }
        });
        // Registered without overriding execute, so it runs whatever CreateRequest does by
        // default.
        add(new CreateRequest("CREATE_FILE"));
        add(new CreateRequest("BATCH_PROCESSING") {
            @Override
            public void execute(final ApiContext apiContext, Listeners listeners) throws SamsungCloudException {
                // apiContext.content must hold a BatchRequest, or the cast throws
                // ClassCastException.
                BatchRequest batch = (BatchRequest) apiContext.content;
                // Both maps are replaced, which drops anything the caller put there. The only
                // nextOffset in apiParams is then one supplied by a package below.
                apiContext.apiParams = new ContentValues();
                apiContext.contentParam = new ContentValues();
                for (int i = 0; i < batch.size(); i++) {
                    BatchRequest.Package unit = batch.getPackage(i);

                    if (unit.getHttpRequest() != null && unit.getHttpRequest().hasNext()) {
                        // "nextOffset" is a single key in apiParams. When several packages have
                        // more pages, each one overwrites it and the last package wins. A package
                        // without more pages clears it before its request is built.
                        apiContext.apiParams.put("nextOffset", unit.getHttpRequest().getNextOffset());
                    } else {
                        apiContext.apiParams.remove("nextOffset");
                    }
                    // Each package gets its own Listeners built from the package's response,
                    // progress and network status listeners, so the response for one package is
                    // routed to that package's listener.
                    Listeners listeners1 = new Listeners();
                    listeners1.responseListener = unit.getResponseListener();
                    listeners1.progressListener = unit.getProgressListener();
                    listeners1.networkStatusListener = unit.getNetworkStatusListener();
                    // The request is built while apiParams holds this package's nextOffset state,
                    // so the order matters: the put or remove above must happen before this call.
                    HttpRequest request = batch.getHttpRequest(apiContext, unit.getBatchParam(), listeners1);
                    // The freshly built request is stored back on the package. On a later batch,
                    // hasNext and getNextOffset are read from this request.
                    unit.setHttpRequest(request);
                    // Each serialized request is stored under its index as the key. Example: a
                    // batch of three packages fills contentParam with keys "0", "1" and "2".
                    apiContext.contentParam.put(Integer.toString(i), request.toString(apiContext.scontext));
                }
                // One upload carries every serialized request, and the caller's listeners receive
                // the response to that single call.
                api.upload(apiContext, listeners);
            }
        });
        add(new ReadRequest("GET_FILE_META"));
        add(new ReadRequest("GET_TRASHED_FILE_META"));
        add(new ReadRequest("GET_DOWNLOAD_URL"));
        add(new ReadRequest("DOWNLOAD_BINARY"));
        add(new ReadRequest("DOWNLOAD_THUMBNAIL"));
        add(new ReadRequest("DOWNLOAD_TRASHED_THUMBNAIL"));

        add(new ReadRequest("LIST_CHILDREN") {
            @Override
            public void execute(final ApiContext apiContext, final Listeners listeners) throws SamsungCloudException {
                // Items from every page are collected here, because each call to the inner
                // listener sees only one page.
                final List driveFileList = new ArrayList<>();
                Listeners listeners1 = new Listeners();
                listeners1.networkStatusListener = listeners.networkStatusListener;
                listeners1.progressListener = listeners.progressListener;
                listeners1.responseListener = new ResponseListener<DriveFileList>() {
                    @Override
                    public void onResponse(DriveFileList response) throws SamsungCloudException {
                        driveFileList.addAll(response.getItems());
                        if (response.hasNext()) {
                            apiContext.apiParams.put("nextOffset", response.getNextOffset());
                        } else {
                            apiContext.apiParams.remove("nextOffset");
                        }
                    }

                    @Override
                    public void onError(long cause, ContentValues body) throws SamsungCloudException {
                        throw new SamsungCloudException("The request failed.", cause);
                    }
                };
                // Fetches pages until the response listener removes "nextOffset". The first call
                // uses whatever "nextOffset" the caller put in apiParams. An error that reaches
                // onError throws and ends the loop.
                do {
                    api.download(apiContext, listeners1);
                } while (apiContext.apiParams.containsKey("nextOffset"));

                // The one-argument constructor is used, so the merged list carries no next change
                // point, unlike LIST_FILES and GET_CHANGE.
                DriveFileList fileList = new DriveFileList(driveFileList);
                listeners.responseListener.onResponse(fileList);
            }
        });

        add(new ReadRequest("LIST_CHILDREN_WITHOUT_PAGING") {
            @Override
            public void execute(final ApiContext apiContext, final Listeners listeners) throws SamsungCloudException {
                // The name is switched to the paged request's name, but download is called once.
                // apiParams is left as the caller set it, and both response and error go straight
                // to the caller's listener instead of being thrown.
                apiContext.name = "LIST_CHILDREN";
                Listeners listeners1 = new Listeners();
                listeners1.networkStatusListener = listeners.networkStatusListener;
                listeners1.progressListener = listeners.progressListener;
                listeners1.responseListener = new ResponseListener<DriveFileList>() {
                    @Override
                    public void onResponse(DriveFileList response) throws SamsungCloudException {
                        listeners.responseListener.onResponse(response);
                    }

                    @Override
                    public void onError(long cause, ContentValues body) throws SamsungCloudException {
                        listeners.responseListener.onError(cause, body);
                    }
                };
                api.download(apiContext, listeners1);
            }
        });

        add(new ReadRequest("LIST_FILES") {
            @Override
            public void execute(final ApiContext apiContext, final Listeners listeners) throws SamsungCloudException {
                final List driveFileList = new ArrayList<>();
                // A holder object is needed because the anonymous listener can only capture
                // effectively final locals, yet it must write a value the enclosing method reads
                // after the loop.
                final Result result = new Result();
                Listeners listeners1 = new Listeners();
                listeners1.networkStatusListener = listeners.networkStatusListener;
                listeners1.progressListener = listeners.progressListener;
                listeners1.responseListener = new ResponseListener<DriveFileList>() {
                    @Override
                    public void onResponse(DriveFileList response) throws SamsungCloudException {
                        driveFileList.addAll(response.getItems());
                        if (response.hasNext()) {
                            apiContext.apiParams.put("nextOffset", response.getNextOffset());
                        } else {
                            apiContext.apiParams.remove("nextOffset");
                        }
                        // Only a non-null change point overwrites the held one, so the last page
                        // that reports one wins. Example: page one reports null and page two
                        // reports "X", giving "X".
                        if (response.getNextChangePoint() != null) {
                            result.nextChangPoint = response.getNextChangePoint();
                        }
                    }

                    @Override
                    public void onError(long cause, ContentValues body) throws SamsungCloudException {
                        throw new SamsungCloudException("The request failed.", cause);
                    }
                };

                do {
                    api.download(apiContext, listeners1);
                } while (apiContext.apiParams.containsKey("nextOffset"));

                // The merged items are returned together with the change point kept across pages.
                // The point is null if no page reported one.
                DriveFileList fileList = new DriveFileList(driveFileList, result.nextChangPoint);
                listeners.responseListener.onResponse(fileList);
            }
        });

        add(new ReadRequest("LIST_FILES_WITHOUT_PAGING") {
            @Override
            public void execute(final ApiContext apiContext, final Listeners listeners) throws SamsungCloudException {
                apiContext.name = "LIST_FILES";
                Listeners listeners1 = new Listeners();
                listeners1.networkStatusListener = listeners.networkStatusListener;
                listeners1.progressListener = listeners.progressListener;
                listeners1.responseListener = new ResponseListener<DriveFileList>() {
                    @Override
                    public void onResponse(DriveFileList response) throws SamsungCloudException {
                        listeners.responseListener.onResponse(response);
                    }

                    @Override
                    public void onError(long cause, ContentValues body) throws SamsungCloudException {
                        listeners.responseListener.onError(cause, body);
                    }
                };
                api.download(apiContext, listeners1);
            }
        });

        add(new ReadRequest("LIST_TRASHED_FILE") {
            @Override
            public void execute(final ApiContext apiContext, final Listeners listeners) throws SamsungCloudException {
                final List driveFileList = new ArrayList<>();

                Listeners listeners1 = new Listeners();
                listeners1.networkStatusListener = listeners.networkStatusListener;
                listeners1.progressListener = listeners.progressListener;
                listeners1.responseListener = new ResponseListener<DriveFileList>() {
                    @Override
                    public void onResponse(DriveFileList response) throws SamsungCloudException {
                        driveFileList.addAll(response.getItems());
                        if (response.hasNext()) {
                            apiContext.apiParams.put("nextOffset", response.getNextOffset());
                        } else {
                            apiContext.apiParams.remove("nextOffset");
                        }
                    }

                    @Override
                    public void onError(long cause, ContentValues body) throws SamsungCloudException {
                        throw new SamsungCloudException("The request failed.", cause);
                    }
                };
                // Same loop as LIST_CHILDREN: the first download uses the caller's nextOffset if
                // present, and the listener decides whether another page follows.
                do {
                    api.download(apiContext, listeners1);
                } while (apiContext.apiParams.containsKey("nextOffset"));

                DriveFileList fileList = new DriveFileList(driveFileList);
                listeners.responseListener.onResponse(fileList);
            }
        });

        add(new ReadRequest("LIST_TRASHED_FILE_WITHOUT_PAGING") {
            @Override
            public void execute(final ApiContext apiContext, final Listeners listeners) throws SamsungCloudException {
                apiContext.name = "LIST_TRASHED_FILE";
                Listeners listeners1 = new Listeners();
                listeners1.networkStatusListener = listeners.networkStatusListener;
                listeners1.progressListener = listeners.progressListener;
                listeners1.responseListener = new ResponseListener<DriveFileList>() {
                    @Override
                    public void onResponse(DriveFileList response) throws SamsungCloudException {
                        listeners.responseListener.onResponse(response);
                    }

                    @Override
                    public void onError(long cause, ContentValues body) throws SamsungCloudException {
                        listeners.responseListener.onError(cause, body);
                    }
                };
                api.download(apiContext, listeners1);
            }
        });

        add(new ReadRequest("LIST_WITH_LIMIT") {
            @Override
            public void execute(final ApiContext apiContext, final Listeners listeners) throws SamsungCloudException {
                // The name is reassigned to the same value; the single response or error is
                // forwarded unchanged to the caller.
                apiContext.name = "LIST_WITH_LIMIT";
                Listeners listeners1 = new Listeners();
                listeners1.networkStatusListener = listeners.networkStatusListener;
                listeners1.progressListener = listeners.progressListener;
                listeners1.responseListener = new ResponseListener<DriveFileList>() {
                    @Override
                    public void onResponse(DriveFileList response) throws SamsungCloudException {
                        listeners.responseListener.onResponse(response);
                    }

                    @Override
                    public void onError(long cause, ContentValues body) throws SamsungCloudException {
                        listeners.responseListener.onError(cause, body);
                    }
                };
                api.download(apiContext, listeners1);
            }
        });
        // Registered without overriding execute, so it uses the default behaviour of ReadRequest.
        add(new ReadRequest("GET_REVISION"));
        add(new ReadRequest("LIST_REVISIONS") {
            @Override
            public void execute(final ApiContext apiContext, final Listeners listeners) throws SamsungCloudException {
                final List driveFileList = new ArrayList<>();
                Listeners listeners1 = new Listeners();
                listeners1.networkStatusListener = listeners.networkStatusListener;
                listeners1.progressListener = listeners.progressListener;
                listeners1.responseListener = new ResponseListener<DriveFileList>() {
                    @Override
                    public void onResponse(DriveFileList response) throws SamsungCloudException {
                        driveFileList.addAll(response.getItems());
                        if (response.hasNext()) {
                            apiContext.apiParams.put("nextOffset", response.getNextOffset());
                        } else {
                            apiContext.apiParams.remove("nextOffset");
                        }
                    }

                    @Override
                    public void onError(long cause, ContentValues body) throws SamsungCloudException {
                        throw new SamsungCloudException("The request failed.", cause);
                    }
                };
                do {
                    api.download(apiContext, listeners1);
                } while (apiContext.apiParams.containsKey("nextOffset"));
                // The caller receives the plain merged list rather than a DriveFileList, so its
                // response listener must accept a List.
                listeners.responseListener.onResponse(driveFileList);
            }
        });

        add(new ReadRequest("DOWNLOAD_REVISION_BINARY"));
        add(new ReadRequest("GET_START_CHANGE_POINT"));
        add(new ReadRequest("GET_CHANGE") {
            @Override
            public void execute(final ApiContext apiContext, final Listeners listeners) throws SamsungCloudException {
                final List driveFileList = new ArrayList<>();
                final Result result = new Result();
                Listeners listeners1 = new Listeners();
                listeners1.networkStatusListener = listeners.networkStatusListener;
                listeners1.progressListener = listeners.progressListener;
                listeners1.responseListener = new ResponseListener<DriveFileList>() {
                    @Override
                    public void onResponse(DriveFileList response) throws SamsungCloudException {
                        // The change point is kept before the items are added. Only a non-null
                        // value replaces the earlier one, so the last reporting page decides the
                        // result.
                        if (response.getNextChangePoint() != null) {
                            result.nextChangPoint = response.getNextChangePoint();
                        }

                        driveFileList.addAll(response.getItems());
                        if (response.hasNext()) {
                            apiContext.apiParams.put("nextOffset", response.getNextOffset());
                        } else {
                            apiContext.apiParams.remove("nextOffset");
                        }
                    }

                    @Override
                    public void onError(long cause, ContentValues body) throws SamsungCloudException {
                        throw new SamsungCloudException("The request failed.", cause);
                    }
                };

                do {
                    api.download(apiContext, listeners1);
                } while (apiContext.apiParams.containsKey("nextOffset"));
                DriveFileList fileList = new DriveFileList(driveFileList, result.nextChangPoint);
                listeners.responseListener.onResponse(fileList);
            }
        });
        // This is the one-page form of GET_CHANGE. Any change point in the page reaches the caller
        // inside the forwarded DriveFileList.
        add(new ReadRequest("GET_CHANGE_WITHOUT_PAGING") {
            @Override
            public void execute(final ApiContext apiContext, final Listeners listeners) throws SamsungCloudException {
                apiContext.name = "GET_CHANGE";
                Listeners listeners1 = new Listeners();
                listeners1.networkStatusListener = listeners.networkStatusListener;
                listeners1.progressListener = listeners.progressListener;
                listeners1.responseListener = new ResponseListener<DriveFileList>() {
                    @Override
                    public void onResponse(DriveFileList response) throws SamsungCloudException {
                        listeners.responseListener.onResponse(response);
                    }

                    @Override
                    public void onError(long cause, ContentValues body) throws SamsungCloudException {
                        listeners.responseListener.onError(cause, body);
                    }
                };
                api.download(apiContext, listeners1);
            }
        });
        add(new UpdateRequest("UPDATE_DATA"));
        add(new UpdateRequest("RESTORE_TRASHED_FILE"));
        // Replaces a file's binary in stages: UPLOAD_CHECK, then, if a url comes back, a chunked
        // upload loop under UPLOAD_TOKEN, and finally UPDATE_DATA with the caller's listeners.
        add(new UpdateRequest("UPDATE_BINARY") {
            @Override
            public void execute(final ApiContext apiContext, final Listeners listeners) throws SamsungCloudException {
                apiContext.name = "UPLOAD_CHECK";
                final Listeners listeners1 = new Listeners();
                listeners1.networkStatusListener = listeners.networkStatusListener;
                listeners1.progressListener = listeners.progressListener;
                listeners1.responseListener = new ResponseListener<ContentValues>() {
                    @Override
                    public void onResponse(ContentValues contentValues) throws SamsungCloudException {
                        if(contentValues.containsKey("free")) {
                            Long free = ContentValueUtil.getAsLong("free", contentValues);
                            Long uploadsize = ContentValueUtil.getAsLong("size", apiContext.contentParam);
                            if (free < uploadsize) {
                                throw new SamsungCloudException("There is not enough space in your Samsung cloud storage.", 999000051L);
                            }
                        }
                        // Without "url" in the check response no binary is sent, and execution
                        // goes straight on to UPDATE_DATA.
                        if (contentValues.containsKey("url")) {
                            apiContext.name = "UPLOAD_TOKEN";
                            // The url is added to the existing apiParams, which keep the caller's
                            // other entries. uploadBinaryWithSignedUrl instead replaces apiParams
                            // with a map that holds only the url.
                            apiContext.apiParams.put("url", contentValues.getAsString("url"));
                            Listeners listeners2 = new Listeners();
                            listeners2.networkStatusListener = listeners.networkStatusListener;
                            listeners2.progressListener = listeners.progressListener;
                            listeners2.responseListener = new ResponseListener<ContentValues>() {
                                @Override
                                public void onResponse(ContentValues contentValues1) throws SamsungCloudException {
                                    // The keys are cleared before parsing, as in
                                    // parseContentRange, so each response decides on its own
                                    // whether the loop continues.
                                    apiContext.contentParam.remove("RANGE_START");
                                    apiContext.contentParam.remove("TOTAL_SIZE");
                                    if (contentValues1.containsKey("content_range")) {
                                        String content_range = contentValues1.getAsString("content_range");
                                        if (content_range != null) {
                                            String[] str = content_range.split("-");
                                            if (str.length > 1) {
                                                String[] str1 = str[1].split("/");
                                                apiContext.contentParam.put("RANGE_START", str1[0]);
                                                apiContext.contentParam.put("TOTAL_SIZE", str1[1]);
                                            }
                                        }
                                        // Each response that has content_range replaces the url in
                                        // apiParams, so the next chunk is sent to the url from the
                                        // latest response.
                                        apiContext.apiParams.put("url", contentValues1.getAsString("url"));
                                    } else {
                                        // Reached when the response has no "content_range":
                                        // clearing both keys ends the do-while loop below. If the
                                        // response does carry "content_range" but it has no '-',
                                        // both keys stay cleared and the loop ends.
                                        apiContext.contentParam.remove("RANGE_START");
                                        apiContext.contentParam.remove("TOTAL_SIZE");
                                    }
                                }
                                @Override
                                public void onError(long cause, ContentValues body) throws SamsungCloudException {
                                    throw new SamsungCloudException("The request failed.", cause);
                                }
                            };
                            // The loop repeats while the last chunk response left RANGE_START set.
                            // It has no retry limit, and a failed chunk ends it by throwing from
                            // onError.
                            do {
                                api.upload(apiContext, listeners2);
                            } while (apiContext.contentParam.containsKey("RANGE_START"));
                        }
                    }

                    @Override
                    public void onError(long cause, ContentValues body) throws SamsungCloudException {
                        throw new SamsungCloudException("The request failed.", cause);
                    }
                };
                api.download(apiContext, listeners1);
                // UPDATE_DATA goes out with the caller's listeners only after the check, and any
                // chunk loop inside its listener, have returned.
                apiContext.name = "UPDATE_DATA";
                api.update(apiContext, listeners);
            }
        });
        // Like the other plain registrations below, this one does not override execute, so it runs
        // the default behaviour of its request type.
        add(new DeleteRequest("DELETE_FILE"));
        add(new DeleteRequest("EMPTY_TRASH"));
        add(new ReadRequest("SEARCH_NAME"));
        add(new ReadRequest("SEARCH_CATEGORY"));
        add(new ReadRequest("EOF_FILE_LIST"));
        add(new ReadRequest("EOF_DOWNLOAD_THUMBNAIL"));
        add(new ReadRequest("EOF_DOWNLOAD_FILE"));

    }

    /**
     * Turns a "start-end/total" style range into two contentParam entries. Example: "0-1023/4096"
     * splits on '-' into "0" and "1023/4096", then on '/' into "1023" and "4096", giving
     * RANGE_START "1023" and TOTAL_SIZE "4096". Only the text after the first '-' is used.
     */
    private void parseContentRange(ApiContext apiContext, ContentValues contentValues1) {
        // Both keys are cleared first, so a response without a usable range stops every loop that
        // checks RANGE_START. The inline copy under UPDATE_BINARY clears them the same way.
        apiContext.contentParam.remove("RANGE_START");
        apiContext.contentParam.remove("TOTAL_SIZE");
        if (contentValues1.containsKey("content_range")) {
            String content_range = contentValues1.getAsString("content_range");
            if (content_range != null) {
                String[] str = content_range.split("-");
                if (str.length > 1) {
                    String[] str1 = str[1].split("/");
                    apiContext.contentParam.put("RANGE_START", str1[0]);
                    apiContext.contentParam.put("TOTAL_SIZE", str1[1]);
                }
            }
        }
    }

    /**
     * Sends the binary in chunks to the url from a query response and does nothing when that
     * response has no "url". Every chunk goes out under the UPLOAD_TOKEN name, and progress and
     * network status go to the caller's listeners.
     */
    private void uploadBinaryWithSignedUrl(final ApiContext apiContext, ContentValues contentValues, final Listeners listeners) throws SamsungCloudException {
        if (contentValues.containsKey("url")) {
            apiContext.name = "UPLOAD_TOKEN";
            // apiParams is replaced rather than updated, so after this method the context holds
            // only "url" there. Later calls on the same context, such as CREATE_FILE, see that
            // map.
            apiContext.apiParams = new ContentValues();
            apiContext.apiParams.put("url", contentValues.getAsString("url"));
            Listeners listeners2 = new Listeners();
            listeners2.networkStatusListener = listeners.networkStatusListener;
            listeners2.progressListener = listeners.progressListener;
            listeners2.responseListener = new ResponseListener<ContentValues>() {
                @Override
                public void onResponse(ContentValues contentValues) throws SamsungCloudException {
                    // Every chunk response runs through parseContentRange, which decides whether
                    // the loop below sends another chunk.
                    parseContentRange(apiContext, contentValues);
                }

                @Override
                public void onError(long cause, ContentValues body) throws SamsungCloudException {
                    throw new SamsungCloudException("The request failed.", cause);
                }
            };
            // Repeats the upload while the last response left RANGE_START in contentParam. The
            // loop has no retry limit, so it ends only when a response's range no longer parses
            // or a chunk upload fails.
            do {
                api.upload(apiContext, listeners2);
            } while (apiContext.contentParam.containsKey("RANGE_START"));
        }
    }

    @Override
    public Api getApi() {
        // Returns the same DriveApiImpl instance that every registered request calls.
        return api;
    }


    /**
     * Mutable holder shared between a paging loop and its anonymous response listener.
     */
    public static class Result {
        /**
         * The last non-null next change point seen across pages, left null if no page reported
         * one.
         */
        String nextChangPoint;
    }
}
