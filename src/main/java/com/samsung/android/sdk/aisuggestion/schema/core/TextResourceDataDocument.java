// Stand-in for the AI-suggestion SDK's TextResourceDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.core;

import java.util.List;

public class TextResourceDataDocument {
    public String namespace;
    public String id;
    public String text;
    public String uri;
    public List<String> parameters;

    public TextResourceDataDocument() {
    }

    public TextResourceDataDocument(String namespace, String id, String text, String uri, List<String> parameters) {
        this.namespace = namespace;
        this.id = id;
        this.text = text;
        this.uri = uri;
        this.parameters = parameters;
    }

    public String getId() {
        return id;
    }

    public String getNamespace() {
        return namespace;
    }

    public List<String> getParameters() {
        return parameters;
    }

    public String getText() {
        return text;
    }

    public String getUri() {
        return uri;
    }
}
