// Stand-in for the AI-suggestion SDK's ImageResourceDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.core;

public class ImageResourceDataDocument {
    public String namespace;
    public String id;
    public String url;
    public BlobStoreHandleDataDocument blobStoreImage;
    public byte[] bitmapByteArray;
    public String darkModeUrl;
    public byte[] darkModeBitmapByteArray;
    public Boolean autoTintEnabled;
    public String resourceEntryName;
    public String animationFileProviderUri;

    public ImageResourceDataDocument() {
    }

    public ImageResourceDataDocument(String namespace, String id, String url, BlobStoreHandleDataDocument blobStoreImage, byte[] bitmapByteArray, String darkModeUrl, byte[] darkModeBitmapByteArray, Boolean autoTintEnabled, String resourceEntryName, String animationFileProviderUri) {
        this.namespace = namespace;
        this.id = id;
        this.url = url;
        this.blobStoreImage = blobStoreImage;
        this.bitmapByteArray = bitmapByteArray;
        this.darkModeUrl = darkModeUrl;
        this.darkModeBitmapByteArray = darkModeBitmapByteArray;
        this.autoTintEnabled = autoTintEnabled;
        this.resourceEntryName = resourceEntryName;
        this.animationFileProviderUri = animationFileProviderUri;
    }

    public String getAnimationFileProviderUri() {
        return animationFileProviderUri;
    }

    public Boolean getAutoTintEnabled() {
        return autoTintEnabled;
    }

    public byte[] getBitmapByteArray() {
        return bitmapByteArray;
    }

    public BlobStoreHandleDataDocument getBlobStoreImage() {
        return blobStoreImage;
    }

    public byte[] getDarkModeBitmapByteArray() {
        return darkModeBitmapByteArray;
    }

    public String getDarkModeUrl() {
        return darkModeUrl;
    }

    public String getId() {
        return id;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getResourceEntryName() {
        return resourceEntryName;
    }

    public String getUrl() {
        return url;
    }
}
