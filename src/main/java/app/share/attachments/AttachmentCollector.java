/*
 * Gathers one Bundle per attachment plus every non-null content URI, so callers can read both
 * lists in the order attachments were added.
 */
package app.share.attachments;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Collects attachment bundles and their content URIs.
 */
public final class AttachmentCollector {

    public String subject;
    public Uri thumbnailUri;
    public final ArrayList attachments = new ArrayList<>();
    public final ArrayList< Bundle > bundles = new ArrayList<>();
    public final ArrayList< Uri > uris = new ArrayList<>();

    /**
     * Null URI, file name or metadata are left out of the bundle; the MIME type is always stored,
     * even when null.
     */
    public final void addAttachment(String mimeType, String fileName, Uri uri, String metadata) {
        var bundle = new Bundle();
        if (uri != null) {
            bundle.putParcelable("private_content_uri", uri);
            // The URI list grows only for non-null URIs, so it can be shorter than the bundle
            // list.
            uris.add(uri);
        }
        if (fileName != null) {
            bundle.putString("private_file_name", fileName);
        }
        bundle.putString("private_mime_type", mimeType);

        if (metadata != null) {
            bundle.putString("private_metadata", metadata);
        }
        bundles.add(bundle);
    }
}
