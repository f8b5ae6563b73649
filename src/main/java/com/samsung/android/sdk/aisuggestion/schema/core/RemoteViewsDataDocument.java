// Stand-in for the AI-suggestion SDK's RemoteViewsDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.core;

import java.util.List;

public class RemoteViewsDataDocument {
    public String namespace;
    public String id;
    public byte[] remoteViews;
    public List<ImageResourceDataDocument> imageBindings;
    public List<PotentialActionDataDocument> actionBindings;

    public RemoteViewsDataDocument() {
    }

    public RemoteViewsDataDocument(String namespace, String id, byte[] remoteViews, List<ImageResourceDataDocument> imageBindings, List<PotentialActionDataDocument> actionBindings) {
        this.namespace = namespace;
        this.id = id;
        this.remoteViews = remoteViews;
        this.imageBindings = imageBindings;
        this.actionBindings = actionBindings;
    }

    public List<PotentialActionDataDocument> getActionBindings() {
        return actionBindings;
    }

    public String getId() {
        return id;
    }

    public List<ImageResourceDataDocument> getImageBindings() {
        return imageBindings;
    }

    public String getNamespace() {
        return namespace;
    }

    public byte[] getRemoteViews() {
        return remoteViews;
    }
}
