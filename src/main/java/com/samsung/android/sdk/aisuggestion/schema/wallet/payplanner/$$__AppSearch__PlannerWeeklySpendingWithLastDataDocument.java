package com.samsung.android.sdk.aisuggestion.schema.wallet.payplanner;

import app.appsearch.util.ValidationUtil;

import androidx.appsearch.exceptions.AppSearchException;
import androidx.appsearch.exceptions.IllegalSchemaException;
import androidx.collection.ArraySet;
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper;
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.sdk.aisuggestion.schema.core.AppDomainDataDocument;
import com.samsung.android.sdk.aisuggestion.schema.core.PotentialActionDataDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import appsearch.GenericDocument2;
import appsearch.SchemaBuilder;
import appsearch.AppSearchSchema2;
import appsearch.DocumentConverter;
import appsearch.DocumentClassMap;
import appsearch.GenericDocumentBuilder;
import appsearch.StringConcat;

import properties.DependencyCollector;
import properties.PropertyAdder;
import properties.PropertySetHelper;

import collections.ClassListCollector;

import config.DocumentMetadata;
import config.DocumentPropertyConfig;
import config.IndexingConfig;
import config.PropertyConfig;

/**
 * Converts PlannerWeeklySpendingWithLastDataDocument to and from the generic document form and
 * builds its schema. Its layout matches the monthly converter except for the spending section.
 */
public final class $$__AppSearch__PlannerWeeklySpendingWithLastDataDocument implements DocumentConverter {
    public static final String SCHEMA_NAME = "ContextualInsightData:PlannerWeeklySpendingWithLast";

    @Override // appsearch.DocumentConverter
    public List<Class<?>> getDependencyDocumentClasses() throws AppSearchException {
        // SpendingByPeriodDataDocument is listed because weeklySpendings nests that type. Dropping
        // it from this list leaves that type unregistered.
        return ClassListCollector.listOf(AppDomainDataDocument.class, PotentialActionDataDocument.class, SpendingByPeriodDataDocument.class);
    }

    public String getSchemaName() {
        return SCHEMA_NAME;
    }

    @Override // appsearch.DocumentConverter
    public AppSearchSchema2 getSchema() throws AppSearchException {
        // The type name here must stay equal to SCHEMA_NAME and to the type passed to
        // GenericDocumentBuilder in toGenericDocument.
        SchemaBuilder schemaBuilder = new SchemaBuilder("ContextualInsightData:PlannerWeeklySpendingWithLast");
        schemaBuilder.prepare();
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfig schemaVersionConfig = new PropertyConfig("schemaVersion", 2, 2, null, null, null, new IndexingConfig(0), null, null);
        // Copy the builder's collections again once it has already been built
        if (schemaBuilder.built) {
            schemaBuilder.propertyConfigs = new ArrayList<>(schemaBuilder.propertyConfigs);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        // Duplicate property names are rejected here with IllegalSchemaException, before any
        // config is appended.
        ArraySet propertyNames = schemaBuilder.propertyNames;
        String schemaVersionName = schemaVersionConfig.name;
        if (!propertyNames.add(schemaVersionName)) {
            throw new IllegalSchemaException(StringConcat.concat("Property defined more than once: ", schemaVersionName));
        }
        // This appends schemaVersion, reasonDescription, insightMessageTitle and
        // insightMessageDescription in order. It returns the path set for refreshDocumentAction.
        schemaBuilder.addProperty(ConfigLogHelper.addStringProperty(ListBuilderHelper.addAndStartProperty(schemaBuilder.propertyConfigs, schemaVersionConfig, "reasonDescription", 2, 0), 0, 0, schemaBuilder, "insightMessageTitle").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet refreshActionPaths = PropertySetHelper.finishAndCreateSet(new StringPropertyConfig.Builder("insightMessageDescription").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig refreshActionDocumentConfig = new DocumentPropertyConfig(new ArrayList<>(refreshActionPaths), false);
        PropertyConfig refreshActionConfig = new PropertyConfig("refreshDocumentAction", 6, 2, "ContextualInsightData:PotentialAction", null, refreshActionDocumentConfig, null, null,
                null);
        if (schemaBuilder.built) {
            schemaBuilder.propertyConfigs = new ArrayList<>(schemaBuilder.propertyConfigs);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String refreshActionName = refreshActionConfig.name;
        if (!propertyNames.add(refreshActionName)) {
            throw new IllegalSchemaException(StringConcat.concat("Property defined more than once: ", refreshActionName));
        }
        // This appends refreshDocumentAction and then the contentCategory string property.
        PropertyAdder.addStringProperty(ListBuilderHelper.addAndStartProperty(schemaBuilder.propertyConfigs, refreshActionConfig, "contentCategory", 2, 0), 0, 0, schemaBuilder);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        ValidationUtil.checkArgumentInRange(0, 0, 1, "indexingType");
        PropertyConfig statusConfig = new PropertyConfig("status", 2, 2, null, null, null, new IndexingConfig(0), null, null);
        if (schemaBuilder.built) {
            schemaBuilder.propertyConfigs = new ArrayList<>(schemaBuilder.propertyConfigs);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String statusName = statusConfig.name;
        if (!propertyNames.add(statusName)) {
            throw new IllegalSchemaException(StringConcat.concat("Property defined more than once: ", statusName));
        }
        // This appends status, statusMessage, periodStart and periodEnd. The returned paths feed
        // the weeklySpendings document config.
        schemaBuilder.addProperty(ConfigLogHelper.addStringProperty(ListBuilderHelper.addAndStartProperty(schemaBuilder.propertyConfigs, statusConfig, "statusMessage", 2, 0), 0, 0, schemaBuilder, "periodStart").setCardinality(2).setTokenizerType(0).setIndexingType(0).setJoinableValueType(0).build());
        ArraySet weeklySpendingsPaths = PropertySetHelper.finishAndCreateSet(new StringPropertyConfig.Builder("periodEnd").setCardinality(2).setTokenizerType(0), 0, 0, schemaBuilder, 0);
        // Unlike every other property here, this cardinality is 1. The checked value and the
        // argument to weeklySpendingsConfig must stay equal.
        ValidationUtil.checkArgumentInRange(1, 1, 3, "cardinality");
        DocumentPropertyConfig weeklySpendingsDocumentConfig = new DocumentPropertyConfig(new ArrayList<>(weeklySpendingsPaths), false);
        // weeklySpendings holds several SpendingByPeriod documents, and the reader and writer use
        // document arrays for it, so the cardinality and the array handling must change together.
        PropertyConfig weeklySpendingsConfig = new PropertyConfig("weeklySpendings", 6, 1, "ContextualInsightData:SpendingByPeriod", null, weeklySpendingsDocumentConfig, null, null, null);
        if (schemaBuilder.built) {
            schemaBuilder.propertyConfigs = new ArrayList<>(schemaBuilder.propertyConfigs);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String weeklySpendingsName = weeklySpendingsConfig.name;
        if (!propertyNames.add(weeklySpendingsName)) {
            throw new IllegalSchemaException(StringConcat.concat("Property defined more than once: ", weeklySpendingsName));
        }
        // This appends weeklySpendings and returns the path set for goToPlannerButtonAction.
        ArraySet goToPlannerPaths = DependencyCollector.addAndCreateSet(schemaBuilder.propertyConfigs, weeklySpendingsConfig, 0);
        ValidationUtil.checkArgumentInRange(2, 1, 3, "cardinality");
        DocumentPropertyConfig goToPlannerDocumentConfig = new DocumentPropertyConfig(new ArrayList<>(goToPlannerPaths), false);
        PropertyConfig goToPlannerConfig = new PropertyConfig("goToPlannerButtonAction", 6, 2, "ContextualInsightData:PotentialAction", null, goToPlannerDocumentConfig, null,
                null, null);
        if (schemaBuilder.built) {
            schemaBuilder.propertyConfigs = new ArrayList<>(schemaBuilder.propertyConfigs);
            schemaBuilder.parentTypes = new LinkedHashSet<>(schemaBuilder.parentTypes);
            schemaBuilder.built = false;
        }
        String goToPlannerName = goToPlannerConfig.name;
        if (!propertyNames.add(goToPlannerName)) {
            throw new IllegalSchemaException(StringConcat.concat("Property defined more than once: ", goToPlannerName));
        }
        schemaBuilder.propertyConfigs.add(goToPlannerConfig);
        // build marks the builder as built, so any further edits would go through the copy
        // branches above.
        return schemaBuilder.build();
    }

    @Override // appsearch.DocumentConverter
    public GenericDocument2 toGenericDocument(Object document) throws AppSearchException {
        // Callers must pass a PlannerWeeklySpendingWithLastDataDocument. Any other type fails the
        // cast with ClassCastException.
        return this.toGenericDocument((PlannerWeeklySpendingWithLastDataDocument)document);
    }

    @Override  // appsearch.DocumentConverter
    public PlannerWeeklySpendingWithLastDataDocument fromGenericDocument(GenericDocument2 genericDocument, DocumentClassMap documentClassMap) throws AppSearchException {
        DocumentMetadata metadata = genericDocument.metadata;
        String namespace = metadata.namespace;
        String id = metadata.id;
        // schemaVersion and status are read without null checks. A missing value yields the
        // reader's default.
        long schemaVersion = genericDocument.getLong("schemaVersion");
        String[] reasonDescriptions = genericDocument.getStringArray("reasonDescription");
        // An absent or empty array becomes null, and only the first stored value is kept.
        String reasonDescription = reasonDescriptions == null || reasonDescriptions.length == 0 ? null : reasonDescriptions[0];
        String[] insightMessageTitles = genericDocument.getStringArray("insightMessageTitle");
        String insightMessageTitle = insightMessageTitles == null || insightMessageTitles.length == 0 ? null : insightMessageTitles[0];
        String[] insightMessageDescriptions = genericDocument.getStringArray("insightMessageDescription");
        String insightMessageDescription = insightMessageDescriptions == null || insightMessageDescriptions.length == 0 ? null : insightMessageDescriptions[0];
        GenericDocument2 refreshActionDocument = genericDocument.getDocument("refreshDocumentAction");
        PotentialActionDataDocument refreshDocumentAction = refreshActionDocument == null ? null : ((PotentialActionDataDocument)refreshActionDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap));
        String[] contentCategories = genericDocument.getStringArray("contentCategory");
        String contentCategory = contentCategories == null || contentCategories.length == 0 ? null : contentCategories[0];
        long status = genericDocument.getLong("status");
        String[] statusMessages = genericDocument.getStringArray("statusMessage");
        String statusMessage = statusMessages == null || statusMessages.length == 0 ? null : statusMessages[0];
        String[] periodStarts = genericDocument.getStringArray("periodStart");
        String periodStart = periodStarts == null || periodStarts.length == 0 ? null : periodStarts[0];
        String[] periodEnds = genericDocument.getStringArray("periodEnd");
        String periodEnd = periodEnds == null || periodEnds.length == 0 ? null : periodEnds[0];
        // A missing weeklySpendings array gives the shared immutable empty list, not null, so
        // callers must not add to it.
        GenericDocument2[] weeklySpendingDocuments = genericDocument.getDocumentArray("weeklySpendings");
        List weeklySpendings = Collections.EMPTY_LIST;
        if(weeklySpendingDocuments != null) {
            // The list is sized to the array length, and each element is converted in order, so
            // the stored order is preserved.
            ArrayList convertedSpendings = new ArrayList(weeklySpendingDocuments.length);
            for(int index = 0; index < weeklySpendingDocuments.length; ++index) {
                convertedSpendings.add(((SpendingByPeriodDataDocument)weeklySpendingDocuments[index].toDocumentClass(SpendingByPeriodDataDocument.class, documentClassMap)));
            }
            weeklySpendings = convertedSpendings;
        }
        GenericDocument2 goToPlannerDocument = genericDocument.getDocument("goToPlannerButtonAction");
        PotentialActionDataDocument goToPlannerButtonAction = goToPlannerDocument == null ? null : ((PotentialActionDataDocument)goToPlannerDocument.toDocumentClass(PotentialActionDataDocument.class, documentClassMap));
        // id, schemaVersion, refreshDocumentAction and contentCategory are assigned after
        // construction, because the constructor does not take them.
        PlannerWeeklySpendingWithLastDataDocument document = new PlannerWeeklySpendingWithLastDataDocument(namespace, reasonDescription, insightMessageTitle, insightMessageDescription, status, statusMessage, periodStart, periodEnd, weeklySpendings, goToPlannerButtonAction);
        document.id = id;
        document.schemaVersion = schemaVersion;
        document.refreshDocumentAction = refreshDocumentAction;
        document.contentCategory = contentCategory;
        return document;
    }

    public GenericDocument2 toGenericDocument(PlannerWeeklySpendingWithLastDataDocument document) throws AppSearchException {
        GenericDocumentBuilder builder = new GenericDocumentBuilder(document.namespace, document.id, "ContextualInsightData:PlannerWeeklySpendingWithLast");
        // schemaVersion is written as a one-element array, and the value is always present.
        builder.putLong("schemaVersion", new long[]{document.schemaVersion});
        String reasonDescription = document.reasonDescription;
        if(reasonDescription != null) {
            builder.putString("reasonDescription", reasonDescription);
        }
        String insightMessageTitle = document.insightMessageTitle;
        if(insightMessageTitle != null) {
            builder.putString("insightMessageTitle", insightMessageTitle);
        }
        String insightMessageDescription = document.insightMessageDescription;
        if(insightMessageDescription != null) {
            builder.putString("insightMessageDescription", insightMessageDescription);
        }
        PotentialActionDataDocument refreshDocumentAction = document.refreshDocumentAction;
        if(refreshDocumentAction != null) {
            builder.putDocument("refreshDocumentAction", GenericDocument2.fromDocumentClass(refreshDocumentAction));
        }
        String contentCategory = document.contentCategory;
        if(contentCategory != null) {
            builder.putString("contentCategory", contentCategory);
        }
        // status is always written. A value of 0 is stored rather than skipped.
        builder.putLong("status", document.getStatus());
        String statusMessage = document.getStatusMessage();
        if(statusMessage != null) {
            builder.putString("statusMessage", statusMessage);
        }
        String periodStart = document.getPeriodStart();
        if(periodStart != null) {
            builder.putString("periodStart", periodStart);
        }
        String periodEnd = document.getPeriodEnd();
        if(periodEnd != null) {
            builder.putString("periodEnd", periodEnd);
        }
        List weeklySpendings = document.getWeeklySpendings();
        // A null list writes nothing, while an empty list writes an empty array. Both read back as
        // an empty list.
        if(weeklySpendings != null) {
            // The array is sized from size() and filled through the iterator, so the list must not
            // change during this loop. For example, a list of 3 fills indexes 0, 1 and 2.
            GenericDocument2[] spendingDocuments = new GenericDocument2[weeklySpendings.size()];
            Iterator iterator = weeklySpendings.iterator();
            int index = 0;
            while(iterator.hasNext()) {
                spendingDocuments[index] = GenericDocument2.fromDocumentClass(((SpendingByPeriodDataDocument)iterator.next()));
                ++index;
            }
            builder.putDocument("weeklySpendings", spendingDocuments);
        }
        PotentialActionDataDocument goToPlannerButtonAction = document.getGoToPlannerButtonAction();
        if(goToPlannerButtonAction != null) {
            builder.putDocument("goToPlannerButtonAction", GenericDocument2.fromDocumentClass(goToPlannerButtonAction));
        }
        return builder.build();
    }
}
