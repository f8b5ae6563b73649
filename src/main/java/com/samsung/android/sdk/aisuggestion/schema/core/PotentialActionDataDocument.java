// Stand-in for the AI-suggestion SDK's PotentialActionDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.core;

public class PotentialActionDataDocument {
    public String namespace;
    public String id;
    public String name;
    public String description;
    public String shortName;
    public String shortDescription;
    public String uri;
    public ImageResourceDataDocument image;
    public ImageResourceDataDocument icon;
    public String feedbackId;

    public PotentialActionDataDocument() {
    }

    public PotentialActionDataDocument(String namespace, String id, String name, String description, String shortName, String shortDescription, String uri, ImageResourceDataDocument image, ImageResourceDataDocument icon, String feedbackId) {
        this.namespace = namespace;
        this.id = id;
        this.name = name;
        this.description = description;
        this.shortName = shortName;
        this.shortDescription = shortDescription;
        this.uri = uri;
        this.image = image;
        this.icon = icon;
        this.feedbackId = feedbackId;
    }

    public String getDescription() {
        return description;
    }

    public String getFeedbackId() {
        return feedbackId;
    }

    public ImageResourceDataDocument getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public ImageResourceDataDocument getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getShortName() {
        return shortName;
    }

    public String getUri() {
        return uri;
    }
}
