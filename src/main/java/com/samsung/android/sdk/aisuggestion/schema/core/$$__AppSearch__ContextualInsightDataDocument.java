package com.samsung.android.sdk.aisuggestion.schema.core;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.DocumentConverter;
import appsearch.ErrorMessages;
import appsearch.DocumentClassMap;
import appsearch.GenericDocument2;
import appsearch.GenericDocumentBuilder;
import appsearch.AppSearchSchema2;
import appsearch.SchemaBuilder;

import helpers.DependencyCollector;
import helpers.DocumentPropertyBuilder;

import config.DocumentMetadata;
import config.DocumentPropertyConfig;
import config.IndexingConfig;
import config.PropertyConfig;

/**
 * Converts the top-level ContextualInsightDataDocument. It nests PotentialAction, RankingMeta,
 * AppDomain and ImageResource documents.
 */
public final class $$__AppSearch__ContextualInsightDataDocument implements DocumentConverter {

    public static final String SCHEMA_NAME = "ContextualInsightData:ContextualInsight";

    @Override
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // One entry per nested class. PotentialActionDataDocument appears once even though three
        // properties use it.
        ArrayList dependencies = new ArrayList();
        dependencies.add(PotentialActionDataDocument.class);
        dependencies.add(RankingMetaDataDocument.class);
        dependencies.add(AppDomainDataDocument.class);
        dependencies.add(ImageResourceDataDocument.class);
        return dependencies;
    }

    @Override
    public AppSearchSchema2 getSchema() throws AppSearchException {
        SchemaBuilder builder = new SchemaBuilder("ContextualInsightData:ContextualInsight");
        // Checks the cardinality and indexing type given to schemaVersion.
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfig schemaVersionProperty = new PropertyConfig("schemaVersion", 2, 2, null, null, null, new IndexingConfig(0), null, null);
        if(builder.needsCopy) {
            builder.properties = new ArrayList(builder.properties);
            builder.parentTypes = new LinkedHashSet(builder.parentTypes);
            builder.needsCopy = false;
        }
        ArraySet<String> propertyNames = builder.propertyNames;
        String schemaVersionName = schemaVersionProperty.name;
        if(!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", schemaVersionName));
        }
        // Adds schemaVersion and the currentLocale string property, then starts the nested property set
        ArraySet<String> tapNested = DocumentPropertyBuilder.buildProperties(ListBuilderHelper.addAndStartNext(builder.properties, schemaVersionProperty, "currentLocale", 2, 0), 0, 0, builder, 0);
        // Checks the cardinality of tapAction.
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        // false: only the listed nested properties of tapAction are indexed.
        DocumentPropertyConfig tapConfig = new DocumentPropertyConfig(new ArrayList<>(tapNested), false);
        PropertyConfig tapActionProperty = new PropertyConfig("tapAction", 6, 2, "ContextualInsightData:PotentialAction", null, tapConfig, null, null, null);
        if(builder.needsCopy) {
            builder.properties = new ArrayList(builder.properties);
            builder.parentTypes = new LinkedHashSet(builder.parentTypes);
            builder.needsCopy = false;
        }
        String tapActionName = tapActionProperty.name;
        if(!propertyNames.add(tapActionName)) {
            throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", tapActionName));
        }
        // Appends the previous property and starts a fresh nested property set
        ArraySet<String> dismissNested = DependencyCollector.collect(builder.properties, tapActionProperty, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig dismissConfig = new DocumentPropertyConfig(new ArrayList<>(dismissNested), false);
        PropertyConfig dismissActionProperty = new PropertyConfig("dismissAction", 6, 2, "ContextualInsightData:PotentialAction", null, dismissConfig, null, null, null);
        if(builder.needsCopy) {
            builder.properties = new ArrayList(builder.properties);
            builder.parentTypes = new LinkedHashSet(builder.parentTypes);
            builder.needsCopy = false;
        }
        String dismissActionName = dismissActionProperty.name;
        if(!propertyNames.add(dismissActionName)) {
            throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", dismissActionName));
        }
        // Appends dismissAction and returns a fresh nested-name set for rankingMetaData.
        ArraySet<String> rankingNested = DependencyCollector.collect(builder.properties, dismissActionProperty, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        // rankingMetaData turns on shouldIndexNestedProperties (true below). That is only allowed
        // when no individual nested properties are listed, so a non-empty set throws
        // IllegalArgumentException.
        if(!rankingNested.isEmpty()) {
            throw new IllegalArgumentException("DocumentIndexingConfig#shouldIndexNestedProperties is required to be false when one or more indexableNestedProperties are provided.");
        }
        // true: every indexable property of the nested RankingMeta document is indexed.
        DocumentPropertyConfig rankingConfig = new DocumentPropertyConfig(new ArrayList<>(rankingNested), true);
        PropertyConfig rankingMetaDataProperty = new PropertyConfig("rankingMetaData", 6, 2, "ContextualInsightData:RankingMeta", null, rankingConfig, null, null, null);
        if(builder.needsCopy) {
            builder.properties = new ArrayList(builder.properties);
            builder.parentTypes = new LinkedHashSet(builder.parentTypes);
            builder.needsCopy = false;
        }
        String rankingMetaDataName = rankingMetaDataProperty.name;
        if(!propertyNames.add(rankingMetaDataName)) {
            throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", rankingMetaDataName));
        }
        ArraySet<String> appDomainNested = DependencyCollector.collect(builder.properties, rankingMetaDataProperty, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        // Same rule for appDomain: the nested set must be empty because it is built with true.
        if(!appDomainNested.isEmpty()) {
            throw new IllegalArgumentException("DocumentIndexingConfig#shouldIndexNestedProperties is required to be false when one or more indexableNestedProperties are provided.");
        }
        DocumentPropertyConfig appDomainConfig = new DocumentPropertyConfig(new ArrayList<>(appDomainNested), true);
        PropertyConfig appDomainProperty = new PropertyConfig("appDomain", 6, 2, "ContextualInsightData:AppDomain", null, appDomainConfig, null, null, null);
        if(builder.needsCopy) {
            builder.properties = new ArrayList(builder.properties);
            builder.parentTypes = new LinkedHashSet(builder.parentTypes);
            builder.needsCopy = false;
        }
        String appDomainName = appDomainProperty.name;
        if(!propertyNames.add(appDomainName)) {
            throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", appDomainName));
        }
        ArraySet<String> feedbackNested = DependencyCollector.collect(builder.properties, appDomainProperty, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        // feedbackAction goes back to false, indexing only the listed nested properties.
        DocumentPropertyConfig feedbackConfig = new DocumentPropertyConfig(new ArrayList<>(feedbackNested), false);
        PropertyConfig feedbackActionProperty = new PropertyConfig("feedbackAction", 6, 2, "ContextualInsightData:PotentialAction", null, feedbackConfig, null, null, null);
        if(builder.needsCopy) {
            builder.properties = new ArrayList(builder.properties);
            builder.parentTypes = new LinkedHashSet(builder.parentTypes);
            builder.needsCopy = false;
        }
        String feedbackActionName = feedbackActionProperty.name;
        if(!propertyNames.add(feedbackActionName)) {
            throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", feedbackActionName));
        }
        // Added directly because the next property is a long, which needs no nested-name set.
        builder.properties.add(feedbackActionProperty);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        // Declared like schemaVersion, but read back as a boxed Long that can be null.
        PropertyConfig appVersionCodeProperty = new PropertyConfig("appVersionCode", 2, 2, null, null, null, new IndexingConfig(0), null, null);
        if(builder.needsCopy) {
            builder.properties = new ArrayList(builder.properties);
            builder.parentTypes = new LinkedHashSet(builder.parentTypes);
            builder.needsCopy = false;
        }
        String appVersionCodeName = appVersionCodeProperty.name;
        if(!propertyNames.add(appVersionCodeName)) {
            throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", appVersionCodeName));
        }
        // Appends appVersionCode and starts the nested set for featureIcons.
        ArraySet<String> iconsNested = DependencyCollector.collect(builder.properties, appVersionCodeProperty, 0);
        // Cardinality 1 here, unlike the 2 used elsewhere. featureIcons is the only property read
        // and written as an array of documents.
        ValidationUtil.checkArgumentInRange(1, 1, 3, "cardinality");
        DocumentPropertyConfig iconsConfig = new DocumentPropertyConfig(new ArrayList<>(iconsNested), false);
        PropertyConfig featureIconsProperty = new PropertyConfig("featureIcons", 6, 1, "ContextualInsightData:ImageResource", null, iconsConfig, null, null, null);
        if(builder.needsCopy) {
            builder.properties = new ArrayList(builder.properties);
            builder.parentTypes = new LinkedHashSet(builder.parentTypes);
            builder.needsCopy = false;
        }
        String featureIconsName = featureIconsProperty.name;
        if(!propertyNames.add(featureIconsName)) {
            throw new IllegalSchemaException(ErrorMessages.format("Property defined more than once: ", featureIconsName));
        }
        // featureIcons is the last property and is added directly before build.
        builder.properties.add(featureIconsProperty);
        return builder.build();
    }

    @Override
    public GenericDocument2 toGenericDocument(Object object) throws AppSearchException {
        return this.toGenericDocument(((ContextualInsightDataDocument)object));
    }

    @Override
    public ContextualInsightDataDocument fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap classMap) throws AppSearchException {
        DocumentMetadata metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        long creationTimestampMillis = metadata.creationTimestampMillis;
        // The TTL comes from metadata. toGenericDocument writes it back from documentTtlMillis.
        long ttlMillis = metadata.ttlMillis;
        long schemaVersion = genericDocument.getLong("schemaVersion");
        String[] localeValues = genericDocument.getStringArray("currentLocale");
        String currentLocale = localeValues == null || localeValues.length == 0 ? null : localeValues[0];
        // Declared ahead and set in the if below. A missing feedbackAction stays null, like the
        // other nested actions.
        PotentialActionDataDocument feedbackAction = null;
        GenericDocument2 tapGenericDocument = genericDocument.getDocument("tapAction");
        PotentialActionDataDocument tapAction = tapGenericDocument == null ? null : ((PotentialActionDataDocument)tapGenericDocument.toDocument(PotentialActionDataDocument.class, classMap));
        GenericDocument2 dismissGenericDocument = genericDocument.getDocument("dismissAction");
        PotentialActionDataDocument dismissAction = dismissGenericDocument == null ? null : ((PotentialActionDataDocument)dismissGenericDocument.toDocument(PotentialActionDataDocument.class, classMap));
        GenericDocument2 rankingGenericDocument = genericDocument.getDocument("rankingMetaData");
        RankingMetaDataDocument rankingMetaData = rankingGenericDocument == null ? null : ((RankingMetaDataDocument)rankingGenericDocument.toDocument(RankingMetaDataDocument.class, classMap));
        GenericDocument2 appDomainGenericDocument = genericDocument.getDocument("appDomain");
        AppDomainDataDocument appDomain = appDomainGenericDocument == null ? null : ((AppDomainDataDocument)appDomainGenericDocument.toDocument(AppDomainDataDocument.class, classMap));
        GenericDocument2 feedbackGenericDocument = genericDocument.getDocument("feedbackAction");
        if(feedbackGenericDocument != null) {
            feedbackAction = (PotentialActionDataDocument)feedbackGenericDocument.toDocument(PotentialActionDataDocument.class, classMap);
        }
        long[] versionValues = genericDocument.getLongArray("appVersionCode");
        // A missing or empty appVersionCode gives null rather than 0, unlike schemaVersion.
        Long appVersionCode = versionValues == null || versionValues.length == 0 ? null : Long.valueOf(versionValues[0]);
        GenericDocument2[] iconDocuments = genericDocument.getDocumentArray("featureIcons");
        ArrayList<ImageResourceDataDocument> featureIcons;
        // A missing property gives a null list. An empty array gives an empty list, not null.
        if(iconDocuments == null) {
            featureIcons = null;
        }
        else {
            featureIcons = new ArrayList<>(iconDocuments.length);
            for(int index = 0; index < iconDocuments.length; ++index) {
                // Each element is converted in its stored order through classMap.
                featureIcons.add((ImageResourceDataDocument)iconDocuments[index].toDocument(ImageResourceDataDocument.class, classMap));
            }
        }
        // The constructor takes ten values. feedbackAction, appVersionCode and featureIcons must
        // be set afterwards.
        ContextualInsightDataDocument insightDocument = new ContextualInsightDataDocument(namespace, id, creationTimestampMillis, ttlMillis, schemaVersion, currentLocale, tapAction, dismissAction, rankingMetaData, appDomain);
        insightDocument.feedbackAction = feedbackAction;
        insightDocument.appVersionCode = appVersionCode;
        insightDocument.featureIcons = featureIcons;
        return insightDocument;
    }

    public String getSchemaName() {
        return "ContextualInsightData:ContextualInsight";
    }

    public GenericDocument2 toGenericDocument(ContextualInsightDataDocument document) throws AppSearchException {
        GenericDocumentBuilder builder = new GenericDocumentBuilder(document.namespace, document.id, "ContextualInsightData:ContextualInsight");
        builder.metadata.creationTimestampMillis = document.creationTimestampMillis;
        builder.setTtlMillis(document.documentTtlMillis);
        // schemaVersion is always written, as a one-element array.
        builder.putLong("schemaVersion", new long[]{document.schemaVersion});
        String currentLocale = document.currentLocale;
        if(currentLocale != null) {
            builder.putString("currentLocale", currentLocale);
        }
        PotentialActionDataDocument tapAction = document.tapAction;
        if(tapAction != null) {
            builder.putDocument("tapAction", GenericDocument2.wrap(tapAction));
        }
        PotentialActionDataDocument dismissAction = document.dismissAction;
        if(dismissAction != null) {
            builder.putDocument("dismissAction", GenericDocument2.wrap(dismissAction));
        }
        RankingMetaDataDocument rankingMetaData = document.rankingMetaData;
        if(rankingMetaData != null) {
            builder.putDocument("rankingMetaData", GenericDocument2.wrap(rankingMetaData));
        }
        AppDomainDataDocument appDomain = document.appDomain;
        if(appDomain != null) {
            builder.putDocument("appDomain", GenericDocument2.wrap(appDomain));
        }
        PotentialActionDataDocument feedbackAction = document.feedbackAction;
        if(feedbackAction != null) {
            builder.putDocument("feedbackAction", GenericDocument2.wrap(feedbackAction));
        }
        Long appVersionCode = document.appVersionCode;
        if(appVersionCode != null) {
            // The unboxing runs only after the null check, so a null appVersionCode never reaches
            // it.
            builder.putLong("appVersionCode", ((long)appVersionCode));
        }
        List<ImageResourceDataDocument> featureIcons = document.featureIcons;
        if(featureIcons != null) {
            // List order is kept. An empty list still writes the property with zero elements,
            // while a null list writes nothing.
            GenericDocument2[] iconDocuments = new GenericDocument2[featureIcons.size()];
            int index = 0;
            for(ImageResourceDataDocument icon: featureIcons) {
                iconDocuments[index] = GenericDocument2.wrap(icon);
                ++index;
            }
            builder.putDocument("featureIcons", iconDocuments);
        }
        return builder.build();
    }
}
