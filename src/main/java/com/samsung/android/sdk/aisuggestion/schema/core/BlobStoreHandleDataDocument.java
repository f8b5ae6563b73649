// Stand-in for the AI-suggestion SDK's BlobStoreHandleDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.core;

public class BlobStoreHandleDataDocument {
    public String namespace;
    public String id;
    public long creationTimestamp;
    public String resourceDigest;
    public String publisherLabel;
    public long expiryTimeMillis;
    public String tag;

    public BlobStoreHandleDataDocument() {
    }

    public BlobStoreHandleDataDocument(String namespace, String id, String resourceDigest, String publisherLabel, long creationTimestamp, long expiryTimeMillis, String tag) {
        this.namespace = namespace;
        this.id = id;
        this.resourceDigest = resourceDigest;
        this.publisherLabel = publisherLabel;
        this.creationTimestamp = creationTimestamp;
        this.expiryTimeMillis = expiryTimeMillis;
        this.tag = tag;
    }

    public long getCreationTimestamp() {
        return creationTimestamp;
    }

    public long getExpiryTimeMillis() {
        return expiryTimeMillis;
    }

    public String getId() {
        return id;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPublisherLabel() {
        return publisherLabel;
    }

    public String getResourceDigest() {
        return resourceDigest;
    }

    public String getTag() {
        return tag;
    }
}
