// Stand-in for the AI-suggestion SDK's ReadArticlesDataDocument: an AppSearch document with the fields its generated factory reads and writes.
package com.samsung.android.sdk.aisuggestion.schema.sbrowser;

import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

public class ReadArticlesDataDocument extends ContextualInsightDataDocument {
    public PotentialActionDataDocument refreshDocumentAction;
    public String contentCategory;
    public String reasonDescription;
    public String insightMessageTitle;
    public String insightMessageDescription;
    public String title;
    public String url;
    public byte[] icon;
    public String category;
    public PotentialActionDataDocument runAction;
    public String domainTitle;

    public ReadArticlesDataDocument() {
    }

    public ReadArticlesDataDocument(String namespace, String reasonDescriptionCoerced, String insightMessageTitleCoerced, String insightMessageDescriptionCoerced, String titleCoerced, String urlCoerced, byte[] byteArray0Coerced, String categoryCoerced, PotentialActionDataDocument runActionCoerced, String domainTitleCoerced) {
        this.namespace = namespace;
        this.reasonDescription = reasonDescriptionCoerced;
        this.insightMessageTitle = insightMessageTitleCoerced;
        this.insightMessageDescription = insightMessageDescriptionCoerced;
        this.title = titleCoerced;
        this.url = urlCoerced;
        this.icon = byteArray0Coerced;
        this.category = categoryCoerced;
        this.runAction = runActionCoerced;
        this.domainTitle = domainTitleCoerced;
    }

    public String getCategory() {
        return category;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public String getDomainTitle() {
        return domainTitle;
    }

    public byte[] getIcon() {
        return icon;
    }

    public String getInsightMessageDescription() {
        return insightMessageDescription;
    }

    public String getInsightMessageTitle() {
        return insightMessageTitle;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public PotentialActionDataDocument getRefreshDocumentAction() {
        return refreshDocumentAction;
    }

    public PotentialActionDataDocument getRunAction() {
        return runAction;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
