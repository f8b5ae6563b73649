package com.samsung.android.sdk.aisuggestion.schema;

import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.BlobStoreHandleDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.CouponDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.EventDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.ImageResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.RankingMetaDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.RemoteViewsDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.TextResourceDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.TimeDurationDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.TransportationDataDocument;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The document classes of the core schema (schema.core), set on every AppSearch session before app domain documents. */
public final class CoreDocumentClasses {
    public static final List<Class<?>> classes = Collections.unmodifiableList(Arrays.<Class<?>>asList(
            ContextualInsightDataDocument.class, AppDomainDataDocument.class, BlobStoreHandleDataDocument.class,
            CouponDataDocument.class, EventDataDocument.class, ImageResourceDataDocument.class,
            PotentialActionDataDocument.class, RankingMetaDataDocument.class, RemoteViewsDataDocument.class,
            TextResourceDataDocument.class, TimeDurationDataDocument.class, TransportationDataDocument.class));

    private CoreDocumentClasses() {
    }
}
