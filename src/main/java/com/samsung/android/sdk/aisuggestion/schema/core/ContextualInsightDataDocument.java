// Stand-in for the AI-suggestion SDK's ContextualInsightDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.core;

import java.util.ArrayList;

public class ContextualInsightDataDocument {
    public PotentialActionDataDocument feedbackAction;
    public Long appVersionCode;
    public ArrayList<ImageResourceDataDocument> featureIcons;
    public String namespace;
    public String id;
    public long creationTimestampMillis;
    public long documentTtlMillis;
    public long schemaVersion;
    public String currentLocale;
    public PotentialActionDataDocument tapAction;
    public PotentialActionDataDocument dismissAction;
    public RankingMetaDataDocument rankingMetaData;
    public AppDomainDataDocument appDomain;

    public ContextualInsightDataDocument() {
    }

    public ContextualInsightDataDocument(String namespace, String id, long creationTimestampMillis, long ttlMillis, long schemaVersion, String currentLocale, PotentialActionDataDocument tapAction, PotentialActionDataDocument dismissAction, RankingMetaDataDocument rankingMetaData, AppDomainDataDocument appDomain) {
        this.namespace = namespace;
        this.id = id;
        this.creationTimestampMillis = creationTimestampMillis;
        this.documentTtlMillis = ttlMillis;
        this.schemaVersion = schemaVersion;
        this.currentLocale = currentLocale;
        this.tapAction = tapAction;
        this.dismissAction = dismissAction;
        this.rankingMetaData = rankingMetaData;
        this.appDomain = appDomain;
    }
}
