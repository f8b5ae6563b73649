/*
 * Builds the AppSearch schema for ContextualInsightDataDocument and converts such objects to and
 * from GenericDocument. The schema nests three PotentialAction documents (tapAction,
 * dismissAction, feedbackAction), plus rankingMetaData, appDomain and the featureIcons image list.
 * Scalar properties include schemaVersion, currentLocale and appVersionCode. getSchema adds these
 * one at a time in a fixed order, copying the builder's collections if it has already built and
 * rejecting duplicate names. The two conversion methods use the same literal names, and each
 * nested object goes through its own document class, so those nested types must be registered too.
 */
package com.samsung.android.sdk.aisuggestion.schema.core;

import androidx.appsearch.app.AppSearchSchema;
import androidx.appsearch.app.DocumentClassFactory;
import androidx.appsearch.app.DocumentClassMappingContext;
import androidx.appsearch.app.GenericDocument;
import androidx.appsearch.safeparcel.GenericDocumentParcel;
import androidx.appsearch.safeparcel.PropertyConfigParcel;
import androidx.core.util.Preconditions;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;


/**
 * Has no instance fields, so one instance can serve any number of conversions.
 */
public final class $$__AppSearch__ContextualInsightDataDocument implements DocumentClassFactory {

    /**
     * No method here reads this constant; each uses its own literal copy of the type name.
     */
    public static final String SCHEMA_NAME = "ContextualInsightData:ContextualInsight";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // Each nested document class appears once. PotentialActionDataDocument is listed once even
        // though three properties use it.
        ArrayList dependencies = new ArrayList();
        dependencies.add(PotentialActionDataDocument.class);
        dependencies.add(RankingMetaDataDocument.class);
        dependencies.add(AppDomainDataDocument.class);
        dependencies.add(ImageResourceDataDocument.class);
        return dependencies;
    }

    @Override
    public AppSearchSchema getSchema() throws AppSearchException {
        // Property order is schemaVersion, currentLocale, tapAction, dismissAction,
        // rankingMetaData, appDomain, feedbackAction, appVersionCode, featureIcons.
        AppSearchSchema.Builder builder = new AppSearchSchema.Builder("ContextualInsightData:ContextualInsight");
        // Both checks pass for these literals; they vet the cardinality and indexing codes given
        // to the schemaVersion parcel as 2 and 0.
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // Raw parcel for schemaVersion, so the duplicate check and append are done by hand.
        PropertyConfigParcel schemaVersionProperty = new PropertyConfigParcel("schemaVersion", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        // Copy-before-change guard: once the builder has built, new property and parent-type
        // collections replace the old ones before any further addition.
        if(builder.built) {
            builder.properties = new ArrayList(builder.properties);
            builder.parentTypes = new LinkedHashSet(builder.parentTypes);
            builder.built = false;
        }
        ArraySet<String> propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionProperty.name;
        // ArraySet.add returns false on a repeated name, which throws IllegalSchemaException.
        if(!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + schemaVersionName);
        }
        // Adds schemaVersion and the currentLocale string property, then starts the nested property set
        ArraySet<String> tapNested = DocumentPropertyBuilder.build(ListBuilderHelper.addAndCreate(builder.properties, schemaVersionProperty, "currentLocale", 2, 0), 0, 0, builder, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // The nested names are paired with false, so only the listed nested properties of the tap
        // action are indexed.
        PropertyConfigParcel.DocumentIndexingConfigParcel tapConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(tapNested), false);
        // tapAction refers to the ContextualInsightData:PotentialAction type.
        PropertyConfigParcel tapActionProperty = new PropertyConfigParcel("tapAction", 6, 2, "ContextualInsightData:PotentialAction", null, tapConfig, null, null, null);
        if(builder.built) {
            builder.properties = new ArrayList(builder.properties);
            builder.parentTypes = new LinkedHashSet(builder.parentTypes);
            builder.built = false;
        }
        String tapActionName = tapActionProperty.name;
        if(!propertyNames.add(tapActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + tapActionName);
        }
        // Appends the previous property and starts a fresh nested property set
        ArraySet<String> dismissNested = DependencyCollector.collect(builder.properties, tapActionProperty, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // dismissAction is configured the same way as tapAction: with explicit nested names and no
        // blanket nested indexing.
        PropertyConfigParcel.DocumentIndexingConfigParcel dismissConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(dismissNested), false);
        PropertyConfigParcel dismissActionProperty = new PropertyConfigParcel("dismissAction", 6, 2, "ContextualInsightData:PotentialAction", null, dismissConfig, null, null, null);
        if(builder.built) {
            builder.properties = new ArrayList(builder.properties);
            builder.parentTypes = new LinkedHashSet(builder.parentTypes);
            builder.built = false;
        }
        String dismissActionName = dismissActionProperty.name;
        if(!propertyNames.add(dismissActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + dismissActionName);
        }
        ArraySet<String> rankingNested = DependencyCollector.collect(builder.properties, dismissActionProperty, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // Because the flag below is true, the nested-name list must be empty. If the collected set
        // holds even one name, this throws IllegalArgumentException before the parcel is built.
        if(!rankingNested.isEmpty()) {
            throw new IllegalArgumentException("DocumentIndexingConfig#shouldIndexNestedProperties is required to be false when one or more indexableNestedProperties are provided.");
        }
        // Passing true indexes every nested property of the RankingMeta document.
        PropertyConfigParcel.DocumentIndexingConfigParcel rankingConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(rankingNested), true);
        PropertyConfigParcel rankingMetaDataProperty = new PropertyConfigParcel("rankingMetaData", 6, 2, "ContextualInsightData:RankingMeta", null, rankingConfig, null, null, null);
        if(builder.built) {
            builder.properties = new ArrayList(builder.properties);
            builder.parentTypes = new LinkedHashSet(builder.parentTypes);
            builder.built = false;
        }
        String rankingMetaDataName = rankingMetaDataProperty.name;
        if(!propertyNames.add(rankingMetaDataName)) {
            throw new IllegalSchemaException("Property defined more than once: " + rankingMetaDataName);
        }
        // Appends rankingMetaData and collects the nested-name set for appDomain.
        ArraySet<String> appDomainNested = DependencyCollector.collect(builder.properties, rankingMetaDataProperty, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // Same rule as for rankingMetaData: a non-empty set throws, because nested indexing is
        // switched on below.
        if(!appDomainNested.isEmpty()) {
            throw new IllegalArgumentException("DocumentIndexingConfig#shouldIndexNestedProperties is required to be false when one or more indexableNestedProperties are provided.");
        }
        PropertyConfigParcel.DocumentIndexingConfigParcel appDomainConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(appDomainNested), true);
        // appDomain refers to ContextualInsightData:AppDomain, the schema built by the
        // AppDomainDataDocument factory, with all its nested properties indexed.
        PropertyConfigParcel appDomainProperty = new PropertyConfigParcel("appDomain", 6, 2, "ContextualInsightData:AppDomain", null, appDomainConfig, null, null, null);
        if(builder.built) {
            builder.properties = new ArrayList(builder.properties);
            builder.parentTypes = new LinkedHashSet(builder.parentTypes);
            builder.built = false;
        }
        String appDomainName = appDomainProperty.name;
        if(!propertyNames.add(appDomainName)) {
            throw new IllegalSchemaException("Property defined more than once: " + appDomainName);
        }
        ArraySet<String> feedbackNested = DependencyCollector.collect(builder.properties, appDomainProperty, 0);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        // feedbackAction goes back to explicit nested names with the flag false, as for tapAction
        // and dismissAction.
        PropertyConfigParcel.DocumentIndexingConfigParcel feedbackConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(feedbackNested), false);
        PropertyConfigParcel feedbackActionProperty = new PropertyConfigParcel("feedbackAction", 6, 2, "ContextualInsightData:PotentialAction", null, feedbackConfig, null, null, null);
        if(builder.built) {
            builder.properties = new ArrayList(builder.properties);
            builder.parentTypes = new LinkedHashSet(builder.parentTypes);
            builder.built = false;
        }
        String feedbackActionName = feedbackActionProperty.name;
        if(!propertyNames.add(feedbackActionName)) {
            throw new IllegalSchemaException("Property defined more than once: " + feedbackActionName);
        }
        // feedbackAction is appended directly because the next property is an integer and needs no
        // nested-name set.
        builder.properties.add(feedbackActionProperty);
        Preconditions.checkArgumentInRange(2, 1, 3, "cardinality");
        Preconditions.checkArgumentInRange(0, 0, 1, "indexingType");
        // appVersionCode is an integer property built as a raw parcel, checked like schemaVersion.
        PropertyConfigParcel appVersionCodeProperty = new PropertyConfigParcel("appVersionCode", 2, 2, null, null, null, new PropertyConfigParcel.IntegerIndexingConfigParcel(0), null, null);
        if(builder.built) {
            builder.properties = new ArrayList(builder.properties);
            builder.parentTypes = new LinkedHashSet(builder.parentTypes);
            builder.built = false;
        }
        String appVersionCodeName = appVersionCodeProperty.name;
        if(!propertyNames.add(appVersionCodeName)) {
            throw new IllegalSchemaException("Property defined more than once: " + appVersionCodeName);
        }
        ArraySet<String> iconsNested = DependencyCollector.collect(builder.properties, appVersionCodeProperty, 0);
        // featureIcons is the only property here checked and declared with cardinality 1 instead
        // of 2. It is also the one read and written as an array.
        Preconditions.checkArgumentInRange(1, 1, 3, "cardinality");
        PropertyConfigParcel.DocumentIndexingConfigParcel iconsConfig = new PropertyConfigParcel.DocumentIndexingConfigParcel(new ArrayList<>(iconsNested), false);
        PropertyConfigParcel featureIconsProperty = new PropertyConfigParcel("featureIcons", 6, 1, "ContextualInsightData:ImageResource", null, iconsConfig, null, null, null);
        if(builder.built) {
            builder.properties = new ArrayList(builder.properties);
            builder.parentTypes = new LinkedHashSet(builder.parentTypes);
            builder.built = false;
        }
        String featureIconsName = featureIconsProperty.name;
        if(!propertyNames.add(featureIconsName)) {
            throw new IllegalSchemaException("Property defined more than once: " + featureIconsName);
        }
        // featureIcons is appended last; the schema is then built with all nine properties.
        builder.properties.add(featureIconsProperty);
        return builder.build();
    }

    @Override
    public GenericDocument toGenericDocument(Object object) throws AppSearchException {
        // A wrong argument type throws ClassCastException from this cast.
        return this.toGenericDocument(((ContextualInsightDataDocument)object));
    }

    @Override
    public ContextualInsightDataDocument fromGenericDocument(GenericDocument genericDocument, DocumentClassMappingContext classMap) throws AppSearchException {
        GenericDocumentParcel metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // The creation time and TTL come from metadata, mirroring the setters used in
        // toGenericDocument.
        long creationTimestampMillis = metadata.creationTimestampMillis;
        long ttlMillis = metadata.ttlMillis;
        // Reads 0 when schemaVersion is absent.
        long schemaVersion = genericDocument.getPropertyLong("schemaVersion");
        String[] localeValues = genericDocument.getPropertyStringArray("currentLocale");
        String currentLocale = localeValues == null || localeValues.length == 0 ? null : localeValues[0];
        // Stays null unless a feedbackAction document is present.
        PotentialActionDataDocument feedbackAction = null;
        GenericDocument tapGenericDocument = genericDocument.getPropertyDocument("tapAction");
        // Each nested document is converted through its own class with the shared mapping context;
        // an absent one yields null.
        PotentialActionDataDocument tapAction = tapGenericDocument == null ? null : ((PotentialActionDataDocument)tapGenericDocument.toDocumentClass(PotentialActionDataDocument.class, classMap));
        GenericDocument dismissGenericDocument = genericDocument.getPropertyDocument("dismissAction");
        PotentialActionDataDocument dismissAction = dismissGenericDocument == null ? null : ((PotentialActionDataDocument)dismissGenericDocument.toDocumentClass(PotentialActionDataDocument.class, classMap));
        GenericDocument rankingGenericDocument = genericDocument.getPropertyDocument("rankingMetaData");
        RankingMetaDataDocument rankingMetaData = rankingGenericDocument == null ? null : ((RankingMetaDataDocument)rankingGenericDocument.toDocumentClass(RankingMetaDataDocument.class, classMap));
        GenericDocument appDomainGenericDocument = genericDocument.getPropertyDocument("appDomain");
        AppDomainDataDocument appDomain = appDomainGenericDocument == null ? null : ((AppDomainDataDocument)appDomainGenericDocument.toDocumentClass(AppDomainDataDocument.class, classMap));
        GenericDocument feedbackGenericDocument = genericDocument.getPropertyDocument("feedbackAction");
        if(feedbackGenericDocument != null) {
            feedbackAction = (PotentialActionDataDocument)feedbackGenericDocument.toDocumentClass(PotentialActionDataDocument.class, classMap);
        }
        long[] versionValues = genericDocument.getPropertyLongArray("appVersionCode");
        // Read as an array, so absence gives null rather than 0. A stored 42 comes back as Long
        // 42, while a document without appVersionCode gives null.
        Long appVersionCode = versionValues == null || versionValues.length == 0 ? null : Long.valueOf(versionValues[0]);
        GenericDocument[] iconDocuments = genericDocument.getPropertyDocumentArray("featureIcons");
        ArrayList<ImageResourceDataDocument> featureIcons;
        // A missing icon array gives a null list, not an empty one.
        if(iconDocuments == null) {
            featureIcons = null;
        }
        else {
            featureIcons = new ArrayList<>(iconDocuments.length);
            // Icons keep their stored order; three stored documents become a three-element list in
            // the same sequence.
            for(int index = 0; index < iconDocuments.length; ++index) {
                featureIcons.add((ImageResourceDataDocument)iconDocuments[index].toDocumentClass(ImageResourceDataDocument.class, classMap));
            }
        }
        // Ten values go through the constructor. feedbackAction, appVersionCode and featureIcons
        // are assigned afterwards and must not be dropped.
        ContextualInsightDataDocument insightDocument = new ContextualInsightDataDocument(namespace, id, creationTimestampMillis, ttlMillis, schemaVersion, currentLocale, tapAction, dismissAction, rankingMetaData, appDomain);
        insightDocument.feedbackAction = feedbackAction;
        insightDocument.appVersionCode = appVersionCode;
        insightDocument.featureIcons = featureIcons;
        return insightDocument;
    }

    public String getSchemaName() {
        return "ContextualInsightData:ContextualInsight";
    }

    public GenericDocument toGenericDocument(ContextualInsightDataDocument document) throws AppSearchException {
        GenericDocument.Builder builder = new GenericDocument.Builder(document.namespace, document.id, "ContextualInsightData:ContextualInsight");
        builder.setCreationTimestampMillis(document.creationTimestampMillis);
        // The TTL is taken from the documentTtlMillis field and stored as metadata.
        builder.setTtlMillis(document.documentTtlMillis);
        // A one-element array stores the same single value that the scalar setter would.
        builder.setPropertyLong("schemaVersion", new long[]{document.schemaVersion});
        String currentLocale = document.currentLocale;
        if(currentLocale != null) {
            builder.setPropertyString("currentLocale", currentLocale);
        }
        PotentialActionDataDocument tapAction = document.tapAction;
        if(tapAction != null) {
            builder.setPropertyDocument("tapAction", GenericDocument.fromDocumentClass(tapAction));
        }
        PotentialActionDataDocument dismissAction = document.dismissAction;
        if(dismissAction != null) {
            builder.setPropertyDocument("dismissAction", GenericDocument.fromDocumentClass(dismissAction));
        }
        RankingMetaDataDocument rankingMetaData = document.rankingMetaData;
        if(rankingMetaData != null) {
            builder.setPropertyDocument("rankingMetaData", GenericDocument.fromDocumentClass(rankingMetaData));
        }
        AppDomainDataDocument appDomain = document.appDomain;
        if(appDomain != null) {
            builder.setPropertyDocument("appDomain", GenericDocument.fromDocumentClass(appDomain));
        }
        PotentialActionDataDocument feedbackAction = document.feedbackAction;
        if(feedbackAction != null) {
            builder.setPropertyDocument("feedbackAction", GenericDocument.fromDocumentClass(feedbackAction));
        }
        Long appVersionCode = document.appVersionCode;
        if(appVersionCode != null) {
            // Unboxing is safe here only because of the null check just above.
            builder.setPropertyLong("appVersionCode", ((long)appVersionCode));
        }
        List<ImageResourceDataDocument> featureIcons = document.featureIcons;
        if(featureIcons != null) {
            // The array is sized to the list and filled in iteration order, so icon order survives
            // the round trip.
            GenericDocument[] iconDocuments = new GenericDocument[featureIcons.size()];
            int index = 0;
            for(ImageResourceDataDocument icon: featureIcons) {
                iconDocuments[index] = GenericDocument.fromDocumentClass(icon);
                ++index;
            }
            // Stored as a document array, matching the getPropertyDocumentArray call in
            // fromGenericDocument.
            builder.setPropertyDocument("featureIcons", iconDocuments);
        }
        return builder.build();
    }
}
