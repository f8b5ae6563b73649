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

    public AppDomainDataDocument getAppDomain() {
        return appDomain;
    }

    public Long getAppVersionCode() {
        return appVersionCode;
    }

    public long getCreationTimestampMillis() {
        return creationTimestampMillis;
    }

    public String getCurrentLocale() {
        return currentLocale;
    }

    public PotentialActionDataDocument getDismissAction() {
        return dismissAction;
    }

    public long getDocumentTtlMillis() {
        return documentTtlMillis;
    }

    public ArrayList<ImageResourceDataDocument> getFeatureIcons() {
        return featureIcons;
    }

    public PotentialActionDataDocument getFeedbackAction() {
        return feedbackAction;
    }

    public String getId() {
        return id;
    }

    public String getNamespace() {
        return namespace;
    }

    public RankingMetaDataDocument getRankingMetaData() {
        return rankingMetaData;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public PotentialActionDataDocument getTapAction() {
        return tapAction;
    }
}
