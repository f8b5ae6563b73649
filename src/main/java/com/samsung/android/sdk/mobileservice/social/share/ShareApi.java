// Stand-in for the Samsung mobile-service SDK's ShareApi: spaces and shared items of a group, kept by SocialServiceStore on this machine.
package com.samsung.android.sdk.mobileservice.social.share;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.sdk.mobileservice.SeMobileServiceSession;
import com.samsung.android.sdk.mobileservice.common.exception.NotAuthorizedException;
import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException;
import com.samsung.android.sdk.mobileservice.common.exception.NotSupportedApiException;
import com.samsung.android.sdk.mobileservice.common.result.BooleanResult;
import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;
import com.samsung.android.sdk.mobileservice.social.SocialServiceStore;
import com.samsung.android.sdk.mobileservice.social.share.result.ItemListResult;
import com.samsung.android.sdk.mobileservice.social.share.result.SharedItemListWithUriListResult;
import com.samsung.android.sdk.mobileservice.social.share.result.SpaceListResult;
import com.samsung.android.sdk.mobileservice.social.share.result.SpaceResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Made only on a connected session that supports it; otherwise the constructor throws as the SDK
 * does. Each request returns 1 when handed to the agent and a negative value when it could not be
 * sent (then no callback comes); uploads return a ShareController, or null when not sent. Answers
 * come on the main thread.
 */
public class ShareApi {
    public static final int REQUEST_SENT = 1;
    public static final int REQUEST_FAILED = -1;

    public interface ShareBaseResultCallback<T extends Result> {
        void onResult(T result);
    }

    public interface ShareUploadResultCallback<T extends Result> extends ShareBaseResultCallback<T> {
        void onProgress(ShareSnapshot snapshot);

        void onUploadComplete(ShareSnapshot snapshot);
    }

    public interface SpaceResultCallback {
        void onResult(SpaceResult result);
    }

    public interface SpaceListResultCallback {
        void onResult(SpaceListResult result);
    }

    public interface SharedItemSyncResultCallback {
        void onResult(BooleanResult result);
    }

    /** Names one shared item of a space. */
    public static class SharedItemRequest {
        private final String mItemId;

        public SharedItemRequest(String itemId) {
            this.mItemId = itemId;
        }

        public String getItemId() {
            return mItemId;
        }
    }

    /** A new shared item: its title, meta data and the files (uri, MIME type) to upload. */
    public static class SharedItemWithUriListRequest {
        private final String mTitle;
        private final List<Uri> mUris = new ArrayList<>();
        private final List<String> mMimeTypes = new ArrayList<>();
        private Map<String, Object> mMetaData = new HashMap<>();
        private String mMemo;

        public SharedItemWithUriListRequest(String title) {
            this.mTitle = title;
        }

        public void addUri(Uri uri, String mimeType) {
            mUris.add(uri);
            mMimeTypes.add(mimeType);
        }

        public void setMetaData(Map<String, ?> metaData) {
            this.mMetaData = metaData == null ? new HashMap<>() : new HashMap<>(metaData);
        }

        public void setMemo(String memo) {
            this.mMemo = memo;
        }

        public String getTitle() { return mTitle; }
        public List<Uri> getUris() { return mUris; }
        public List<String> getMimeTypes() { return mMimeTypes; }
        public Map<String, Object> getMetaData() { return mMetaData; }
        public String getMemo() { return mMemo; }
    }

    /** An update of an existing shared item; its files are replaced only when asked. */
    public static class SharedItemUpdateWithUriListRequest extends SharedItemWithUriListRequest {
        private final String mItemId;
        private boolean mFileReplaceRequired;

        public SharedItemUpdateWithUriListRequest(String itemId, String title) {
            super(title);
            this.mItemId = itemId;
        }

        public void setFileReplaceRequired(boolean required) {
            this.mFileReplaceRequired = required;
        }

        public String getItemId() { return mItemId; }
        public boolean isFileReplaceRequired() { return mFileReplaceRequired; }
    }

    /** A new or changed space: its title, memo and cover image. */
    public static class SpaceWithUriRequest {
        private String mTitle;
        private String mMemo;
        private Uri mCoverImageUri;

        public SpaceWithUriRequest(String title) {
            this.mTitle = title;
        }

        public String getTitle() { return mTitle; }
        public void setTitle(String title) { this.mTitle = title; }
        public String getMemo() { return mMemo; }
        public void setMemo(String memo) { this.mMemo = memo; }
        public Uri getCoverImageUri() { return mCoverImageUri; }
        public void setCoverImageUri(Uri uri) { this.mCoverImageUri = uri; }
    }

    private final SeMobileServiceSession mSession;

    public ShareApi(SeMobileServiceSession session)
            throws NotConnectedException, NotAuthorizedException, NotSupportedApiException {
        if (session == null || !session.isSessionConnected()) {
            throw new NotConnectedException("session is not connected");
        }
        if (!session.isSupportedApi("ShareApi")) {
            throw new NotSupportedApiException("ShareApi is not supported");
        }
        this.mSession = session;
    }

    private boolean connected() {
        return mSession.isServiceConnected("SocialService");
    }

    private int send() {
        return connected() ? REQUEST_SENT : REQUEST_FAILED;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static CommonResultStatus status(boolean done) {
        return new CommonResultStatus(done ? CommonResultStatus.SUCCESS : CommonResultStatus.FAILURE);
    }

    /** Stores each request as an item of the space (files are kept by their uris; an update without the replace flag keeps the stored ones). */
    @SuppressWarnings("unchecked")
    public ShareController requestShare(String spaceId, List<? extends SharedItemWithUriListRequest> requests,
            ShareUploadResultCallback<? extends Result> callback, PendingIntent errorHandlingIntent,
            Object options) {
        if (!connected()) {
            return null;
        }
        List<SharedItemWithUriList> stored = new ArrayList<>();
        List<SharedItemWithUriList> failed = new ArrayList<>();
        String account = SocialServiceStore.account();
        for (SharedItemWithUriListRequest request : requests) {
            String itemId = request instanceof SharedItemUpdateWithUriListRequest
                    ? ((SharedItemUpdateWithUriListRequest) request).getItemId() : UUID.randomUUID().toString();
            // An update keeps the stored item's files unless it asks for them to be replaced.
            Object old = SocialServiceStore.items(spaceId).get(itemId);
            boolean keepFiles = request instanceof SharedItemUpdateWithUriListRequest && old instanceof SharedItemWithUriList
                    && !((SharedItemUpdateWithUriListRequest) request).isFileReplaceRequired();
            List<SharedItemWithUriList.Content> contents = keepFiles
                    ? ((SharedItemWithUriList) old).getContentList() : new ArrayList<>();
            for (int i = 0; !keepFiles && i < request.getUris().size(); i++) {
                Uri uri = request.getUris().get(i);
                contents.add(new SharedItemWithUriList.Content(uri, null, uri.getLastPathSegment(), null,
                        request.getMimeTypes().get(i)));
            }
            long now = System.currentTimeMillis();
            SharedItemWithUriList item = new SharedItemWithUriList(itemId, spaceId, account, account, now, now,
                    request.getMetaData(), contents);
            (SocialServiceStore.putItem(spaceId, itemId, item) ? stored : failed).add(item);
        }
        if (callback != null) {
            SharedItemListWithUriListResult result = new SharedItemListWithUriListResult(status(failed.isEmpty()), stored, failed);
            post(() -> {
                callback.onUploadComplete(new ShareSnapshot(0L, 0L, requests.size(), stored.size()));
                ((ShareUploadResultCallback<SharedItemListWithUriListResult>) callback).onResult(result);
            });
        }
        return new ShareController();
    }

    public ShareController requestSharedItemWithUriListUpdate(String spaceId,
            List<? extends SharedItemUpdateWithUriListRequest> requests,
            ShareUploadResultCallback<? extends Result> callback, PendingIntent errorHandlingIntent,
            Object options) {
        return requestShare(spaceId, requests, callback, errorHandlingIntent, options);
    }

    /** Removes the items from the space; the answer lists the removed ones and the unknown ones. */
    @SuppressWarnings("unchecked")
    public int requestSharedItemDeletion(String spaceId, List<String> itemIds,
            ShareBaseResultCallback<? extends Result> callback) {
        if (connected()) {
            List<ItemListResult.SharedItemListSuccessResult> removed = new ArrayList<>();
            List<ItemListResult.SharedItemListFailureResult> failed = new ArrayList<>();
            for (String itemId : itemIds) {
                if (SocialServiceStore.removeItem(spaceId, itemId)) {
                    removed.add(new ItemListResult.SharedItemListSuccessResult(itemId));
                } else {
                    failed.add(new ItemListResult.SharedItemListFailureResult(itemId, status(false)));
                }
            }
            if (callback != null) {
                ItemListResult result = new ItemListResult(status(failed.isEmpty()), removed, failed);
                post(() -> ((ShareBaseResultCallback<ItemListResult>) callback).onResult(result));
            }
        }
        return send();
    }

    /** Brings the space's items to this device; fails for a space the account has no longer. */
    public int requestSharedItemSync(String spaceId, String syncType, SharedItemSyncResultCallback callback) {
        if (connected() && callback != null) {
            boolean known = SocialServiceStore.space(spaceId) != null;
            post(() -> callback.onResult(new BooleanResult(status(known), known)));
        }
        return send();
    }

    public int requestSpaceList(SpaceListResultCallback callback) {
        if (connected() && callback != null) {
            SpaceListResult result = new SpaceListResult(status(true), SocialServiceStore.spaces());
            post(() -> callback.onResult(result));
        }
        return send();
    }

    public int requestSpaceUpdate(String spaceId, String title, String memo, SpaceResultCallback callback) {
        if (connected()) {
            Space space = SocialServiceStore.updateSpace(spaceId, title);
            if (callback != null) {
                post(() -> callback.onResult(new SpaceResult(status(space != null), space)));
            }
        }
        return send();
    }

    public int requestSpaceCreation(String groupId, SpaceWithUriRequest request, SpaceResultCallback callback) {
        if (connected()) {
            Space space = SocialServiceStore.createSpace(groupId, request.getTitle(), SocialServiceStore.account());
            if (callback != null) {
                post(() -> callback.onResult(new SpaceResult(status(space != null), space)));
            }
        }
        return send();
    }
}
