// Stand-in for the AI-suggestion SDK's RankingMetaDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.core;

import java.util.List;

public class RankingMetaDataDocument {
    public String namespace;
    public String id;
    public List<String> importantContexts;
    public List<String> validContexts;
    public List<TimeDurationDataDocument> importantTimeFrames;
    public List<TimeDurationDataDocument> validTimeFrames;

    public RankingMetaDataDocument() {
    }

    public RankingMetaDataDocument(String namespace, String id, List<String> importantContexts, List<String> validContexts, List<TimeDurationDataDocument> importantTimeFrames, List<TimeDurationDataDocument> validTimeFrames) {
        this.namespace = namespace;
        this.id = id;
        this.importantContexts = importantContexts;
        this.validContexts = validContexts;
        this.importantTimeFrames = importantTimeFrames;
        this.validTimeFrames = validTimeFrames;
    }

    public String getId() {
        return id;
    }

    public List<String> getImportantContexts() {
        return importantContexts;
    }

    public List<TimeDurationDataDocument> getImportantTimeFrames() {
        return importantTimeFrames;
    }

    public String getNamespace() {
        return namespace;
    }

    public List<String> getValidContexts() {
        return validContexts;
    }

    public List<TimeDurationDataDocument> getValidTimeFrames() {
        return validTimeFrames;
    }
}
